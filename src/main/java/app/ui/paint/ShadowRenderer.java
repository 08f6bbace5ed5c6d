/*
 * Keeps paints, a path and three shadow colors. updateColors derives the three colors from one
 * base color by changing only the alpha, and sets the base paint to the start color.
 */
package app.ui.paint;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * 阴影渲染所用的画笔与颜色
 */
public class ShadowRenderer {
    public static final int[] colorsBuffer = new int[3];
    /**
     * These arrays are static, so all renderers share them; colorsBuffer has as many entries as
     * stops, and colorsBuffer2 as many as stops2.
     */
    public static final float[] stops = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] colorsBuffer2 = new int[4];
    public static final float[] stops2 = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public final Path path = new Path();
    public Paint paint = new Paint();
    public final Paint basePaint = new Paint();
    public final Paint fillPaint;
    public final Paint strokePaint;
    public int startColor;
    public int middleColor;
    public int endColor;
    public ShadowRenderer() {
        this.updateColors(Color.BLACK);
        this.paint.setColor(Color.TRANSPARENT);
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint(this.fillPaint);
    }
    public void updateColors(int color) {
        // Alpha values of 68, 20 and 0 out of 255: for black this gives 0x44000000, 0x14000000 and
        // a fully transparent end.
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.middleColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.basePaint.setColor(this.startColor);
    }

}
