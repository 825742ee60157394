/*
 * Posts app info fields through ApiService.uploadAppInfo and passes the UserBeen in the response
 * to the view's onUserInfo.
 */
package shared.app.core.mvp.mine;

import com.movie.heaven.been.UserBeen;

import java.util.HashMap;

import app.core.common.base.presenter.BasePresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import shared.app.core.net.ApiClient;
import shared.app.core.net.observer.ConfigCallback;

public class MinePresenter extends BasePresenter<MineContract.MineView> {

    //token version
    public void uploadAppInfo(HashMap<String, Object> params) {
        // Params are form fields of any value type, and Retrofit converts each value to a string.
        // The result is observed on the main thread before the view is called.
        addDisposable(ApiClient.getService().uploadAppInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConfigCallback<UserBeen>(mView) {
                    @Override
                    public void onNext(UserBeen userBeen) {
                        mView.onUserInfo(userBeen);
                    }
                }));
    }
}
