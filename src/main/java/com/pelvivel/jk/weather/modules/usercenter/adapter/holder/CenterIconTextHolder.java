/*
 * Renders a titled grid of icon-with-text ad entries, four per row, reported as item type 4.
 * bindData prunes the template's ad list in place, then either hides the row or shows the optional
 * title and hands the remaining entries to a new IconTextAdapter.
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
import com.weather.app.core.modules.usercenter.adapter.helper.IconTextAdapter;
import com.quatatec.adengine.utils.CollectionUtils;

import java.util.List;

public class CenterIconTextHolder extends CenterCommonHolder {

    public RecyclerView mRecyclerView;

    public CenterIconTextHolder(View itemView) {
        super(itemView, 4);
        mRecyclerView = getView(R.id.recyclerView);
        // Four columns match the four-column (row,column) position format that the base class uses
        // for type 4.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
    }

    private boolean filterData(List<ConfigBean.AdListBean.AdsInfosBean> dataList) {
        if (dataList == null) {
            return false;
        }
        for (int i = dataList.size() - 1; i >= 0; i--) { // 从后往前遍历并删除
            ConfigSelfBean bean = getConfigSelfBean(dataList.get(i));
            // An entry needs a loadable self-config with a title, image URLs and a jump URL; any
            // other entry is removed from the template's own list.
            if (bean == null || TextUtils.isEmpty(bean.getTitle()) || CollectionUtils.isEmpty(bean.getImgUrls()) || TextUtils.isEmpty(bean.getUrl())) {
                dataList.remove(i);
            }
        }
        return !CollectionUtils.isEmpty(dataList);
    }

    @Override
    public void bindData(AdTemplate adTemplate) {
        super.bindData(adTemplate);

        // A null template, a null or empty list, or a list that filtering empties all hide the
        // row's first child view.
        if (adTemplate != null && adTemplate.adsInfos != null && adTemplate.adsInfos.size() > 0) {
            if (!filterData(adTemplate.adsInfos)) { //过滤数据
                ((ViewGroup) itemView).getChildAt(0).setVisibility(View.GONE);
                return;
            }

            ((ViewGroup) itemView).getChildAt(0).setVisibility(View.VISIBLE);
            //标题
            if (TextUtils.isEmpty(adTemplate.templateTitle)) {
                // With no template title the title row is collapsed; otherwise it is shown with
                // the title text.
                setGone(R.id.lay_title, false);
            } else {
                setVisible(R.id.lay_title, true);
                setText(R.id.tv_title, adTemplate.templateTitle);
            }
            //子元素
            mRecyclerView.setAdapter(new IconTextAdapter(this, R.layout.center_item_icon_text_child, adTemplate.adsInfos, adTemplate));
        } else {
            ((ViewGroup) itemView).getChildAt(0).setVisibility(View.GONE);
        }

    }
}
