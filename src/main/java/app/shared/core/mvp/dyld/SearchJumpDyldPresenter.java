/*
 * Requests detail data by type and id through the shared API service and hands the result to the
 * view on the main thread. The subscription goes through addDisposable, so detachView cancels it
 * while it is still running. Failures are left to ConfigCallback, which is given the view.
 */
package app.shared.core.mvp.dyld;

import com.movie.heaven.been.douban.DoubanDetailDataBeen;

import app.core.common.base.presenter.BasePresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import shared.app.core.net.ApiClient;
import shared.app.core.net.observer.ConfigCallback;

public class SearchJumpDyldPresenter extends BasePresenter<SearchJumpDyldContract.IView> {

    public void loadDetail(String type, String id) {
        addDisposable(ApiClient.getService().detail(type, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConfigCallback<DoubanDetailDataBeen>(mView) {
                    @Override
                    public void onNext(DoubanDetailDataBeen been) {
                        mView.returnDetailBeen(been);
                    }
                }));
    }
}
