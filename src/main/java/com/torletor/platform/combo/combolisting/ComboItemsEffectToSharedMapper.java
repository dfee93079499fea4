/*
 * Wraps an effect from the combo-items layer in ComboListingEffect.Shared so it can travel as a
 * combo-listing effect; SharedEffectUnwrapper does the reverse.
 */
package com.torletor.platform.combo.combolisting;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.jvm.functions.Function1;

public final class ComboItemsEffectToSharedMapper implements Function1 {
    @Override
    public final Object invoke(Object comboItemsEffect) {
        return new ComboListingEffect.Shared((ComboItemsEffect) comboItemsEffect);
    }
}
