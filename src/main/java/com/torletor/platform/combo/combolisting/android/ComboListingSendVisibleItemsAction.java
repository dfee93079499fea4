/*
 * Triggers the analytics send-visible-items step, the no-argument counterpart to the action that
 * adds visible ids: each invoke reads the handler in the shared MutableState and passes it the
 * singleton effect, wrapped as a shared listing effect.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComboListingSendVisibleItemsAction implements Function0 {
    public final MutableState state;

    public ComboListingSendVisibleItemsAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Shared(ComboItemsEffect.Analytics.SendVisibleItems.INSTANCE));
        return Unit.INSTANCE;
    }
}
