/*
 * Three-argument callback for rating an order from order control. Given an order id, a date and a
 * rating text, it dispatches an OrderRate analytics effect tagged ORDER_CONTROL and then a rating
 * navigation effect with a true flag.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.orderhistory.mvi.AnalyticsEffect;
import com.torletor.platform.orderhistory.mvi.NavigationEffect;
import com.torletor.platform.rate.analytics.RateSource;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda4 implements Function3 {
    public final Function1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda4(Function1 dispatch) {
        this.f$0 = dispatch;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object orderIdArg, Object dateArg, Object ratingArg) {
        String orderId = (String) orderIdArg;
        Date date = (Date) dateArg;
        String rating = (String) ratingArg;
        // Only the id is null-checked: a null id throws NullPointerException and nothing is
        // dispatched, while a null date or rating passes through.
        orderId.getClass();
        Function1 dispatch = this.f$0;
        dispatch.invoke(new AnalyticsEffect.OrderRate(orderId, RateSource.ORDER_CONTROL, date, rating));
        // The same three values are reused for navigation, so both effects describe one rating,
        // and analytics is always sent first.
        dispatch.invoke(new NavigationEffect.OrderRate(orderId, date, rating, true));
        return Unit.INSTANCE;
    }
}
