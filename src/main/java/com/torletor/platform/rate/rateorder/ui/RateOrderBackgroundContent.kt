/*
 * Wraps the rate-order screen for the given view model in the default application background
 * composable, passing the screen as its content.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.rate.rateorder.RateOrderViewModel

internal class RateOrderBackgroundContent(
    private val model: RateOrderViewModel
) {
    @Composable
    operator fun invoke() = DefaultApplicationBackground(
        content = {
            RateOrderScreen(model)
        }
    )
}
