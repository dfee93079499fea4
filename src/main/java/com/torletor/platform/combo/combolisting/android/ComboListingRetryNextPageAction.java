/*
 * Retries loading the next page of combo items: each invoke fetches the current handler from the
 * shared MutableState and gives it the singleton retry-next-page effect, wrapped as a shared
 * listing effect, then returns Unit.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComboListingRetryNextPageAction implements Function0 {
    public final MutableState state;

    public ComboListingRetryNextPageAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Shared(ComboItemsEffect.Pagination.RetryNextPage.INSTANCE));
        return Unit.INSTANCE;
    }
}
