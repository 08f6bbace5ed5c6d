/*
 * Module base with empty hooks: it inherits a no-op registerComponents and adds a no-op
 * applyOptions, so subclasses override only the hook they use.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideModuleBase extends GlideRegistrarBase implements LegacyModuleApplier {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {}
}
