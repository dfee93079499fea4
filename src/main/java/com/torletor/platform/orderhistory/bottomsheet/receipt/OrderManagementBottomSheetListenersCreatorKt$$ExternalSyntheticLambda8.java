/*
 * One-argument callback that casts its argument to a String, checks it is not null and passes it
 * to the captured callback, returning Unit afterwards.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda8 implements Function1 {
    public final CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda1 f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda8(CmsComboCarouselWidgetReducer$$ExternalSyntheticLambda1 callback) {
        this.f$0 = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object textArg) {
        String text = (String) textArg;
        // A null argument stops here with NullPointerException, and a value of another type has
        // already failed the cast, so neither reaches the captured callback.
        text.getClass();
        this.f$0.invoke(text);
        return Unit.INSTANCE;
    }
}
