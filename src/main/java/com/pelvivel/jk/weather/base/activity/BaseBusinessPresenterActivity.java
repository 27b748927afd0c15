/*
 * Runs subclass activities through a fixed startup order. onCreate first lets the subclass inject
 * itself from the app component, then takes a layout id, sets and binds that layout, calls the
 * status bar hook and finally initData. onDestroy unbinds the views and destroys the presenter,
 * then clears both references.
 */
package com.pelvivel.jk.weather.base.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.mvp.IPresenter;
import com.pelvivel.jk.weather.app.MainApp;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity with an injected presenter: the subclass injects itself, names its layout, then fills
 * its views in initData.
 */
public abstract class BaseBusinessPresenterActivity<P extends IPresenter> extends AppCompatActivity {
    @Inject
    @Nullable
    public P mPresenter;
    private Unbinder mUnbinder;

    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /** The layout id, or 0 for none. */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public void setStatusBar() {
    }

    public boolean isUseFullScreenMode() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initView, so mPresenter and any other injected field can already
        // be used in initView and initData.
        setupActivityComponent(MainApp.getAppComponent());
        int layoutId = initView(savedInstanceState);
        // A zero id skips setContentView and ButterKnife binding, which leaves mUnbinder null;
        // onDestroy checks for that.
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
        setStatusBar();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        // mPresenter stays null when setupActivityComponent injects nothing, so it is checked
        // before use.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
