/*
 * Exposes a card field's view alpha as a named float Property so ObjectAnimator can fade the date
 * and code fields without reflection.
 */
package ru.velrovio.edit_card.editcard.animation;

import android.util.Property;

import ru.velrovio.edit_card.editcard.CardBaseField;

public final class CardFieldAlphaProperty extends Property<CardBaseField, Float> {

    public CardFieldAlphaProperty() {
        super(Float.class, "card_field_alpha");
    }

    @Override
    public Float get(CardBaseField object) {
        return object.getAlpha();
    }

    @Override
    public void set(CardBaseField object, Float value) {
        object.setAlpha(value);
    }
}
