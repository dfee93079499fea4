/*
 * Zero-argument callback that dispatches a navigation effect to open order editing with its flag
 * set to false, then returns Unit as Function0 requires.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.orderhistory.mvi.NavigationEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda11 implements Function0 {
    public final Function1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda11(Function1 dispatch) {
        this.f$0 = dispatch;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 dispatch = this.f$0;
        // Only this one effect is sent, and nothing else is changed here.
        dispatch.invoke(new NavigationEffect.OpenOrderEdit(false));
        return Unit.INSTANCE;
    }
}
