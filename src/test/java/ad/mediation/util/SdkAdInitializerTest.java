/*
 * Checks that the mediation SDK initialises only once a saved config supplies an app key. It also
 * checks that the built ad config carries the stored user's id, the channel and a paid flag taken
 * from the user type.
 */
package ad.mediation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.movie.heaven.app.App;
import com.movie.heaven.been.UserBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.lib.base.data.UserIdProvider;

@RunWith(RobolectricTestRunner.class)
public class SdkAdInitializerTest {

    @Test
    public void initialisesOnlyWithAnAppKeyAndTakesTheStoredUser() {
        App app = App.getInstance();
        // App.onCreate already called init: with no saved GroMore config there is no key.
        SdkAdInitializer.init(app);
        // The init run by App.onCreate found no key, and this second call finds none either, so
        // the config stays unloaded.
        assertFalse(GMMediationAdSdk.configLoadSuccess());

        AdUtil.saveGroMoreJson("{\"app_key\":\"5001121\"}");
        UserBeen user = new UserBeen();
        user.setUserId("10001");
        user.setType("2");
        UserIdProvider.saveUser(user);
        SdkAdInitializer.init(app);
        assertTrue(GMMediationAdSdk.configLoadSuccess());

        GMAdConfig config = SdkAdInitializer.buildAdConfig(app, "5001121");
        assertEquals("5001121", config.getAppId());
        assertEquals("10001", config.getConfigUserInfoForSegment().getUserId());
        assertEquals("official", config.getConfigUserInfoForSegment().getChannel());
        // User type "2" sets the paid flag, and type "0" clears it; buildAdConfig reads the user
        // saved at the time of the call.
        assertTrue(config.getPangleOption().isPaid());
        user.setType("0");
        UserIdProvider.saveUser(user);
        assertFalse(SdkAdInitializer.buildAdConfig(app, "5001121").getPangleOption().isPaid());
    }
}
