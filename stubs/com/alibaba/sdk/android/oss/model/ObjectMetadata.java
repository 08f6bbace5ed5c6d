// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// the object's headers.
package com.alibaba.sdk.android.oss.model;

import java.util.HashMap;
import java.util.Map;

public class ObjectMetadata {
    private final Map<String, Object> headers = new HashMap<>();

    public void setHeader(String key, Object value) {
        headers.put(key, value);
    }

    public Map<String, Object> getRawMetadata() {
        return headers;
    }
}
