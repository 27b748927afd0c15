/*
 * Binds an AdTemplate into a card that shows an optional title above a two-column grid of image
 * entries. bindData first prunes the template's entry list in place through filterData, and hides
 * the card's first child if nothing usable remains. Otherwise it shows that child, sets up the
 * title area, and hands the pruned list to a new SinglePicAdapter on the grid built in the
 * constructor.
 */
package com.pelvivel.jk.weather.modules.usercenter.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;

import com.weather.app.core.modules.usercenter.bean.AdTemplate;
import app.main.base.common.modules.usercenter.adapter.child.SinglePicAdapter;
import com.quatatec.adengine.utils.CollectionUtils;

import java.util.List;

public class CenterSinglePicHolder extends CenterCommonHolder {
    public RecyclerView mRecyclerView;

    public CenterSinglePicHolder(View itemView) {
        super(itemView, 2);
        mRecyclerView = getView(R.id.recyclerView);
        // The grid has two columns, and auto-measure lets the nested RecyclerView size itself to
        // its content.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
    }


    // Removes entries without images or link; returns whether any entries remain.
    private boolean filterData(List<ConfigBean.AdListBean.AdsInfosBean> dataList) {
        if (dataList == null) return false;
        // The loop walks backwards so that remove(i) only shifts entries already checked. For [A,
        // B, C] with B invalid: i=2 keeps C, i=1 removes B giving [A, C], and i=0 keeps A. A
        // forward loop would skip the entry after each removal.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            ConfigSelfBean configSelfBean = getConfigSelfBean(dataList.get(i));
            if (configSelfBean == null
                    || CollectionUtils.isEmpty(configSelfBean.getImgUrls())
                    || TextUtils.isEmpty(configSelfBean.getUrl())) {
                // This mutates the caller's list, which bindData later passes to the adapter.
                dataList.remove(i);
            }
        }
        return !CollectionUtils.isEmpty(dataList);
    }

    @Override
    public void bindData(AdTemplate data) {
        // Because of short-circuiting, filterData only runs on a non-empty list, and it prunes
        // data.adsInfos itself.
        if (data == null || data.adsInfos == null || data.adsInfos.size() <= 0
                || !filterData(data.adsInfos)) {
            ((ViewGroup) itemView).getChildAt(0).setVisibility(View.GONE);
            return;
        }
        ((ViewGroup) itemView).getChildAt(0).setVisibility(View.VISIBLE);


        // TextUtils.isEmpty treats null and "" alike, so both take the first branch.
        if (TextUtils.isEmpty(data.templateTitle)) {
            setGone(R.id.lay_title, false);
        } else {
            setVisible(R.id.lay_title, true);
            setText(R.id.tv_title, data.templateTitle);
        }

        // Each bind creates a fresh adapter over the pruned list. It also receives the holder and
        // the whole template.
        SinglePicAdapter singlePicAdapter =
                new SinglePicAdapter(this, R.layout.center_item_single_pic_child, data.adsInfos, data);
        mRecyclerView.setAdapter(singlePicAdapter);
    }


}
