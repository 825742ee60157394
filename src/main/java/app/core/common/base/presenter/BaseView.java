package app.core.common.base.presenter;

/**
 * 所有 Contract 的 View：请求结束时 onStopLoad，失败时 onError
 */
public interface BaseView {
    void onStopLoad();

    void onError(int code, String msg);
}
