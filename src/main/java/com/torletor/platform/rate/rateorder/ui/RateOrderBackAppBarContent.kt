/*
 * Supplies a back-navigation title bar as a composable lambda, turning a back tap into a
 * `BackPressed` intent sent through the given callback.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class RateOrderBackAppBarContent(
    private val onIntent: (RateOrderIntent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on `onIntent`, so the same lambda instance is reused across recompositions and is
        // only rebuilt when a different callback arrives.
        val onBack = remember(onIntent) {
            { onIntent(RateOrderIntent.BackPressed) }
        }

        // The title slot always receives `lambda$209131066` from
        // `ComposableSingletons$RateOrderScreenLentaContentKt`, whatever the state.
        CustomTitleAppBar(
            title = `ComposableSingletons$RateOrderScreenLentaContentKt`.`lambda$209131066`,
            navigationAction = NavigationAction.Back(onBack)
        )
    }
}
