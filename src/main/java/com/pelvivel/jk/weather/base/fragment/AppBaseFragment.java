/*
 * Runs tab fragments through a fixed lifecycle order. onCreate injects through the app component,
 * and onCreateView inflates getLayoutId(), binds the views and calls setupView. onViewCreated then
 * calls initData, and every onResume calls initCurrentData. Views are unbound in onDestroyView,
 * but the presenter lives until onDestroy, so a fragment whose view is rebuilt keeps its presenter
 * and rebinds new views.
 */
package com.pelvivel.jk.weather.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.mvp.IPresenter;
import com.pelvivel.jk.weather.app.MainApp;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Tab fragment with an injected presenter. It injects itself on create, binds its layout, runs
 * initData once the view exists, and asks for the tab's current data each time it is resumed.
 */
public abstract class AppBaseFragment<P extends IPresenter> extends Fragment {
    @Inject
    @Nullable
    protected P mPresenter;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract void setupView(View view);

    public abstract void updateNetwork(boolean hasConnection, boolean hasWifi);

    public abstract void setData(@Nullable Object data);

    public abstract void lazyFetchData();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /** Loads what the tab shows; runs on every resume. */
    public abstract void initCurrentData();

    public abstract String getCurrentPageId();

    public abstract void onStatisticResume(String tabName);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(MainApp.getAppComponent());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before setupView so bound fields can be used there; a new Unbinder is made
        // each time the view is recreated.
        mUnbinder = ButterKnife.bind(this, view);
        setupView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after setupView, and runs again whenever the view is rebuilt, not only on the first
        // creation.
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first resume, after initData, so a tab loads its current data both when
        // created and when returned to.
        initCurrentData();
    }

    @Override
    public void onDestroyView() {
        // Views are released here while the presenter is kept, because the fragment may create a
        // new view later.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter outlives the view and is destroyed only with the fragment itself.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
