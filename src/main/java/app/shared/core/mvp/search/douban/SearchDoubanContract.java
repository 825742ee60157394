/*
 * Contract for a search page: results arrive as the response's item list, and failures arrive
 * through a separate search error callback.
 */
package app.shared.core.mvp.search.douban;

import com.movie.heaven.been.douban.DoubanSearchBeen;

import java.util.List;

import app.core.common.base.presenter.BaseView;

public interface SearchDoubanContract {

    interface IView extends BaseView {
        void returnDoubanSearchData(List<DoubanSearchBeen.Items> items);

        void onErrorDoubanSearch(int code, String str);
    }
}
