/*
 * Single shared instance that fetches the backend config for a flag value, with results observed
 * on the main thread.
 */
package shared.app.core.net;

import com.movie.heaven.been.base.BaseConfigBeen;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class ConfigRepository {
    private static final ConfigRepository instance = new ConfigRepository();

    public static ConfigRepository getInstance() {
        return instance;
    }

    /**
     * 结果在主线程
     */
    public Observable<List<BaseConfigBeen>> getConfig(String flag) {
        // Asks ApiClient for the service on each call, so a changed base URL is used.
        return ApiClient.getService().config(flag).observeOn(AndroidSchedulers.mainThread());
    }
}
