package image.decode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import compat.CompatResources;

import content.ContextDrawables;

import res.ResourceDrawables;

import wrapper.ThemedContextWrapper;

/**
 * Loads a drawable resource, trying the compat loader first and falling back to the framework
 * Resources path.
 */
public final class DrawableLoader {

    // Cleared once the compat loader turns out to be missing at runtime.
    public static volatile boolean useCompatLoader = true;

    /**
     * context is used only for the package-name check; targetContext supplies the resources. A
     * non-null theme is wrapped around targetContext.
     */
    public static Drawable getDrawable(Context context, Context targetContext, int id, Resources.Theme theme) {
        Context themedContext;
        try {
            if (useCompatLoader) {
                if (theme != null) {
                    themedContext = new ThemedContextWrapper(targetContext, theme);
                } else {
                    themedContext = targetContext;
                }
                return CompatResources.getDrawable(themedContext, id);
            }
        } catch (NoClassDefFoundError unused) {
            // After this, every later call on any thread goes straight to the framework path.
            useCompatLoader = false;
        } catch (IllegalStateException e) {
            // Within the same package the error is rethrown. For another package, the drawable is
            // loaded through targetContext directly.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            Object lock = ContextDrawables.lock;
            return ContextDrawables.ContextApi.getDrawable(targetContext, id);
        } catch (Resources.NotFoundException unused2) {
            // Falls back to the framework loader below.
        }
        // A null theme falls back to targetContext's own theme.
        Resources.Theme resolvedTheme = theme == null ? targetContext.getTheme() : theme;
        Resources resources = targetContext.getResources();
        ThreadLocal<TypedValue> typedValueCache = ResourceDrawables.typedValueCache;
        return ResourceDrawables.ResourcesApi.getDrawable(resources, id, resolvedTheme);
    }
}
