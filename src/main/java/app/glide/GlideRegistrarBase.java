/*
 * Empty default for registerComponents, so subclasses that add no components can leave it out.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideRegistrarBase implements ComponentRegistrar {
    @Override
    public void registerComponents(Context context, Glide glide,
            Registry registry) {
    }
}
