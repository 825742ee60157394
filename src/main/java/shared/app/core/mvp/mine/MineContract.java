/*
 * Declares the view callback that MinePresenter uses to return a UserBeen.
 */
package shared.app.core.mvp.mine;

import com.movie.heaven.been.UserBeen;

import app.core.common.base.presenter.BaseView;

public interface MineContract {

    interface MineView extends BaseView {
        void onUserInfo(UserBeen userBeen);
    }
}
