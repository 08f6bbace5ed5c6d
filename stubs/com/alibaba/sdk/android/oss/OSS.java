// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// the client interface. Only the members that the app calls.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;
}
