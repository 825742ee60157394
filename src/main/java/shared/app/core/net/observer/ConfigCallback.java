/*
 * Observes a reactive request and leaves onNext to subclasses. An error becomes a status code and
 * message passed to onFailure, whose default forwards them to the view's onError. Both error and
 * completion then end the view's loading state, and the view may be null.
 */
package shared.app.core.net.observer;

import org.json.JSONObject;

import app.core.common.base.presenter.BaseView;
import io.reactivex.rxjava3.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 请求的观察者：onNext 由调用方实现；结束或失败时 view 的 onStopLoad，失败时 onFailure（默认 view.onError）。view 可为 null
 */
public abstract class ConfigCallback<T> extends DisposableObserver<T> {
    private final BaseView view;

    public ConfigCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        // Any non-HTTP error keeps -1 and its own message text.
        int code = -1;
        String msg = String.valueOf(e.getMessage());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code();
            try {
                // A 401 whose body is {"message":"x"} yields (401, "x"); an unreadable or non-JSON
                // body keeps the exception's text.
                msg = new JSONObject(httpException.response().errorBody().string()).getString("message");
            } catch (Exception ignored) {
            }
        }
        onFailure(code, msg);
        if (view != null) {
            view.onStopLoad();
        }
    }

    protected void onFailure(int code, String msg) {
        if (view != null) {
            view.onError(code, msg);
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.onStopLoad();
        }
    }
}
