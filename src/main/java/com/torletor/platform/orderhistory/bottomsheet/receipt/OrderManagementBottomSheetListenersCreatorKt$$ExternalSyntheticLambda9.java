/*
 * Zero-argument callback for cancelling an order from the options sheet. It dispatches the shared
 * cancel Start effect and then an options-sheet state effect with both flags false, and returns
 * Unit.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.orderhistory.mvi.OrderCancelEffect;
import com.torletor.platform.orderhistory.mvi.OverlayEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda9 implements Function0 {
    public final Function1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda9(Function1 dispatch) {
        this.f$0 = dispatch;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 dispatch = this.f$0;
        dispatch.invoke(OrderCancelEffect.Start.INSTANCE);
        // This runs after the cancel start, so the sheet state change is dispatched only after the
        // cancel request has gone out.
        dispatch.invoke(new OverlayEffect.OptionsBottomSheet.State(false, false));
        return Unit.INSTANCE;
    }
}
