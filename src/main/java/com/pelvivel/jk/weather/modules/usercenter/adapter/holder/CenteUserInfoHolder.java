/*
 * Shows the signed-in user's avatar and name, or a sign-in prompt, at the top of the user center,
 * and routes taps on either view. Each bind redraws the views from UserInfoManager's token, name
 * and avatar, then attaches this holder as the click listener. A non-empty token counts as logged
 * in, both when drawing and when handling a tap.
 */
package com.pelvivel.jk.weather.modules.usercenter.adapter.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.statistic.UserCenterPageStatisticUtil;

import com.weather.app.core.modules.usercenter.bean.AdTemplate;
import com.weather.app.core.user.UserInfoManager;
import com.weather.app.core.utils.ClickUtils;
import com.weather.app.core.utils.LoadingState;
import com.weather.app.core.utils.NetworkUtils;
import com.common.base.utils.ToastUtils;

public class CenteUserInfoHolder extends CenterCommonHolder implements View.OnClickListener {

    public ImageView avatarIv = null;
    public TextView nameTv = null;
    public TextView descTv = null;

    public CenteUserInfoHolder(View itemView) {
        // Item type 5 has no case in the base class's title and position mappings, so both would
        // give empty strings for this row.
        super(itemView, 5);
        avatarIv = itemView.findViewById(R.id.user_info_avatar);
        nameTv = itemView.findViewById(R.id.user_info_name);
        descTv = itemView.findViewById(R.id.user_info_desc);
    }

    @Override
    public void bindData(AdTemplate adTemplate) {
        updateUI();
        initListener();
    }

    private void initListener() {
        if (mContext == null) return;
        nameTv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils judges too fast are dropped before any statistic or navigation
        // happens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == nameTv.getId() || id == avatarIv.getId()) {
            if (mContext == null) return;
            // The avatar tap is recorded before the login and network checks, so it counts even
            // when no page opens.
            if (id == avatarIv.getId()) {
                // 埋点
                UserCenterPageStatisticUtil.personalCenterClick("userhead");
            }
            if (isLogin()) {
                // When offline, a logged-in user only gets the network-error toast: no
                // personal-info page opens and no username statistic is sent.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.showToast(mContext.getResources().getString(R.string.personal_net_error));
                    return;
                }

                if (id == nameTv.getId()) {
                    // 埋点
                    UserCenterPageStatisticUtil.personalCenterClick("username");
                }
                LoadingState.openPersonalInfo(mContext);
            } else {
                // When logged out, a name tap is recorded as "login", while an avatar tap records
                // only the earlier "userhead"; both open the login page.
                if (id == nameTv.getId()) {
                    UserCenterPageStatisticUtil.personalCenterClick("login");
                }
                LoadingState.openLogin(mContext);
            }
        }
    }

    //更新UI
    private void updateUI() {
        Log.w("dkk", "=------------------------>>>> 更新一次");
        String token = UserInfoManager.getInstance().getToken();
        String name = UserInfoManager.getInstance().getUserName();
        String avatar = UserInfoManager.getInstance().getAvatar();
        // When logged in, the hint line is hidden. The avatar falls back to the default image when
        // its URL is empty, and otherwise loads rounded with radius 25, with the default image as
        // placeholder.
        if (!TextUtils.isEmpty(token)) { //登录后 更新头像、用户名、提示语 等用户信息
            nameTv.setText(name);
            descTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtil.loadRoundImage(mContext, avatarIv, avatar, R.mipmap.user_avatar_def, 25);
            } else {
                avatarIv.setImageResource(R.mipmap.user_avatar_def);
            }

        } else { //未登录 使用默认头像、用户名、提示语 等用户信息
            avatarIv.setImageResource(R.mipmap.user_avatar_def);
            descTv.setVisibility(View.VISIBLE);
            nameTv.setText("立即登录");
            descTv.setText("登录更精彩");
        }
    }

    //判断是否登录
    private boolean isLogin() {
        // The token is read fresh on every tap, so a login made after the last bind still takes
        // the logged-in path.
        String token = UserInfoManager.getInstance().getToken();
        return !TextUtils.isEmpty(token);
    }
}
