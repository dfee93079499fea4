/*
 * Draws a filled, anti-aliased circle of a fixed radius and color. It sizes itself to the circle's
 * diameter plus the stroke width.
 */
package spay.payment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircleView extends View {

    public int strokeWidth;
    public int radius;
    public final Paint paint;
    public final float center;

    public CircleView(final Context context, final int radius, final int color) {
        super(context);
        // Overwritten by the constructor argument two lines below.
        this.radius = 10;
        this.paint = new Paint();
        this.radius = radius;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // strokeWidth is still 0 here, so center equals radius; for example, radius 12 gives 12.0,
        // and later setStrokeWidth calls do not move it.
        this.center = radius + (strokeWidth / 2);
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float f = radius;
        final float c1 = center;
        // Uses the same coordinate for x and y, so the circle sits on the view's diagonal, centred
        // at (center, center).
        canvas.drawCircle(c1, c1, f, paint);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The side is twice the radius plus the stroke; for example, radius 12 with stroke 4 gives
        // 28, whatever the parent's measure specs say.
        final int size = radius * 2 + this.strokeWidth;
        setMeasuredDimension(size, size);
    }

    /**
     * Only changes the measured size, and only at the next measure pass; center keeps its value
     * from the constructor.
     */
    public final void setStrokeWidth(final int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
