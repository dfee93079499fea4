package ru.velrovio.edit_card.editcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Card entry row of a saved or new card, inflated from rv_item_payment_card_single.
 */
public class EditCard extends LinearLayout {

    public EditCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
