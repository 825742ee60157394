/*
 * Holds the attached view and collects the Rx subscriptions a presenter starts, so detachView can
 * dispose every pending request before dropping the view.
 */
package app.core.common.base.presenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BasePresenter<V extends BaseView> {
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 页面销毁时取消未完成的请求
     */
    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so the presenter can be attached
        // again.
        disposables.clear();
        this.mView = null;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
