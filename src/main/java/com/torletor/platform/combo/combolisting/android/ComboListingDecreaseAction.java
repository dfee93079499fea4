/*
 * Turns a decrease tap on a combo into a cart effect: the Long id is unboxed, wrapped as a shared
 * combo items decrease effect, and given to the handler the shared MutableState holds at call
 * time.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComboListingDecreaseAction implements Function1 {
    public final MutableState state;

    public ComboListingDecreaseAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long comboId = ((Long) obj).longValue();
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Shared(new ComboItemsEffect.Cart.DecreaseClicked(comboId)));
        return Unit.INSTANCE;
    }
}
