/*
 * Draws the builder's shape filled with the builder's color, then draws one text string centered
 * on it with a separate paint. The text size follows the drawn bounds unless a size is set, and
 * alpha and the color filter act on the text paint.
 */
package app.intent;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class LetterDrawable extends ShapeDrawable {
    public final int intrinsicHeight;
    public final int intrinsicWidth;

    public final String letter;
    public final int fontSize;
    public final Paint paint;

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text paint changes; the shape fill keeps ShapeDrawable's own paint.
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        super.draw(canvas);

        Rect bounds = this.getBounds();
        bounds.getClass();
        // Saved so that restoreToCount undoes the translate below.
        int count = canvas.save();
        canvas.translate((float) bounds.left, (float) bounds.top);
        // Both intrinsic sizes are always -1, so the bounds decide the size.
        int width = this.intrinsicWidth;
        if (width < 0) width = bounds.width();
        int height = this.intrinsicHeight;
        if (height < 0) height = bounds.height();

        float textSize;
        int size = fontSize;
        if (size < 0) {
            // Integer division happens before the cast: bounds of 120 by 80 give a minimum of 80
            // and a text size of 40.
            textSize = (float) (Math.min(width, height) / 2);
        } else {
            textSize = (float) size;
        }

        this.paint.setTextSize(textSize);
        float centerY = (float) (height / 2);
        float descent = this.paint.descent();
        // Ascent is negative, so this moves the baseline below the center to center the glyph:
        // height 80, ascent -30 and descent 8 give 40 - (-22)/2 = 51.
        float textY = centerY - (this.paint.ascent() + descent) / 2.0F;
        // Half the width serves as x because the paint uses Align.CENTER.
        float textX = ((float) width / 2.0F);
        canvas.drawText(this.letter, textX, textY, this.paint);
        canvas.restoreToCount(count);
    }

    public LetterDrawable(Builder builder) {
        super(builder.shape);
        this.intrinsicHeight = -1;
        this.intrinsicWidth = -1;
        this.letter = builder.text;

        int color = builder.color;

        // The builder default is -1, which makes draw size the text from the bounds.
        this.fontSize = builder.builderFontSize;

        this.paint = new Paint();
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
        this.paint.setFakeBoldText(false);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(builder.typeface);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStrokeWidth(0.0F);
        Paint strokePaint = new Paint();
        int r = (int) ((float)Color.red(color) * 0.9F);
        int g = (int) ((float)Color.green(color) * 0.9F);
        int b = (int) ((float)Color.blue(color) * 0.9F);
        strokePaint.setColor(Color.rgb(r, g, b));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.0F);

        // ShapeDrawable's own paint fills the shape in super.draw.
        Paint fillPaint = this.getPaint();

        fillPaint.getClass();
        fillPaint.setColor(color);
    }

    public static final class Builder {

        /**
         * Fixed at -1 by the constructor; only text, color and shape can be changed.
         */
        public final int builderFontSize;
        public final Typeface typeface;
        public String text = "";
        public int color = -7829368;
        public RectShape shape = new RectShape();

        public Builder() {
            // Picked by family name and set on the text paint in the LetterDrawable constructor.
            this.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            this.builderFontSize = -1;
        }
    }
}
