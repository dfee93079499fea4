/*
 * Reports a tap on a combo by passing its id, unboxed from the Long argument, to the current
 * handler in the shared MutableState as a navigation effect, without the shared combo items
 * wrapper.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComboListingComboClickAction implements Function1 {
    public final MutableState state;

    public ComboListingComboClickAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long comboId = ((Long) obj).longValue();
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Navigation.ComboClicked(comboId));
        return Unit.INSTANCE;
    }
}
