/*
 * Base activity for the MVP pages. onCreate sets the layout, binds views, builds the presenter
 * from the subclass's generic type and attaches it, then calls initView. onDestroy detaches the
 * presenter, which cancels its requests, before unbinding views. The BaseView callbacks do nothing
 * unless overridden.
 */
package com.movie.heaven.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.common.base.presenter.BasePresenter;
import app.core.common.base.presenter.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    public P mPresenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Null when no presenter type is declared, so every use of mPresenter must allow for null.
        mPresenter = (P) PresenterFactory.create(getClass());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Runs after view binding and before initView, so an override can already use bound views.
        setStatusBar();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    public void setStatusBar() {
    }

    @Override
    public void onStopLoad() {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
