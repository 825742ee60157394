/*
 * Contract for a page that receives one detail record from SearchJumpDyldPresenter.
 */
package app.shared.core.mvp.dyld;

import com.movie.heaven.been.douban.DoubanDetailDataBeen;

import app.core.common.base.presenter.BaseView;

public interface SearchJumpDyldContract {

    interface IView extends BaseView {
        void returnDetailBeen(DoubanDetailDataBeen detailDataBeen);
    }
}
