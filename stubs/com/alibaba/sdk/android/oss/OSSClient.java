// Stand-in for the Aliyun OSS Android SDK (an outside storage service that cannot be had here):
// the client keeps each uploaded object's bytes in memory, by bucket and key, where
// getObject reads them back.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OSSClient implements OSS {
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Context context;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.context = context.getApplicationContext();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        if (request.getBucketName() == null || request.getBucketName().isEmpty()) {
            throw new ServiceException("The bucket name is empty");
        }
        try (InputStream in = context.getContentResolver().openInputStream(request.getUploadUri())) {
            if (in == null) {
                throw new ClientException("Cannot open " + request.getUploadUri(), null);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            objects.put(request.getBucketName() + "/" + request.getObjectKey(), out.toByteArray());
            return new PutObjectResult();
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    /** The bytes stored under bucket and key, or null. */
    public static byte[] getObject(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }
}
