/*
 * Zero-argument callback that has no side effects and simply returns Unit.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda5 implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
