/*
 * Reverses the collapse: the number field returns to its initial width, its leading characters
 * fade back in, and the date and security code fields fade out and are set GONE. All children play
 * together with staggered delays: code field 0–150 ms, date field 80–230 ms, animation factor 1 to
 * 0 over 90–290 ms, and hidden characters fading in over 290–540 ms. Layout is restored when the
 * set starts, and endState strips the fading spans and returns focus and the cursor to the number
 * field.
 */
package ru.velrovio.edit_card.editcard.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.Selection;
import android.text.Spannable;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import java.util.LinkedList;
import java.util.List;

import ru.velrovio.edit_card.editcard.CardBaseField;
import ru.velrovio.edit_card.editcard.CardNumberEditText;
import ru.velrovio.edit_card.editcard.CvcEditText;
import ru.velrovio.edit_card.editcard.DateEditText;

public final class CardOpenAnimation implements CardAnimation {

    public static final CardFieldAlphaProperty CARD_FIELD_ALPHA = new CardFieldAlphaProperty();

    // Expands the number field back, fades the hidden digits in
    // and fades out the date and cvc fields.
    @Override
    public AnimatorSet createFullAnimation(
        final CardNumberEditText numberField,
        final DateEditText dateField,
        final CvcEditText cvcField
    ) {
        final AnimatorSet animatorSet = new AnimatorSet();
        final List<Animator> animatorList = new LinkedList<>();
        final MutableAlphaColorSpan alphaSpan = new MutableAlphaColorSpan(numberField.getPaint().getColor());
        // Alpha is zero as soon as the span is attached, so the leading characters stay hidden
        // through the 290 ms start delay.
        alphaSpan.setAlpha(0);
        final Spannable text = numberField.getText();
        final int textLength = numberField.length();
        // hide all but the last 4 symbols
        text.setSpan(
            alphaSpan,
            0,
            Math.max(textLength - 4, 0),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // fade the hidden symbols in
        final ObjectAnimator alphaAnim = ObjectAnimator.ofInt(alphaSpan, MutableAlphaColorSpan.ALPHA, 0, 255);
        alphaAnim.setDuration(250);
        alphaAnim.setStartDelay(290);
        alphaAnim.setInterpolator(new AccelerateInterpolator());
        alphaAnim.addUpdateListener(valueAnimator -> {
            // follow the current text color
            final int color = numberField.getPaint().getColor();
            // setAlpha rebuilds color from its low 24 bits, so copying the paint color first and
            // then reapplying the current alpha keeps the animated transparency on the latest text
            // color.
            alphaSpan.color = color;
            alphaSpan.setAlpha(alphaSpan.alpha);
            // Reattached on every frame so the span keeps covering all but the last four
            // characters if the text length changes.
            numberField.getText().setSpan(
                alphaSpan,
                0,
                Math.max(numberField.length() - 4, 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        });
        animatorList.add(alphaAnim);

        final Animator openAnimator = ObjectAnimator.ofFloat(numberField, CardNumberEditText.ANIMATOR_FACTOR, 1F, 0F);
        openAnimator.setDuration(200);
        openAnimator.setStartDelay(90);
        animatorList.add(openAnimator);

        final Property<CardBaseField, Float> cardFieldProperty = CARD_FIELD_ALPHA;

        if ((dateField != null) && !dateField.isGoneMode) {
            dateField.setVisibility(View.VISIBLE);
            final Animator fieldHideAnim = ObjectAnimator.ofFloat(
                dateField,
                cardFieldProperty,
                1F,
                0F
            );
            fieldHideAnim.setDuration(150);
            fieldHideAnim.setStartDelay(80);
            fieldHideAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Set GONE after the fade so the hidden field takes no space in the layout.
                    dateField.setVisibility(View.GONE);
                }
            });
            animatorList.add(fieldHideAnim);
        }

        if ((cvcField != null) && !cvcField.isGoneMode) {
            final Animator fieldHideAnim = ObjectAnimator.ofFloat(
                cvcField,
                cardFieldProperty,
                1F,
                0F
            );
            fieldHideAnim.setDuration(150);
            fieldHideAnim.setStartDelay(0);
            fieldHideAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    cvcField.setVisibility(View.GONE);
                }
            });
            animatorList.add(fieldHideAnim);
        }

        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                endState(numberField);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                final ViewGroup.LayoutParams layoutParams = numberField.getLayoutParams();
                // Done at start rather than at end so the number field is already full width while
                // its contents animate; scrollMax is posted so it runs after this callback, once
                // the new width has been requested.
                numberField.setShortMode(false);
                numberField.setAnimationFactor(1F);
                layoutParams.width = numberField.getInitialWidth();
                numberField.setLayoutParams(layoutParams);
                numberField.post(numberField::scrollMax);
            }
        });
        return animatorSet;
    }

    @Override
    public void endState(final CardNumberEditText numberField) {
        final Spannable text = numberField.getText();
        final MutableAlphaColorSpan[] spans = text.getSpans(
            0,
            numberField.getText().length(),
            MutableAlphaColorSpan.class
        );
        // Removes every MutableAlphaColorSpan over the whole text, including one left by the close
        // animation, so all characters draw in the normal text color.
        if (spans != null) {
            for (MutableAlphaColorSpan mutableSpan : spans) {
                text.removeSpan(mutableSpan);
            }
        }
        numberField.requestFocus();
        // The cursor move is posted so it runs after the current callback, placing the cursor
        // after the last character.
        numberField.post(() -> Selection.setSelection(numberField.getText(), numberField.length()));
        numberField.onCardChanged();
        numberField.setAnimationFactor(0F);
    }

}
