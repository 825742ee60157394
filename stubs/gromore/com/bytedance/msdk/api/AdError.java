// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    // No third-party network stands behind the stand-in, so these repeat code and message.
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
