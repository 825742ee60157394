/*
 * Declares the view callback through which IndexBannerPresenter delivers loaded tag data.
 */
package shared.app.core.mvp.banner;

import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import app.core.common.base.presenter.BaseView;

public interface IndexBannerContract {

    interface View extends BaseView {
        void showTags(DoubanTypeTagsDataBeen been);
    }
}
