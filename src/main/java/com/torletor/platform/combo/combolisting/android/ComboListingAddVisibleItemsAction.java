/*
 * Forwards the ids of combos the listing UI reports as visible to the current effect handler in
 * the shared MutableState, wrapped as a shared combo items analytics effect.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComboListingAddVisibleItemsAction implements Function1 {
    public final MutableState state;

    public ComboListingAddVisibleItemsAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List comboIds = (List) obj;
        // Throws NullPointerException on a null list before any effect is dispatched.
        comboIds.getClass();
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Shared(new ComboItemsEffect.Analytics.AddVisibleItems(comboIds)));
        return Unit.INSTANCE;
    }
}
