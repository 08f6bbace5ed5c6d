/*
 * Gathers unrelated callbacks behind one class, with kind choosing the identifier source in
 * getOaid. Kind 1 queries a system content provider through a helper that caches the value with an
 * expiry time, and any other kind calls a reflected method on a statically held service. It also
 * copies a held byte buffer into a byte-array resource, stores and reads single preference values
 * through i_2 transforms, and answers lifecycle registrations. The two preference helpers lock on
 * the class, so a read never overlaps a write.
 */
package app.oaid;

import a3.w_2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.activity.i_2;

import app.buffer.BufferUtil;
import app.flyme.FlymeCache;
import app.flyme.FlymeHelper;
import app.flyme.FlymeResult;
import app.identifier.IdentifierHolder;
import app.media.BufferHolder;
import app.provider.OaidFetcher;
import app.reflect.ActivityThreadHolder;
import app.resource.ByteArrayResource;
import app.transform.Transform;
import app.value.ValueHolder;

import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.n_2;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class OaidProvider implements OaidFetcher, m3.c_2, h_2, n_2, g_2 {
    /**
     * Only 1 changes behaviour, in getOaid; every other value takes the reflection path.
     */
    public final int kind;

    public OaidProvider(int i) {
        this.kind = i;
    }

    // Copies the backing bytes of the held buffer into a byte array resource.
    @Override
    public w_2 f(w_2 resource, y2.i_2 options) {
        ByteBuffer buffer = ((BufferHolder) resource.get()).holder.data.buffer.getBuffer().asReadOnlyBuffer();
        AtomicReference cache = BufferUtil.cache;
        BufferUtil.Slice slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            slice = new BufferUtil.Slice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            slice = null;
        }
        byte[] byteArray;
        if (slice != null && slice.offset == 0 && slice.limit == slice.array.length) {
            byteArray = buffer.array();
        } else {
            // The copy uses a fresh view with position reset to 0, so bytes 0 up to limit are
            // taken whatever the source position was; a buffer with limit 10 yields a 10-byte
            // array.
            ByteBuffer asReadOnlyBuffer = buffer.asReadOnlyBuffer();
            byteArray = new byte[asReadOnlyBuffer.limit()];
            ((Buffer) asReadOnlyBuffer).position(0);
            asReadOnlyBuffer.get(byteArray);
        }
        return new ByteArrayResource(byteArray);
    }

    /**
     * Always throws IllegalArgumentException; the index picks the parameter name and the method
     * name. For example 4 gives parameter b of assertEqualTypeConstructors, and 3 gives parameter
     * a of the same method.
     */
    public static void throwArgumentNullError(int i) {
        Object[] objArr = new Object[3];
        switch (i) {
            case 1:
            case 4:
                objArr[0] = "b";
                break;
            case 2:
            case 7:
                objArr[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                objArr[0] = "subtype";
                break;
            case 6:
            case 11:
                objArr[0] = "supertype";
                break;
            case 8:
                objArr[0] = "type";
                break;
            case 9:
                objArr[0] = "typeProjection";
                break;
            default:
                objArr[0] = "a";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (i) {
            case 3:
            case 4:
                objArr[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                objArr[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                objArr[2] = "capture";
                break;
            case 10:
            case 11:
                objArr[2] = "noCorrespondingSupertype";
                break;
            default:
                objArr[2] = "assertEqualTypes";
                break;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr));
    }

    /**
     * Returns null when context is null, either name fails ba.h_2.f, the stored string fails it,
     * or anything throws; otherwise the stored string is passed through i_2.k with i_2.b(). A
     * missing key reads as "" before that test.
     */
    public static String readStoredValue(Context context, String str, String str2) {
        String decrypt;
        synchronized (OaidProvider.class) {
            if (context != null) {
                if (!ba.h_2.f(str) && !ba.h_2.f(str2)) {
                    try {
                        String string = context.getSharedPreferences(str, 0).getString(str2, "");
                        if (ba.h_2.f(string)) {
                            decrypt = null;
                        } else {
                            decrypt = i_2.k(i_2.b(), string);
                        }
                        return decrypt;
                    } catch (Throwable th) {
                    }
                }
            }
            return null;
        }
    }

    /**
     * Invalid names or a null context skip the write, and any Throwable from the transform or the
     * write is swallowed, so the caller never learns whether the value was stored. The value goes
     * through i_2.f with the same i_2.b() argument that readStoredValue passes to i_2.k.
     */
    public static void storeValue(Context context, String str, String str2, String str3) {
        synchronized (OaidProvider.class) {
            if (!ba.h_2.f(str) && !ba.h_2.f(str2) && context != null) {
                try {
                    String encrypt = i_2.f(i_2.b(), str3);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(str2, encrypt);
                    StorageHelper.write(context, str, hashMap);
                } catch (Throwable th) {
                }
            }
        }
    }

    @Override
    public void a(Activity activity) {
    }

    @Override
    public void d(com.bumptech.glide.manager.i_2 listener) {
        // Registration calls the listener back at once, and removal in e does nothing.
        listener.a();
    }

    @Override
    public void e(com.bumptech.glide.manager.i_2 listener) {
    }

    /**
     * Null arguments throw through throwArgumentNullError, 3 for the first and 4 for the second;
     * the throw null after each call is never reached because that method always throws.
     */
    public boolean isSameValue(ValueHolder valueHolder, ValueHolder valueHolder2) {
        if (valueHolder == null) {
            throwArgumentNullError(3);
            throw null;
        } else if (valueHolder2 != null) {
            return valueHolder.equals(valueHolder2);
        } else {
            throwArgumentNullError(4);
            throw null;
        }
    }

    @Override
    public String getOaid(Context context) {
        String oaid = null;
        switch (this.kind) {
            case 1: {
                Context currentApplication;
                try {
                    // The reflected ActivityThread.currentApplication method is looked up once and
                    // kept in a static field for later calls.
                    if (ActivityThreadHolder.currentApplicationMethod == null) {
                        ActivityThreadHolder.currentApplicationMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                        ActivityThreadHolder.currentApplicationMethod.setAccessible(true);
                    }
                    currentApplication = (Context) ActivityThreadHolder.currentApplicationMethod.invoke(null);
                } catch (Exception e) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
                    currentApplication = null;
                }
                // The whole query is skipped unless the helper reports support for the current
                // application.
                if (currentApplication == null ? false : FlymeHelper.getInstance().isSupported(currentApplication, false)) {
                    FlymeHelper flymeHelper = FlymeHelper.getInstance();
                    Context applicationContext = context.getApplicationContext();
                    FlymeCache flymeCache = flymeHelper.cache;
                    if (flymeCache != null) {
                        // The cached value is reused while its expiry time, in epoch milliseconds,
                        // is still ahead of now; otherwise the provider is queried again only if
                        // isSupported with true passes.
                        if (flymeCache.expireTime > System.currentTimeMillis()) {
                            oaid = flymeCache.value;
                        } else if (flymeHelper.isSupported(applicationContext, true)) {
                            // Cached id expired: query the system OpenID provider again.
                            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            Cursor cursor = null;
                            try {
                                cursor = applicationContext.getContentResolver().query(uri, null, null, new String[]{flymeCache.queryKey}, null);
                                if (cursor != null) {
                                    FlymeResult result = FlymeHelper.parse(cursor);
                                    oaid = result.value;
                                    // The cache takes the new value and expiry even when the
                                    // result code is not 1000.
                                    flymeCache.value = oaid;
                                    flymeCache.expireTime = result.expireTime;
                                    // Any code other than 1000 resets the helper's support state
                                    // and checks it again.
                                    if (result.code != 1000) {
                                        flymeHelper.resetSupport(applicationContext);
                                        if (!flymeHelper.isSupported(applicationContext, false)) {
                                            "not support, forceQuery isSupported: ".concat(String.valueOf(flymeHelper.isSupported(applicationContext, true)));
                                        }
                                    }
                                } else if (flymeHelper.isSupported(applicationContext, false)) {
                                    "forceQuery isSupported : ".concat(String.valueOf(flymeHelper.isSupported(applicationContext, true)));
                                }
                            } catch (Exception e) {
                                // Failures are swallowed; oaid keeps whatever was assigned before
                                // the throw, so a failure after parsing still returns the new
                                // value.
                                e.getMessage();
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
                // Null when unsupported, when no cache exists, or when the refresh fails before
                // parsing.
                return oaid;
            }
            default:
                // Both the provider class and the service instance must have been set up, or this
                // returns null without trying.
                if (IdentifierHolder.providerClass != null && IdentifierHolder.serviceInstance != null) {
                    Method idMethod = IdentifierHolder.idMethod;
                    Object serviceInstance = IdentifierHolder.serviceInstance;
                    if (serviceInstance != null && idMethod != null) {
                        try {
                            Object invoke = idMethod.invoke(serviceInstance, context);
                            if (invoke != null) {
                                // A non-String result would throw ClassCastException inside the
                                // try, which is logged and leaves oaid null.
                                oaid = (String) invoke;
                            }
                        } catch (Exception e) {
                            Log.e("IdentifierManager", "invoke exception!", e);
                        }
                    }
                }
                return oaid;
        }
    }

    public void onTransformUpdate(Transform value, float f, float f2, float f3) {
        throw null;
    }
}
