/*
 * Declares the view callback that TaskPresenter uses to hand back a fetched UserBeen.
 */
package core.lib.app.mvp.task;

import com.movie.heaven.been.UserBeen;

import app.core.common.base.presenter.BaseView;

public interface TaskContract {

    interface TaskView extends BaseView {
        void saveUser(UserBeen userBeen);
    }
}
