// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// the reply to an upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
