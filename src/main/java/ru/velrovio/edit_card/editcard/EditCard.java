package ru.velrovio.edit_card.editcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EditCard extends LinearLayout {

    public EditCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
