/*
 * Collapses the card number field to show only its trailing characters and reveals the date and
 * security code fields, as one AnimatorSet whose children run in parallel with staggered delays.
 * The characters before the last four fade out over 0–200 ms, the number field's animation factor
 * goes from 0 to 1 over 140–350 ms, and the date and code fields fade in over 350–550 ms. When the
 * set ends, endState fixes the number field's width to fit its trailing characters.
 */
package ru.velrovio.edit_card.editcard.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.Spannable;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

import ru.velrovio.edit_card.editcard.CardBaseField;
import ru.velrovio.edit_card.editcard.CardNumberEditText;
import ru.velrovio.edit_card.editcard.CvcEditText;
import ru.velrovio.edit_card.editcard.DateEditText;

public final class CardCloseAnimation implements CardAnimation {

    /**
     * Shared alpha property for both extra fields; it keeps no per-view state.
     */
    public static final CardFieldAlphaProperty CARD_FIELD_ALPHA = new CardFieldAlphaProperty();

    // Fades out all but the last 4 digits, shrinks the number field
    // and then fades in the date and cvc fields.
    @Override
    public AnimatorSet createFullAnimation(
        final CardNumberEditText numberField,
        final DateEditText dateField,
        final CvcEditText cvcField
    ) {
        final List<Animator> animatorList = new LinkedList<>();
        final MutableAlphaColorSpan alphaSpan = new MutableAlphaColorSpan(numberField.getCurrentTextColor());
        // For a 16-character text the span covers indexes 0 to 11, leaving the last four opaque;
        // text of four or fewer characters gets an empty span.
        numberField.getText().setSpan(
            alphaSpan,
            0,
            Math.max(numberField.length() - 4, 0),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        final ObjectAnimator spanAlpha = ObjectAnimator.ofInt(alphaSpan, MutableAlphaColorSpan.ALPHA, 255, 0);
        spanAlpha.setDuration(200);
        spanAlpha.setStartDelay(0);
        spanAlpha.addUpdateListener(valueAnimator -> {
            // The text can change while fading, so the span is reattached to the current length
            // minus four on each frame until short mode is on.
            if (!numberField.isShortMode) {
                final Spannable text = numberField.getText();
                final int max = Math.max(numberField.length() - 4, 0);
                text.setSpan(
                    alphaSpan,
                    0,
                    max,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        });
        animatorList.add(spanAlpha);

        final Animator resizeCard = ObjectAnimator.ofFloat(numberField, CardNumberEditText.ANIMATOR_FACTOR, 0F, 1F);
        resizeCard.setStartDelay(140);
        resizeCard.setDuration(210);
        resizeCard.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Short mode is turned on only after the resize finishes, which also stops the
                // span reattachment above.
                numberField.setShortMode(true);
            }
        });

        animatorList.add(resizeCard);

        final Property<CardBaseField, Float> cardFieldProperty = CARD_FIELD_ALPHA;
        // A null or gone-mode field is skipped; otherwise it is made visible at zero alpha so it
        // does not show before its delayed fade.
        if ((dateField != null) && !dateField.isGoneMode) {
            dateField.setVisibility(View.VISIBLE);
            dateField.setAlpha(0F);
            final Animator alphaAnimator = ObjectAnimator.ofFloat(
                dateField,
                cardFieldProperty,
                0F,
                1F
            );
            alphaAnimator.setDuration(200);
            alphaAnimator.setStartDelay(350);
            animatorList.add(alphaAnimator);
        }

        if ((cvcField != null) && !cvcField.isGoneMode) {
            cvcField.setVisibility(View.VISIBLE);
            cvcField.setAlpha(0F);
            final Animator alphaAnimator = ObjectAnimator.ofFloat(
                cvcField,
                cardFieldProperty,
                0F,
                1F
            );
            alphaAnimator.setDuration(200);
            alphaAnimator.setStartDelay(350);
            animatorList.add(alphaAnimator);
        }

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                endState(numberField);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Focus is cleared from the number field when the collapse begins, before
                // activateNext and scrollMax run.
                numberField.clearFocus();
                numberField.activateNext();
                numberField.scrollMax();
            }
        });
        return animatorSet;
    }

    @Override
    public void endState(final CardNumberEditText numberField) {
        final ViewGroup.LayoutParams layoutParams = numberField.getLayoutParams();
        // The pre-collapse width is stored in initialWidth only once; MATCH_PARENT and
        // WRAP_CONTENT are kept as those constants rather than a measured pixel width.
        if (!numberField.isWidthInitialized) {
            numberField.isWidthInitialized = true;
            final int layoutSize = numberField.getLayoutParams().width;
            if (layoutSize == ViewGroup.LayoutParams.MATCH_PARENT || layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                numberField.initialWidth = layoutSize;
            } else {
                numberField.initialWidth = numberField.getWidth();
            }
        }
        final String text = numberField.getText().toString();
        final int textLength = numberField.length();
        // Width is fitted to the last six characters: for a 16-character text, substring(10, 16)
        // is measured and the total padding on both sides is added.
        final String endText = text.substring(Math.max(textLength - 6, 0), textLength);
        final float textWidth = numberField.getPaint().measureText(endText);

        final int finalWidth = (int) textWidth
            + numberField.getTotalPaddingLeft()
            + numberField.getTotalPaddingRight();

        layoutParams.width = finalWidth;
        numberField.onCardChanged();
        // The span is not removed here, so the leading characters stay transparent while the field
        // is short.
        numberField.setAnimationFactor(0F);
        numberField.setLayoutParams(layoutParams);
    }
}
