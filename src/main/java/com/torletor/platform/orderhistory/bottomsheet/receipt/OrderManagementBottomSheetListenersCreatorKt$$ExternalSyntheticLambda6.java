/*
 * One-argument callback that casts its argument to a String, rejects null, and forwards the text
 * to the captured callback, returning Unit whatever that callback returns.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda6 implements Function1 {
    public final CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda6(CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda1 callback) {
        this.f$0 = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object textArg) {
        String text = (String) textArg;
        // Throws NullPointerException for null text before the captured callback runs; a
        // non-String argument already fails at the cast above.
        text.getClass();
        this.f$0.invoke(text);
        return Unit.INSTANCE;
    }
}
