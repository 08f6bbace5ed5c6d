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
     * context is used only for the package-name check; context2 supplies the resources. A non-null
     * theme is wrapped around context2.
     */
    public static Drawable getDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        Context themedContext;
        try {
            if (useCompatLoader) {
                if (theme != null) {
                    themedContext = new ThemedContextWrapper(context2, theme);
                } else {
                    themedContext = context2;
                }
                return CompatResources.getDrawable(themedContext, i);
            }
        } catch (NoClassDefFoundError unused) {
            // After this, every later call on any thread goes straight to the framework path.
            useCompatLoader = false;
        } catch (IllegalStateException e) {
            // Within the same package the error is rethrown. For another package, the drawable is
            // loaded through context2 directly.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            Object lock = ContextDrawables.lock;
            return ContextDrawables.ContextApi.getDrawable(context2, i);
        } catch (Resources.NotFoundException unused2) {
            // Falls back to the framework loader below.
        }
        // A null theme falls back to context2's own theme.
        Resources.Theme resolvedTheme = theme == null ? context2.getTheme() : theme;
        Resources resources = context2.getResources();
        ThreadLocal<TypedValue> typedValueCache = ResourceDrawables.typedValueCache;
        return ResourceDrawables.ResourcesApi.getDrawable(resources, i, resolvedTheme);
    }
}
