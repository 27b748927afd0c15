/*
 * Multi-type list adapter for the user-center screen, with items of type AdTemplate.
 * onCreateDefViewHolder chooses a holder subclass for view types 1 to 5, each with its own layout,
 * and hands every other type to the base adapter. convert passes each item to the holder's
 * bindData, so each holder type fills in its own views. Only the banner holder receives the
 * fragment's lifecycle.
 */
package com.pelvivel.jk.weather.modules.usercenter.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenteUserInfoHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterBannerHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterCommonHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterIconTextHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterPicTextHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterSinglePicHolder;

import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.ArrayList;

public class UserCenterRecleAdapter extends BaseMultiItemQuickAdapter<AdTemplate, CenterCommonHolder> {

    public final Fragment mFragment;

    public UserCenterRecleAdapter(Fragment fragment) {
        // Starts with an empty list; items are supplied later through the base adapter's data
        // methods.
        super(new ArrayList<AdTemplate>());
        this.mFragment = fragment;
    }


    @Override
    public void convert(CenterCommonHolder helper, AdTemplate item) {
        // The holder created for this row's view type does the binding, so no type switch is
        // needed here.
        helper.bindData(item);
    }

    @Override
    public CenterCommonHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Type 1 is the big-picture banner, the only holder that gets the fragment's
            // lifecycle.
            return new CenterBannerHolder(getItemView(R.layout.center_item_big_pic_banner, parent), mFragment.getLifecycle());
        } else if (viewType == 2) {
            return new CenterSinglePicHolder(getItemView(R.layout.center_item_single_pic_group, parent));

        } else if (viewType == 3) {
            return new CenterPicTextHolder(getItemView(R.layout.center_item_pic_text_group, parent));

        } else if (viewType == 4) {
            return new CenterIconTextHolder(getItemView(R.layout.center_item_icon_text_group, parent));

        } else if (viewType == 5) {
            return new CenteUserInfoHolder(getItemView(R.layout.center_item_user_info, parent));

        }
        // Any other view type, for example 6 or 0, falls back to the base adapter's default
        // holder.
        return super.onCreateDefViewHolder(parent, viewType);

    }
}
