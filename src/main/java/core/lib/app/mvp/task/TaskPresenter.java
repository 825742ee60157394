/*
 * Requests user info with the given form fields and passes the returned UserBeen to the view's
 * saveUser.
 */
package core.lib.app.mvp.task;

import com.movie.heaven.been.UserBeen;

import java.util.HashMap;

import app.core.common.base.presenter.BasePresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import shared.app.core.net.ApiClient;
import shared.app.core.net.observer.ConfigCallback;

public class TaskPresenter extends BasePresenter<TaskContract.TaskView> {

    //token version
    public void getUserInfo(HashMap<String, String> params) {
        // The request runs on the io scheduler set in ApiClient, and the result moves to the main
        // thread before the view is touched; the subscription is tracked through addDisposable.
        addDisposable(ApiClient.getService().userInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConfigCallback<UserBeen>(mView) {
                    @Override
                    public void onNext(UserBeen userBeen) {
                        mView.saveUser(userBeen);
                    }
                }));
    }
}
