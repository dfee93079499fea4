/*
 * Zero-argument callback that dispatches one order-editing effect, the edit-order dialog check
 * with false as its only flag, and then returns Unit.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda10 implements Function0 {
    public final Function1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda10(Function1 dispatch) {
        this.f$0 = dispatch;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 dispatch = this.f$0;
        // A new effect instance is created on each invocation, so repeated calls dispatch separate
        // effect objects.
        dispatch.invoke(new OrderEditingEffect.EditOrderDialog.CheckForShowing(false));
        return Unit.INSTANCE;
    }
}
