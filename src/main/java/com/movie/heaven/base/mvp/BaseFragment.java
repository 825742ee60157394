/*
 * Base fragment for the MVP pages, tied to the view lifecycle rather than the fragment's. Views
 * are bound and the presenter is created in onViewCreated and torn down in onDestroyView. A
 * subclass opts into EventBus by overriding isRegisterEventBus. It then receives sticky
 * EventMessage posts and plain String posts on the main thread through hooks it can override.
 * Unregistering comes first on teardown, so no event reaches unbound views.
 */
package com.movie.heaven.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.movie.heaven.been.base.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.common.base.presenter.BasePresenter;
import app.core.common.base.presenter.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    public P mPresenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is built each time the view is recreated, as when the fragment returns
        // from the back stack. The previous one was already detached in onDestroyView.
        mPresenter = (P) PresenterFactory.create(getClass());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(savedInstanceState);
        // 视图就绪后再注册，粘性事件到达时控件已绑定
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // isRegisterEventBus must return the same value here as at registration, so that only a
        // registered subscriber is unregistered.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    public void intent2Activity(Class<?> clazz) {
        // startActivity needs the fragment to be attached, so call this only between attach and
        // detach.
        startActivity(new Intent(getContext(), clazz));
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEvent(EventMessage eventMessage) {
        onReceiveStickyEvent(eventMessage);
    }

    /**
     * Any String posted on the default bus reaches every fragment registered at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        onMessage(message);
    }

    public void onReceiveStickyEvent(EventMessage eventMessage) {
    }

    public void onMessage(String message) {
    }

    @Override
    public void onStopLoad() {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
