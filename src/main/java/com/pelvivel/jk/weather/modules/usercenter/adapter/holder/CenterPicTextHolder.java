/*
 * Renders a titled two-column grid of picture-and-text ad entries, reported as item type 3.
 * bindData filters the template's ad list in place and hides the row when nothing remains.
 * Otherwise it sets the optional title and passes the remaining entries to a new PicTextAdapter.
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
import com.weather.app.core.modules.usercenter.adapter.helper.PicTextAdapter;
import com.quatatec.adengine.utils.CollectionUtils;

import java.util.List;

public class CenterPicTextHolder extends CenterCommonHolder {

    public RecyclerView mRecyclerView;

    public CenterPicTextHolder(View itemView) {
        super(itemView, 3);
        mRecyclerView = getView(R.id.recyclerView);
        // Two columns match the two-column (row,column) position format that the base class uses
        // for type 3.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
    }

    private boolean filterData(List<ConfigBean.AdListBean.AdsInfosBean> dataList) {
        if (dataList == null) {
            return false;
        }
        for (int i = dataList.size() - 1; i >= 0; i--) { // 从后往前遍历并删除
            ConfigSelfBean bean = getConfigSelfBean(dataList.get(i));
            // A missing config is removed and skipped at once, so the field checks below never
            // read a null bean.
            if (bean == null) {
                dataList.remove(i);
                continue;
            }

            // Unlike the icon grid, an entry here also needs a content description, besides a
            // title, images and a URL.
            if (TextUtils.isEmpty(bean.getTitle()) || TextUtils.isEmpty(bean.getContentDesc()) || CollectionUtils.isEmpty(bean.getImgUrls()) || TextUtils.isEmpty(bean.getUrl())) {
                dataList.remove(i);
            }
        }
        return !CollectionUtils.isEmpty(dataList);
    }

    @Override
    public void bindData(AdTemplate adTemplate) {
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
                // that text.
                setGone(R.id.lay_title, false);
            } else {
                setVisible(R.id.lay_title, true);
                setText(R.id.tv_title, adTemplate.templateTitle);
            }
            //子元素
            mRecyclerView.setAdapter(new PicTextAdapter(this, R.layout.center_item_pic_text_child, adTemplate.adsInfos, adTemplate));
        } else {
            ((ViewGroup) itemView).getChildAt(0).setVisibility(View.GONE);
        }

    }



}
