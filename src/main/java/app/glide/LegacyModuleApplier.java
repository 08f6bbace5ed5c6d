/*
 * Contract through which a module adjusts options on Glide's builder.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyModuleApplier {
    void applyOptions(Context context, GlideBuilder builder);
}
