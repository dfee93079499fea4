/*
 * Zero-argument callback that dispatches the shared Start instance of the payment-type loading
 * effect through the captured dispatch function, then returns Unit.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.orderhistory.mvi.PaymentEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda14 implements Function0 {
    public final Function1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda14(Function1 dispatch) {
        this.f$0 = dispatch;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 dispatch = this.f$0;
        // The singleton INSTANCE is reused on every call, so no effect object is allocated per
        // invocation.
        dispatch.invoke(PaymentEffect.LoadPaymentType.Start.INSTANCE);
        return Unit.INSTANCE;
    }
}
