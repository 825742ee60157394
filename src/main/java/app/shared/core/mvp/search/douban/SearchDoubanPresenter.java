/*
 * Runs a search with query parameters built by the caller and delivers the found items to the view
 * on the main thread.
 */
package app.shared.core.mvp.search.douban;

import com.movie.heaven.been.douban.DoubanSearchBeen;

import java.util.Map;

import app.core.common.base.presenter.BasePresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import shared.app.core.net.ApiClient;
import shared.app.core.net.observer.ConfigCallback;

public class SearchDoubanPresenter extends BasePresenter<SearchDoubanContract.IView> {

    public void loadDoubanSearch(Map<String, String> params) {
        // Registered through addDisposable, so detachView cancels a search still in flight.
        addDisposable(ApiClient.getService().search(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConfigCallback<DoubanSearchBeen>(mView) {
                    @Override
                    public void onNext(DoubanSearchBeen been) {
                        mView.returnDoubanSearchData(been.getItems());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        mView.onErrorDoubanSearch(code, msg);
                    }
                }));
    }
}
