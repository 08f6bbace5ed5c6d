/*
 * Builds a legacy Glide module from its class name using reflection. loadModule looks the class
 * up, calls its no-argument constructor and checks that the instance is a LegacyGlideModule. Every
 * failure ends in an exception rather than a null result: a missing class gives
 * IllegalArgumentException, while failed construction or the wrong type gives RuntimeException.
 */
package app.glide;

import androidx.appcompat.widget.u0;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {

    public static LegacyGlideModule loadModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            // getDeclaredConstructor requires a no-argument constructor declared on the class
            // itself; every checked failure below is passed to throwInstantiationError.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            // throwInstantiationError always throws, so these returns are there only to satisfy
            // the compiler.
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            return null;
        }

        if (!(module instanceof LegacyGlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (LegacyGlideModule) module;
    }

    /**
     * Never returns normally; the caught exception is kept as the cause of the RuntimeException.
     */
    public static void throwInstantiationError(Class<?> clazz, Exception e) {
        throw new RuntimeException(u0.b("Unable to instantiate GlideModule implementation for ", clazz), e);
    }
}
