/*
 * Adapts a button tap into a deeplink call. invoke() reads the button's deeplink at call time, so
 * later changes to the button are seen. It passes that deeplink to the wrapped function and
 * returns Unit, ignoring the function's result.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderStatusCardActionButtonDeeplinkAction implements Function0 {
    public final Function1 function;
    public final OrderStatusCardActionButton button;

    public OrderStatusCardActionButtonDeeplinkAction(Function1 function, OrderStatusCardActionButton button) {
        this.function = function;
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.function.invoke(this.button.getDeeplink());
        return Unit.INSTANCE;
    }
}
