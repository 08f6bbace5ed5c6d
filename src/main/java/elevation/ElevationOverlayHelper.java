package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.belvitec.game.app.R;

/**
 * 按 elevation（dp）给 surface 叠一层“抬升色”。
 * 覆盖规则：
 * - 仅当开启，且表面颜色（忽略 alpha）等于 surfaceColor，才按 elevation 叠一层 elevationOverlayColor
 */
public class ElevationOverlayHelper {

  // 强调色叠加层的 alpha
  public static final int OVERLAY_ACCENT_ALPHA = (int) Math.round(5.1000000000000005);

  /**
   * Set once from theme attributes; the colors fall back to 0 and the switch to false when an
   * attribute is missing.
   */
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;
  public final boolean enabled;

  public ElevationOverlayHelper(Context context) {
    enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
    surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    density = context.getResources().getDisplayMetrics().density; // px per dp
  }

  /** 按 elevation（dp）返回合成后的颜色；不满足条件则返回原色 */
  public int compositeOverlay(int baseColor, float elevationDp) {
    if (!enabled) {
      return baseColor;
    }
    // 只对颜色（忽略 alpha）等于 surfaceColor 的表面叠加
    final boolean isSurfaceColor = ColorUtils.setAlphaComponent(baseColor, 255) == surfaceColor;
    if (!isSurfaceColor) {
      return baseColor;
    }

    // 近似曲线：alpha = (4.5 * ln(1 + elevation) + 2) / 100，最大为 1
    float overlayAlpha = 0f;
    // Zero or negative elevation or density leaves overlayAlpha at 0, so no overlay or accent is
    // applied.
    if (!(density <= 0 || elevationDp <= 0)) {
      // Example: elevationDp 4 gives ln(1 + 4) ≈ 1.609, so (7.24 + 2) / 100 ≈ 0.092.
      overlayAlpha = ((float) Math.log1p(elevationDp) * 4.5f + 2f) / 100f;
      overlayAlpha = Math.min(overlayAlpha, 1f);
    }

    int alpha = Color.alpha(baseColor); // 保持原 alpha
    // Layers are composited on an opaque copy; the original alpha is put back at the end.
    int opaque = ColorUtils.setAlphaComponent(baseColor, 255);

    // 先与常规 overlay 合成
    int composited = MaterialColors.layer(opaque, overlayColor, overlayAlpha);

    // 再与 accent overlay 合成
    if (overlayAlpha > 0 && accentColor != Color.TRANSPARENT) {
      // OVERLAY_ACCENT_ALPHA rounds to 5, so the accent is applied at 5/255 alpha.
      int overlayAccent = ColorUtils.setAlphaComponent(accentColor, OVERLAY_ACCENT_ALPHA);
      composited = ColorUtils.compositeColors(overlayAccent, composited);
    }

    // 还原原本的 alpha
    return ColorUtils.setAlphaComponent(composited, alpha);
  }

}
