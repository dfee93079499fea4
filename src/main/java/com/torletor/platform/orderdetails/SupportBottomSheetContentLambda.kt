/*
 * Composable body run in a column scope that shows the support-methods sheet content for the
 * current support view state. It first records whether the scope changed. It then remembers two
 * callbacks built from uiEffect, one taking the selected method and one taking no argument, and
 * rebuilds both only when uiEffect changes.
 */
package com.torletor.platform.orderdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.support.ui.SupportViewState
import ru.talrolor.ui.loyalty.integrations.LoyaltyAnalyticsImplSupportMethodLambda

class SupportBottomSheetContentLambda(
    val state: OrderDetailsViewState,
    val uiEffect: Function1<OrderDetailsEffect, Unit>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(SupportModalSheet: ColumnScope, composer: Composer, changed: Int) {
        var i = changed
        // When the incoming flags carry no verdict for the scope, composer.changed decides,
        // setting 4 if the scope changed and 2 if it did not.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(SupportModalSheet)) 4 else 2
        }
        if (composer.shouldExecute((i and 0x13) != 18, i and 1)) {
            val supportViewState: SupportViewState = state.supportBottomSheetViewState.supportViewState
            val function1 = uiEffect
            val changed1 = composer.changed(function1)
            var rememberedValue = composer.rememberedValue()
            val empty = Composer.Empty
            // The method-selected callback is created on first composition or when uiEffect is a
            // new instance; otherwise the stored one is reused.
            if (changed1 || rememberedValue === empty) {
                rememberedValue = LoyaltyAnalyticsImplSupportMethodLambda(function1, 1)
                composer.updateRememberedValue(rememberedValue)
            }
            val onMethodSelected = rememberedValue as Function1<Any?, Unit>
            val changed2 = composer.changed(function1)
            var rememberedValue2 = composer.rememberedValue()
            // The second slot holds the no-argument callback; slot order must stay the same across
            // recompositions.
            if (changed2 || rememberedValue2 === empty) {
                rememberedValue2 = SupportBottomSheetCallbackLambda(function1)
                composer.updateRememberedValue(rememberedValue2)
            }
            // The mask 0xe keeps only bits 2, 4 and 8 of the flags, which are the ones set by the
            // scope check above, and passes them on for the scope argument.
            SupportMethodsBottomSheetContent(SupportModalSheet, supportViewState, onMethodSelected, rememberedValue2 as Function0<Unit>, composer, i and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
