// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// a local failure (the file could not be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
