/* Stand-in for the MVP framework com.agile.frame: a presenter joining a model and a view. */
package com.agile.frame.mvp.base;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IPresenter;
import com.agile.frame.mvp.IView;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    public M mModel;
    public V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mRootView = null;
    }
}
