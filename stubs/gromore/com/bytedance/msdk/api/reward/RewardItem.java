// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    Map<String, Object> getCustomData();
}
