/*
 * One-argument callback that accepts text, requires it to be non-null, hands it to the captured
 * callback and returns Unit.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda7 implements Function1 {
    public final CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda0 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda7(CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda0 callback) {
        this.f$0 = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object textArg) {
        String text = (String) textArg;
        // Null text throws NullPointerException here, so the captured callback only ever receives
        // a non-null String; a non-String argument fails at the cast.
        text.getClass();
        this.f$0.invoke(text);
        return Unit.INSTANCE;
    }
}
