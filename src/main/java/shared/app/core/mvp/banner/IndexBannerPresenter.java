/*
 * Loads tag listings with the given query parameters through ApiService.tags and hands the result
 * to the view's showTags.
 */
package shared.app.core.mvp.banner;

import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import java.util.Map;

import app.core.common.base.presenter.BasePresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import shared.app.core.net.ApiClient;
import shared.app.core.net.observer.ConfigCallback;

public class IndexBannerPresenter extends BasePresenter<IndexBannerContract.View> {

    public void loadTags(Map<String, String> params) {
        // Requests run on the io scheduler set up in ApiClient; results are switched to the main
        // thread and the subscription is tracked with addDisposable.
        addDisposable(ApiClient.getService().tags(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConfigCallback<DoubanTypeTagsDataBeen>(mView) {
                    @Override
                    public void onNext(DoubanTypeTagsDataBeen been) {
                        mView.showTags(been);
                    }
                }));
    }
}
