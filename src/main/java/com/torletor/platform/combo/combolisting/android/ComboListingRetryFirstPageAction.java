/*
 * Retries loading the first page of combo items: each invoke reads the handler currently stored in
 * the shared MutableState and passes it the singleton retry-first-page effect, wrapped as a shared
 * listing effect.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComboListingRetryFirstPageAction implements Function0 {
    public final MutableState state;

    public ComboListingRetryFirstPageAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Function1) this.state.getValue()).invoke(new ComboListingEffect.Shared(ComboItemsEffect.Pagination.RetryFirstPage.INSTANCE));
        return Unit.INSTANCE;
    }
}
