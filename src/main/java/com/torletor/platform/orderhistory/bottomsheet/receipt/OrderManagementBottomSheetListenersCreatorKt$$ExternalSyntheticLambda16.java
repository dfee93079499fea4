/*
 * One-argument callback that takes an order id, dispatches a hide-order analytics effect for that
 * id and then dispatches the effect that opens the hide-order dialog.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.orderhistory.mvi.AnalyticsEffect;
import com.torletor.platform.orderhistory.mvi.OverlayEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda16 implements Function1 {
    public final Function1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda16(Function1 dispatch) {
        this.f$0 = dispatch;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object orderIdArg) {
        String orderId = (String) orderIdArg;
        // A null id throws NullPointerException here, before either effect is dispatched.
        orderId.getClass();
        Function1 dispatch = this.f$0;
        dispatch.invoke(new AnalyticsEffect.HideOrderPressed(orderId));
        // The dialog effect is a shared instance and carries no id; only the analytics effect
        // receives it.
        dispatch.invoke(OverlayEffect.OrderHide.OpenHideOrderDialog.INSTANCE);
        return Unit.INSTANCE;
    }
}
