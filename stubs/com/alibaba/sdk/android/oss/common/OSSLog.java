// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// the SDK's log switch.
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {
    private static boolean enabled;

    private OSSLog() {
    }

    public static void enableLog() {
        enabled = true;
    }

    public static boolean isEnableLog() {
        return enabled;
    }
}
