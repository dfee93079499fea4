/*
 * Zero-argument callback that, when invoked, sends one navigation effect through the captured
 * dispatch function and then returns Unit; the effect asks for the support FAQ with the
 * ORDER_HISTORY source.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.faq.faq.FaqSource;
import com.torletor.platform.orderhistory.mvi.NavigationEffect;
import com.torletor.platform.support.navigation.SupportCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda1 implements Function0 {
    public final Function1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda1(Function1 dispatch) {
        // The dispatch function is kept for the object's lifetime and called on every invoke, and
        // a new effect object is built on each call.
        this.f$0 = dispatch;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 dispatch = this.f$0;
        dispatch.invoke(new NavigationEffect.Support(new SupportCommand.Faq(FaqSource.ORDER_HISTORY)));
        return Unit.INSTANCE;
    }
}
