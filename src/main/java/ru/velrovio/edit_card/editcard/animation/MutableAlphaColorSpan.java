/*
 * Colors text through a single ARGB int whose alpha byte is animated via the ALPHA property; as an
 * UpdateAppearance span it changes drawing only, not text metrics.
 */
package ru.velrovio.edit_card.editcard.animation;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Property;

/**
 * Text color span whose alpha can be animated.
 */
public final class MutableAlphaColorSpan extends CharacterStyle implements UpdateAppearance {

    public static final Property<MutableAlphaColorSpan, Integer> ALPHA = new Property<MutableAlphaColorSpan, Integer>(Integer.class, "span_alpha") {

        @Override
        public Integer get(MutableAlphaColorSpan object) {
            // Reads alpha back from color, not from the alpha field.
            return object.color >>> 24;
        }

        @Override
        public void set(MutableAlphaColorSpan object, Integer value) {
            object.setAlpha(value);
        }
    };

    public int alpha;
    public int color;

    public MutableAlphaColorSpan(final int color) {
        this.color = color;
    }

    public final void setAlpha(final int alpha) {
        this.alpha = alpha;
        // Only the top byte changes: with color 0xFF112233, setAlpha(128) gives 0x80112233; values
        // are expected in 0–255.
        color = (color & 0x00FFFFFF) | (alpha << 24);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
    }
}
