/*
 * Function that returns the carousel name held in a ComboListingState; passing anything else
 * throws ClassCastException at the cast.
 */
package com.torletor.platform.combo.combolisting;

import com.torletor.platform.combo.combolisting.mvi.ComboListingState;

import kotlin.jvm.functions.Function1;

public final class ComboCarouselNameSelector implements Function1 {
    @Override
    public final Object invoke(Object comboListingState) {
        return ((ComboListingState) comboListingState).getComboCarouselName();
    }
}
