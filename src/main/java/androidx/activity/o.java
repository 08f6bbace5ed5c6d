/*
 * Unrelated static helpers in one class whose methods read and write no fields. Image helpers load
 * a string or resource into an ImageView through Glide with a shared placeholder drawable, and one
 * helper builds span-styled name text for a TextView. String helpers cover blank checks, null-safe
 * equality, map lookups with defaults, SHA-1 hex digests and a length-prefixed gzip Base64
 * packing. In the type-parameter chain y calls z, and both report null arguments through b, which
 * always throws; p and w both build on i, and the rest handle continuations, coroutine contexts,
 * interpolation and distance.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.b;
import com.belvitec.game.app.R;

import g3.v_2;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import k9.c1_2;
import k9.d0_2;
import k9.f0_2;
import k9.p_2;
import k9.q_2;
import k9.r0_2;

import kb.b1_2;
import kb.e0_2;
import kb.j1_2;
import kb.k1_2;
import kb.o1_2;
import kb.u0;
import kb.u_2;
import kb.y0;
import kb.z;

import n9.n0_2;

import s9.t_2;

import va.r_2;

import za.f1_2;
import za.v0_2;
import za.w0_2;
import za.x0_2;
import za.y_2;
import za.z0_2;

public class o implements r_2 {
    /**
     * Single shared instance; the class has no instance fields, so one object serves every call to
     * a(...).
     */
    public static final o b_3 = new o();
    public static Method a;

    /**
     * The HashMap held by t_2.d is tried first, and p_2.h is called only when that lookup yields
     * null, so a key mapped to null also falls through to p_2.h.
     */
    public static final q_2 A(c1_2 value) {
        v8.i_2.f(value, "<this>");
        q_2 descriptorByFqName = (q_2) ((HashMap) t_2.d).get(value);
        if (descriptorByFqName == null) {
            descriptorByFqName = p_2.h(value);
        }
        return descriptorByFqName;
    }

    /**
     * Runs block under the caller's context merged with context, on one of three paths: an
     * identical merged object runs block directly in a pb.q_2, an equal o8.e_2.a_2.a entry runs it
     * directly with pb.t_2 state swapped in, and anything else starts it through f5.e_2.t and
     * returns p0().
     */
    public static final Object B(o8.f_2 context, u8.p_2 block, o8.d_2 rhsCont) {
        o8.f_2 oldContext = rhsCont.c();
        o8.f_2 newContext;
        if (!u_2.b(context)) {
            newContext = oldContext.T(context);
        } else {
            newContext = u_2.a(oldContext, context, false);
        }
        y0.i(newContext);
        Object result;
        if (newContext == oldContext) {
            pb.q_2 coroutine = new pb.q_2<>(newContext, rhsCont);
            result = p1.d_2.E(coroutine, coroutine, block);
        } else {
            o8.e_2.a_2 key = o8.e_2.a_2.a;
            if (v8.i_2.a(newContext.d(key), oldContext.d(key))) {
                o1_2 coroutine = new o1_2<>(newContext, rhsCont);
                // The value from pb.t_2.c is handed back to pb.t_2.a in finally, so it is restored
                // even when block throws.
                Object oldValue = pb.t_2.c(newContext, null);
                try {
                    result = p1.d_2.E(coroutine, coroutine, block);
                } finally {
                    pb.t_2.a(newContext, oldValue);
                }
            } else {
                e0_2 coroutine = new e0_2<>(newContext, rhsCont);
                f5.e_2.t(block, coroutine, coroutine, null, 4);
                result = coroutine.p0();
            }
        }
        return result;
    }

    /**
     * Both arguments are ignored; each call returns a fresh k1_2 built with null.
     */
    public static kb.o c(u0 parent, int i) {
        return new k1_2(null);
    }

    /**
     * Only this string helper uses the g3.j_2 transformation; u and v use g3.h_2.
     */
    public static final void s(ImageView view, String image) {
        v8.i_2.f(image, "image");
        ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) b.f(view).n(image)
                .i(R.drawable.game_base_default_place_holder)).s(new g3.j_2(), true)).B(view);
    }

    /**
     * Same chain as u, but starts from a resource id through m(i) instead of a string.
     */
    public static final void t(ImageView view, int i) {
        ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) b.f(view).m(i).i(R.drawable.game_base_default_place_holder))
                .s(new g3.h_2(), true)).B(view);
    }

    public static final void u(ImageView view, String image) {
        v8.i_2.f(image, "image");
        ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) b.f(view).n(image)
                .i(R.drawable.game_base_default_place_holder)).s(new g3.h_2(), true)).B(view);
    }

    /**
     * Blocks of type q8.a_2 build the continuation themselves through d(obj, completion);
     * otherwise the wrapper is p8.b when completion's context is exactly o8.h_2.a, and p8.c_2
     * carrying that context otherwise.
     */
    public static final o8.d_2 j(u8.p_2 block, Object obj, o8.d_2 completion) {
        v8.i_2.f(block, "<this>");
        v8.i_2.f(completion, "completion");
        if (block instanceof q8.a_2) {
            return ((q8.a_2) block).d(obj, completion);
        }
        o8.f_2 context = completion.c();
        return context == o8.h_2.a ? new p8.b(completion, block, obj) : new p8.c_2(completion, context, block, obj);
    }

    /**
     * Unlike u, passes both a g3.h_2 and a v_2 built from i to t(...).
     */
    public static final void v(ImageView view, String image, int i) {
        v8.i_2.f(image, "image");
        ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) b.f(view).n(image)
                .i(R.drawable.game_base_default_place_holder)).t(new g3.h_2(), new v_2(i))).B(view);
    }

    /**
     * Appends name, a one-space placeholder drawn as the game_icon_name_suffix image, then suffix
     * under an s7.a_2 span built from the two parsed colors.
     */
    public static void h(TextView view, String name, String suffix, Float f, int i) {
        v8.i_2.f(name, "name");
        v8.i_2.f(suffix, "suffix");
        int color = Color.parseColor("#FF9044");
        int color2 = Color.parseColor("#1AFF9044");
        Context context = view.getContext();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(name);
        // Alignment 1 is DynamicDrawableSpan.ALIGN_BASELINE.
        ImageSpan iconSpan = new ImageSpan(context, R.drawable.game_icon_name_suffix, 1);
        int spanStart = ssb.length();
        ssb.append(" ");
        int spanEnd = ssb.length();
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, used for both spans; with name "Ann" and suffix
        // "VIP" the icon covers [3,4) and the suffix span [4,7).
        int flag = 17;
        ssb.setSpan(iconSpan, spanStart, spanEnd, flag);
        s7.a_2 suffixSpan = new s7.a_2(color2, color, null, 0.0f, 0, 24);
        spanStart = ssb.length();
        ssb.append(suffix);
        spanEnd = ssb.length();
        ssb.setSpan(suffixSpan, spanStart, spanEnd, flag);
        view.setText(new SpannedString(ssb));
    }

    /**
     * A q8.c_2 continuation's intercepted form is computed once and cached in impl.c; any other
     * continuation is returned unchanged.
     */
    public static final o8.d_2 o(o8.d_2 continuation) {
        q8.c_2 impl;
        o8.d_2 responseIntercepted;
        v8.i_2.f(continuation, "<this>");
        impl = continuation instanceof q8.c_2 ? (q8.c_2) continuation : null;
        if (impl != null) {
            responseIntercepted = impl.c;
            if (responseIntercepted == null) {
                o8.f_2 context = impl.c();
                int i = o8.e_2.I;
                o8.e_2 interceptor = context.d(o8.e_2.a_2.a);
                // Falls back to impl when the context has no o8.e_2.a_2.a entry or A(impl) returns
                // null, so the cached field is never left null.
                responseIntercepted = (interceptor == null || (responseIntercepted = interceptor.A(impl)) == null) ? impl : responseIntercepted;
                impl.c = responseIntercepted;
            }
        } else {
            responseIntercepted = continuation;
        }
        return responseIntercepted;
    }

    /**
     * i2 is a default-argument mask: bit 1 replaces context with o8.h_2.a, bit 2 sets i to 1, and
     * obj is ignored; i2 = 3 discards both passed values and, since i becomes 1, builds a j1_2.
     */
    public static u0 q(z scope, o8.f_2 context, int i, u8.p_2 block, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            context = o8.h_2.a;
        }
        if ((i2 & 2) != 0) {
            i = 1;
        }
        o8.f_2 newContext = u_2.c(scope, context);
        r.g_2.a(i);
        kb.a_2<k8.m_2> coroutine;
        // Only i == 2 takes b1_2, which receives block at construction; every other value gets
        // j1_2 with true.
        if (i == 2) {
            coroutine = new b1_2(newContext, block);
        } else {
            coroutine = new j1_2(newContext, true);
        }
        coroutine.o0(i, coroutine, block);
        return coroutine;
    }

    /**
     * Copies each type parameter onto newContainingDeclaration, appending the copies to result in
     * list order, then substitutes each original upper bound into its copy; returns the composed
     * substitutor, or null when a bound fails to substitute.
     */
    public static z0_2 z(List typeParameters, w0_2 originalSubstitution, k9.j_2 newContainingDeclaration, List result, boolean[] substitutedBounds) {
        // Codes 5 to 8 make b name the missing argument; b always throws, so the throw null lines
        // are never reached.
        if (typeParameters == null) {
            b(5);
            throw null;
        }
        if (originalSubstitution == null) {
            b(6);
            throw null;
        }
        if (newContainingDeclaration == null) {
            b(7);
            throw null;
        }
        if (result == null) {
            b(8);
            throw null;
        }
        HashMap hashMap = new HashMap<>();
        HashMap hashMap2 = new HashMap<>();
        // i is the position given to each copy, so the third parameter gets index 2.
        int i = 0;
        for (k9.w0_2 typeParameterDescriptor : (List<k9.w0_2>) typeParameters) {
            n9.g_2 toTypeParameter = n0_2.Y0(newContainingDeclaration, typeParameterDescriptor.k(), typeParameterDescriptor.b0(), typeParameterDescriptor.p0(), typeParameterDescriptor.getName(), i, r0_2.a, typeParameterDescriptor.M());
            // hashMap maps each original's q() to a v0_2 over the copy's t(); hashMap2 keeps
            // original-to-copy for the second pass.
            hashMap.put(typeParameterDescriptor.q(), new v0_2(toTypeParameter.t()));
            hashMap2.put(typeParameterDescriptor, toTypeParameter);
            result.add(toTypeParameter);
            i++;
        }
        za.r0_2 originalParametersSubstitutor = new za.r0_2(hashMap, false);
        z0_2 substitutor = z0_2.f(originalSubstitution, originalParametersSubstitutor);
        // Differs from substitutor only in wrapping originalSubstitution in x0_2 before composing.
        z0_2 wrappedSubstitutor = z0_2.f(new x0_2(originalSubstitution), originalParametersSubstitutor);
        // Bounds are substituted only after every copy and mapping exists, so a bound naming any
        // parameter of the list, earlier or later, maps to its copy.
        for (k9.w0_2 typeParameterDescriptor2 : (List<k9.w0_2>) typeParameters) {
            n0_2 toTypeParameter1 = (n0_2) hashMap2.get(typeParameterDescriptor2);
            for (y_2 subUpperBound : typeParameterDescriptor2.getUpperBounds()) {
                k9.g_2 boundDescriptor = subUpperBound.V0().d();
                z0_2 substitutionToUse;
                if (boundDescriptor instanceof k9.w0_2) {
                    k9.w0_2 typeParameter = (k9.w0_2) boundDescriptor;
                    v8.i_2.f(typeParameter, "typeParameter");
                    // A bound that is a type parameter accepted by m1.b.h uses substitutor; all
                    // other bounds use wrappedSubstitutor.
                    if (m1.b.h(typeParameter, null, null)) {
                        substitutionToUse = substitutor;
                    } else {
                        substitutionToUse = wrappedSubstitutor;
                    }
                } else {
                    substitutionToUse = wrappedSubstitutor;
                }
                y_2 substitutedBound = substitutionToUse.k(subUpperBound, f1_2.OUT_VARIANCE);
                // Returns at once, with result already holding every copy, some with bounds added.
                if (substitutedBound == null) {
                    return null;
                } else if (!(substitutedBound == subUpperBound || substitutedBounds == null)) {
                    substitutedBounds[0] = true;
                }
                toTypeParameter1.W0(substitutedBound);
            }
            // X0 and m = true run after all bounds of this copy are added.
            toTypeParameter1.X0();
            toTypeParameter1.m = true;
        }
        return substitutor;
    }

    /**
     * Code 4 gives the must-not-return-null message with two arguments as IllegalStateException;
     * every other code gives the parameter message with three arguments as
     * IllegalArgumentException.
     */
    public static void b(int i) {
        String format = i != 4 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] objArr = new Object[i != 4 ? 3 : 2];
        switch (i) {
            case 1:
            case 6:
                objArr[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                objArr[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                objArr[0] = "result";
                break;
            case 4:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            // Codes 0, 5 and unlisted codes name typeParameters; b(7) reports parameter
            // 'newContainingDeclaration' of
            // kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor.substituteTypeParameters.
            default:
                objArr[0] = "typeParameters";
                break;
        }
        if (i != 4) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        } else {
            objArr[1] = "substituteTypeParameters";
        }
        if (i != 4) {
            objArr[2] = "substituteTypeParameters";
        }
        String message = String.format(format, objArr);
        throw i != 4 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Checks three arguments with codes 1 to 3, leaves typeParameters to z's code 5, passes no
     * substitutedBounds array and turns a null result into AssertionError.
     */
    public static z0_2 y(List typeParameters, w0_2 originalSubstitution, k9.j_2 newContainingDeclaration, List result) {
        if (originalSubstitution == null) {
            b(1);
            throw null;
        } else if (newContainingDeclaration == null) {
            b(2);
            throw null;
        } else if (result == null) {
            b(3);
            throw null;
        } else {
            z0_2 substitutor = z(typeParameters, originalSubstitution, newContainingDeclaration, result, null);
            if (substitutor != null) {
                return substitutor;
            }
            throw new AssertionError("Substitution failed");
        }
    }

    /**
     * Only the id kotlin.jvm.PlatformType yields a flexible type: x9.f_2 when
     * creatingFunctor.l(ga.a_2.g) holds, otherwise za.z.b; other ids give an error type whose text
     * holds the id and both bounds.
     */
    @Override
    public y_2 a(da.q_2 creatingFunctor, String flexibleId, za.f0_2 lowerBound, za.f0_2 upperBound) {
        v8.i_2.f(flexibleId, "flexibleId");
        v8.i_2.f(lowerBound, "lowerBound");
        v8.i_2.f(upperBound, "upperBound");
        if (!v8.i_2.a(flexibleId, "kotlin.jvm.PlatformType")) {
            return za.r_2.d("Error java flexible type with id: " + flexibleId + ". (" + lowerBound + ".." + upperBound + ')');
        } else if (creatingFunctor.l(ga.a_2.g)) {
            return new x9.f_2(lowerBound, upperBound);
        } else {
            return za.z.b(lowerBound, upperBound);
        }
    }

    /**
     * A null map, a missing key and a key mapped to null all give defaultValue.
     */
    public static String d(Map map, String key, String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        String result = (String) map.get(key);
        if (result == null) {
            return defaultValue;
        }
        return result;
    }

    /**
     * Distance from (f, f2) to (f3, f4); Math.hypot avoids overflow in the squares, and (0, 0) to
     * (3, 4) gives 5.
     */
    public static float k(float f, float f2, float f3, float f4) {
        float d = f3 - f;
        float d2 = f4 - f2;
        return (float) Math.hypot(d, d2);
    }

    /**
     * Unclamped interpolation from f to f2: f3 = 0 gives f, 1 gives f2, r(10, 20, 0.25) = 7.5 + 5
     * = 12.5, and values outside 0 to 1 extrapolate.
     */
    public static float r(float f, float f2, float f3) {
        return ((1.0f - f3) * f) + (f2 * f3);
    }

    /**
     * f0_2 providers add matches straight into collection through b; any other provider's
     * a(fqName) result is copied in with addAll.
     */
    public static final void i(d0_2 provider, ia.c_2 fqName, Collection collection) {
        v8.i_2.f(provider, "<this>");
        if (provider instanceof f0_2) {
            ((f0_2) provider).b(fqName, collection);
        } else {
            collection.addAll(provider.a(fqName));
        }
    }

    public static final int n(f9.e_2 state) {
        return state.a().size();
    }

    /**
     * True for null, empty, or text made only of Character.isWhitespace characters; " a " gives
     * false.
     */
    public static boolean e(String str) {
        if (str != null) {
            int length = str.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * After the result.c_2.c check, every value except 3 gives true.
     */
    public static final boolean x(int i) {
        androidx.activity.result.c_2.c(i, "<this>");
        return i != 3;
    }

    /**
     * f0_2 providers answer through c(fqName); for others the answer is true only when w collects
     * nothing.
     */
    public static final boolean p(d0_2 provider, ia.c_2 fqName) {
        v8.i_2.f(provider, "<this>");
        v8.i_2.f(fqName, "fqName");
        if (provider instanceof f0_2) {
            return ((f0_2) provider).c(fqName);
        }
        return w(provider, fqName).isEmpty();
    }

    public static final List w(d0_2 provider, ia.c_2 fqName) {
        v8.i_2.f(provider, "<this>");
        v8.i_2.f(fqName, "fqName");
        ArrayList arrayList = new ArrayList<>();
        i(provider, fqName, arrayList);
        return arrayList;
    }

    /**
     * Two nulls are equal, and null never equals a non-null string.
     */
    public static boolean f(String str, String str2) {
        if (str == null) {
            return str2 == null;
        } else {
            return str.equals(str2);
        }
    }

    public static boolean g(String str) {
        return !e(str);
    }

    /**
     * Returns the SHA-1 of the UTF-8 bytes as lowercase hex, or null for blank input or any
     * exception.
     */
    public static String l(String str) {
        try {
            if (e(str)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(str.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // %02x prints a negative Byte as its unsigned value, so each byte gives two digits
                // and the result has 40 characters.
                buf.append(String.format("%02x", new Object[]{Byte.valueOf(digest[i])}));
            }
            return buf.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // 4-byte little-endian length prefix followed by the gzip data, Base64 encoded
    public static String m(String str) {
        try {
            // The prefix holds str.length(), the char count, not the UTF-8 byte count; length 300
            // is stored as bytes 2C 01 00 00.
            byte[] dst = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length()).array();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length());
            GZIPOutputStream gzs = new GZIPOutputStream(bos);
            gzs.write(str.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer, so toByteArray() after this holds the
            // complete gzip data.
            gzs.close();
            bos.close();
            byte[] tarArray = new byte[(bos.toByteArray().length + 4)];
            System.arraycopy(dst, 0, tarArray, 0, 4);
            System.arraycopy(bos.toByteArray(), 0, tarArray, 4, bos.toByteArray().length);
            // Flag 8 is Base64.URL_SAFE, so the output uses - and _ instead of + and /; any
            // exception yields an empty string.
            return Base64.encodeToString(tarArray, 8);
        } catch (Exception e) {
            return "";
        }
    }
}
