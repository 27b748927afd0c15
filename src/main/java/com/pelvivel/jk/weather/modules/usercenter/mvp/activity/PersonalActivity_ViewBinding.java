/*
 * Butter Knife view binding for PersonalActivity. The constructor looks up each annotated view by
 * id in a root view and assigns it to the matching public field of the activity. unbind() sets
 * every field back to null and drops its reference to the activity, so a second call throws.
 * Because of this, the activity's update methods null-check their views.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

public class PersonalActivity_ViewBinding implements Unbinder {
    public PersonalActivity activity;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.user_info_back, "field 'backIv'", ImageView.class);
        target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_info_avatar, "field 'userAvatarIv'", ImageView.class);
        target.userNickNameTv = Utils.findRequiredViewAsType(source, R.id.user_info_nickname, "field 'userNickNameTv'", TextView.class);
        target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_info_bindphone, "field 'bindPhoneTv'", TextView.class);
        target.bindWxTv = Utils.findRequiredViewAsType(source, R.id.user_info_bindwx, "field 'bindWxTv'", TextView.class);
        target.logoffRlyt = Utils.findRequiredViewAsType(source, R.id.user_info_logoff_rlyt, "field 'logoffRlyt'", RelativeLayout.class);
        target.logoutTv = Utils.findRequiredViewAsType(source, R.id.user_info_logout, "field 'logoutTv'", TextView.class);
        target.logoffDescTv = Utils.findRequiredViewAsType(source, R.id.user_info_logoff_desc, "field 'logoffDescTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalActivity target = this.activity;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later call hits the guard above.
        this.activity = null;

        target.backIv = null;

        target.userAvatarIv = null;
        target.userNickNameTv = null;
        target.bindPhoneTv = null;
        target.bindWxTv = null;
        target.logoffRlyt = null;
        target.logoutTv = null;
        target.logoffDescTv = null;

    }
}
