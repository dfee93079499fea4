/*
 * Asks the combo items pagination to load the next page: on each invoke it reads the current
 * handler from the shared MutableState and passes it the singleton load-next-page effect, wrapped
 * as a shared listing effect.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComboListingLoadNextPageAction implements Function0 {
    public final MutableState state;

    public ComboListingLoadNextPageAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Shared(ComboItemsEffect.Pagination.LoadNextPage.INSTANCE));
        return Unit.INSTANCE;
    }
}
