/*
 * Contract for a card field transition: build one animator set across the number, date and code
 * fields, and apply the number field's final state.
 */
package ru.velrovio.edit_card.editcard.animation;

import android.animation.AnimatorSet;

import ru.velrovio.edit_card.editcard.CardNumberEditText;
import ru.velrovio.edit_card.editcard.CvcEditText;
import ru.velrovio.edit_card.editcard.DateEditText;

public interface CardAnimation {

    AnimatorSet createFullAnimation(
        final CardNumberEditText numberField,
        final DateEditText dateField,
        final CvcEditText cvcField
    );

    void endState(final CardNumberEditText numberField);
}
