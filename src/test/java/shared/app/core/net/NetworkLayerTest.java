package shared.app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.movie.heaven.MainLooper;
import com.movie.heaven.TestServer;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shared.app.core.mvp.banner.IndexBannerContract;
import shared.app.core.mvp.banner.IndexBannerPresenter;
import shared.app.core.net.observer.ConfigCallback;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private TestServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = new TestServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void configEntriesReachTheCallbackOnTheMainThread() throws Exception {
        server.json("/api/config", "[{\"flag\":\"fragment_mine\",\"value\":\"{\\\"is_reward_show\\\":true}\"},{\"flag\":\"donate\",\"value\":\"{}\"}]");
        List<BaseConfigBeen> received = new ArrayList<>();
        Thread[] thread = new Thread[1];
        ConfigRepository.getInstance().getConfig("fragment_mine,donate").subscribe(new ConfigCallback<List<BaseConfigBeen>>(null) {
            @Override
            public void onNext(List<BaseConfigBeen> beens) {
                thread[0] = Thread.currentThread();
                received.addAll(beens);
            }
        });
        MainLooper.idleUntil(() -> !received.isEmpty());

        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertEquals("fragment_mine", received.get(0).getFlag());
        assertEquals("{\"is_reward_show\":true}", received.get(0).getValue());
        assertEquals("donate", received.get(1).getFlag());
        assertEquals("/api/config?flag=fragment_mine%2Cdonate", server.server.takeRequest().getPath());
    }

    static class RecordingView implements IndexBannerContract.View {
        final List<String> calls = new ArrayList<>();

        @Override
        public void showTags(DoubanTypeTagsDataBeen been) {
            calls.add("showTags");
        }

        @Override
        public void onStopLoad() {
            calls.add("onStopLoad");
        }

        @Override
        public void onError(int code, String msg) {
            calls.add("onError " + code + " " + msg);
        }
    }

    @Test
    public void aFailingRequestReachesTheViewsErrorAndEndsItsLoading() {
        // /j/tags is not served: the test server answers 404 {"message":"not found"}
        RecordingView view = new RecordingView();
        IndexBannerPresenter presenter = new IndexBannerPresenter();
        presenter.attachView(view);
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "热门");
        presenter.loadTags(params);
        MainLooper.idleUntil(() -> view.calls.contains("onStopLoad"));

        assertEquals("[onError 404 not found, onStopLoad]", view.calls.toString());
        assertTrue(server.server.getRequestCount() == 1);
    }
}
