/*
 * Adapter for the picture cells of a single-picture group that adds nothing of its own. It hands
 * the view holder, the layout resource and the list of ad entries to CenterCellAdapter through its
 * constructor.
 */
package app.main.base.common.modules.usercenter.adapter.child;

import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterSinglePicHolder;
import com.quatatec.adengine.bean.ConfigBean;
import com.weather.app.core.modules.usercenter.adapter.helper.CenterCellAdapter;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.List;

/**
 * The picture cells of a single-picture group (two columns).
 */
public class SinglePicAdapter extends CenterCellAdapter {

    public SinglePicAdapter(CenterSinglePicHolder holder, int layoutResId, List<ConfigBean.AdListBean.AdsInfosBean> data, AdTemplate template) {
        super(holder, layoutResId, data);
    }
}
