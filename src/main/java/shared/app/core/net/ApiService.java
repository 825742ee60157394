/*
 * Declares the Retrofit endpoints, resolved relative to the base URL from ApiClient: GET lookups
 * for search, tags, detail and config, and form-encoded POSTs for login and user data. Each call
 * returns an RxJava Observable that emits the parsed response once.
 */
package shared.app.core.net;

import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanSearchBeen;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    //影视搜索 q type start count playable
    @GET("j/search")
    Observable<DoubanSearchBeen> search(@QueryMap Map<String, String> params);

    //按标签列出 q start count sort score_range playable
    @GET("j/tags")
    Observable<DoubanTypeTagsDataBeen> tags(@QueryMap Map<String, String> params);

    /**
     * Both values are sent as the query parameters type and id; Retrofit leaves out a parameter
     * whose value is null.
     */
    @GET("j/detail")
    Observable<DoubanDetailDataBeen> detail(@Query("type") String type, @Query("id") String id);

    //后台配置，flag 可用逗号分隔多个
    @GET("api/config")
    Observable<List<BaseConfigBeen>> config(@Query("flag") String flag);

    /**
     * Sent as a form body with username and password fields.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<UserBeen> login(@Field("username") String username, @Field("password") String password);

    //token version
    @FormUrlEncoded
    @POST("api/user/info")
    Observable<UserBeen> userInfo(@FieldMap Map<String, String> params);

    //token version
    @FormUrlEncoded
    @POST("api/app/info")
    Observable<UserBeen> uploadAppInfo(@FieldMap Map<String, Object> params);
}
