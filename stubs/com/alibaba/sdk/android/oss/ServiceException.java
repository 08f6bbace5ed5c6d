// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// a failure answered by the storage service.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
