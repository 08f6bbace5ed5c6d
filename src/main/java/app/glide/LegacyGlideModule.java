/*
 * Joins component registration and builder options into one module type, the type
 * GlideModuleLoader checks for.
 */
package app.glide;

@Deprecated
public interface LegacyGlideModule extends ComponentRegistrar, LegacyModuleApplier {}
