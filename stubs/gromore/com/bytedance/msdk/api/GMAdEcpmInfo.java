// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api;

// The stand-in reports no fill prices, so it never creates one of these.
public interface GMAdEcpmInfo {
    int getAdNetworkPlatformId();

    String getAdNetworkRitId();

    int getReqBiddingType();

    String getPreEcpm();

    String getLevelTag();

    String getErrorMsg();

    String getRequestId();

    String getAdNetworkPlatformName();

    String getCustomAdNetworkPlatformName();
}
