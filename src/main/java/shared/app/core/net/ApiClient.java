/*
 * Supplies the Retrofit ApiService, building it lazily and rebuilding it whenever the stored base
 * URL differs from the one the current instance was built with.
 */
package shared.app.core.net;

import com.movie.heaven.R;
import com.movie.heaven.app.App;

import core.lib.base.util.PrefsHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口地址是设置项：默认值为字符串资源 base_url，保存的偏好 SP_BASE_URL 可替换它
 */
public class ApiClient {
    public static final String BASE_URL_KEY = "SP_BASE_URL";
    private static String baseUrl;
    private static ApiService service;

    /**
     * synchronized so concurrent callers cannot build two instances or see baseUrl and service out
     * of step.
     */
    public static synchronized ApiService getService() {
        // Read on every call, so a changed preference takes effect on the next request without a
        // restart.
        String url = PrefsHelper.getString("pref_setting_user", BASE_URL_KEY, App.getInstance().getString(R.string.base_url));
        // Retrofit rejects a base URL whose path does not end in '/', so both the resource and any
        // saved preference need one.
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // 请求在 io 线程执行，结果由调用方切回主线程
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
