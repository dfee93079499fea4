/*
 * Sends the listing's back-navigation effect to the handler the shared MutableState holds when
 * invoked. The effect is a singleton and is passed as it is, not wrapped as a shared combo items
 * effect.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComboListingBackAction implements Function0 {
    public final MutableState state;

    public ComboListingBackAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Function1) this.state.getValue()).invoke(ComboListingEffect.Navigation.Back.INSTANCE);
        return Unit.INSTANCE;
    }
}
