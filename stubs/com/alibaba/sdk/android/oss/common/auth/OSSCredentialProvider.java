// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// where the client gets its credentials.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
