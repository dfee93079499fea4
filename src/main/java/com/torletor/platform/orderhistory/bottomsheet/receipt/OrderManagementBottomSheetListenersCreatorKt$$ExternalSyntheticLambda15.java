/*
 * Zero-argument callback for repeating an order from the options sheet. It reads the captured
 * sheet state, dispatches a repeat-order Start effect, and then dispatches an options-sheet state
 * effect with both flags false. The first Start flag depends on whether either code marks the
 * order as cancelled.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.cart.entity.order.OrderStatusCode;
import com.torletor.platform.entity.cart.OrderStateCode;
import com.torletor.platform.orderhistory.OrdersHistoryViewState;
import com.torletor.platform.orderhistory.mvi.OverlayEffect;
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda15 implements Function0 {
    public final Function1 f$0;
    public final OrdersHistoryViewState.OrderOptionsBottomSheetViewState f$1;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda15(Function1 dispatch, OrdersHistoryViewState.OrderOptionsBottomSheetViewState orderOptionsBottomSheetViewState) {
        this.f$0 = dispatch;
        this.f$1 = orderOptionsBottomSheetViewState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 dispatch = this.f$0;
        OrdersHistoryViewState.OrderOptionsBottomSheetViewState orderOptionsBottomSheetViewState = this.f$1;
        // The first flag is false when the state code or the status code is CANCELLED, and true
        // only when neither is; for example, state CANCELLED with any status gives false. The
        // second flag is always true.
        dispatch.invoke(new RepeatOrderEffect.Start((orderOptionsBottomSheetViewState.getStateCode() == OrderStateCode.CANCELLED || orderOptionsBottomSheetViewState.getStatusCode() == OrderStatusCode.CANCELLED) ? false : true, true));
        // This is dispatched second, after the repeat request has already gone out.
        dispatch.invoke(new OverlayEffect.OptionsBottomSheet.State(false, false));
        return Unit.INSTANCE;
    }
}
