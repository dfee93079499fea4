/*
 * Closed set of navigation commands for the rate-order flow, each carrying what RateNavigator
 * needs to open, replace or close a rate screen. RateNavigator accepts any RateCommand and
 * branches on the variant.
 */
package com.torletor.platform.rate

import com.torletor.platform.navigation.Command
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.rate.successrateorder.SuccessRateOrderArguments

sealed interface RateCommand : Command {
    data class OpenRateOrderBottomSheet(
        val args: OpenRateOrderArguments,
        val duplicateCheckRequired: Boolean = false,
        val isFromMain: Boolean = false
    ) : RateCommand

    /**
     * Opens the start screen from an order id alone, with source defaulting to DEEPLINK.
     * RateNavigator forwards only source and orderId from this command.
     */
    data class OpenRateOrderBottomSheetByOrderId(
        val source: RateSource = RateSource.DEEPLINK,
        val orderId: String,
        val duplicateCheckRequired: Boolean = false,
        val isOfflinePurchase: Boolean = false,
    ) : RateCommand

    data class OpenRateOrderFullScreenByOrderId(
        val source: RateSource,
        val orderId: String,
        val isOfflinePurchase: Boolean = false,
    ) : RateCommand

    data class OpenRateOrderFullScreen(val args: OpenRateOrderArguments) : RateCommand
    data class ReplaceTopRateOrderFullScreen(val args: OpenRateOrderArguments) : RateCommand

    data object BackFromRate : RateCommand

    data class OpenRateOrder(val args: RateOrderArguments) : RateCommand
    data class ReplaceTopRateOrder(val args: RateOrderArguments) : RateCommand

    data class OpenSuccessRateOrderBottomSheet(
        val args: SuccessRateOrderArguments,
    ) : RateCommand

    /**
     * RateNavigator passes fragmentSimpleName straight to RateAndroidNavigation.dismissDialog.
     */
    data class DismissDialog(val fragmentSimpleName: String) : RateCommand
}
