/*
 * Turns a combo id from the listing UI into an add-to-cart request: invoke unboxes the Long, reads
 * the effect handler held in the shared MutableState, and passes it the cart effect wrapped as a
 * shared combo items effect.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComboListingAddToCartAction implements Function1 {
    public final MutableState state;

    public ComboListingAddToCartAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Long, or the cast or unboxing throws.
        long comboId = ((Long) obj).longValue();
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Shared(new ComboItemsEffect.Cart.AddToCartClicked(comboId)));
        return Unit.INSTANCE;
    }
}
