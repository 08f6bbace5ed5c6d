// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// one upload: bucket, key, the file's Uri, its metadata and the server callback.
package com.alibaba.sdk.android.oss.model;

import android.net.Uri;

import java.util.Map;

public class PutObjectRequest {
    private final String bucketName;
    private final String objectKey;
    private final Uri uploadUri;
    private ObjectMetadata metadata;
    private Map<String, String> callbackParam;

    public PutObjectRequest(String bucketName, String objectKey, Uri uploadUri) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadUri = uploadUri;
    }

    public String getBucketName() { return bucketName; }
    public String getObjectKey() { return objectKey; }
    public Uri getUploadUri() { return uploadUri; }
    public ObjectMetadata getMetadata() { return metadata; }
    public void setMetadata(ObjectMetadata metadata) { this.metadata = metadata; }
    public Map<String, String> getCallbackParam() { return callbackParam; }
    public void setCallbackParam(Map<String, String> callbackParam) { this.callbackParam = callbackParam; }
}
