/*
 * Adapts the rate module's navigation contract to the app Navigator by forwarding each request
 * with a fixed fragment tag. The start screen opens either as a dialog or full screen. The success
 * sheet opens as a dialog with replaceCurrent set. dismissDialog, replaceTopRateOrderFullScreen
 * and back pass their arguments through unchanged.
 */
package ru.talrolor.ui.rate.integrations

import androidx.fragment.app.Fragment
import com.torletor.platform.navigation.Router
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.RateAndroidNavigation
import com.torletor.platform.rate.rateorder.RateOrderFragment
import com.torletor.platform.rate.startrateorder.StartRateOrderFragment
import com.torletor.platform.rate.successrateorder.SuccessRateOrderBottomSheetFragment
import ru.talrolor.navigation.Navigator

internal class RateAndroidNavigationImpl(
    private val navigator: Navigator,
    callback: () -> Router,
) : RateAndroidNavigation {

    override fun navigateToRateOrderBottomSheet(
        fragment: StartRateOrderFragment,
        source: RateSource,
        withAnimation: Boolean
    ) {
        // Opens the start screen as a dialog and passes the caller's animation choice through.
        navigator.showDialog(fragment, TAG_RATE_ORDER_BOTTOM_SHEET, withAnimation)
    }

    override fun navigateToRateOrderFullScreen(fragment: StartRateOrderFragment, source: RateSource) {
        navigator.navigateToFullScreen(fragment, TAG_RATE_ORDER_FULL_SCREEN)
    }

    override fun replaceTopRateOrderFullScreen(fragment: Fragment, tag: String) {
        navigator.replaceTop(fragment, tag)
    }

    override fun navigateToSuccessRateOrderBottomSheet(fragment: SuccessRateOrderBottomSheetFragment) {
        navigator.showDialog(fragment, TAG_SUCCESS_RATE_ORDER_BOTTOM_SHEET, replaceCurrent = true)
    }

    override fun navigateToRateOrder(fragment: RateOrderFragment) {
        navigator.navigateToFullScreen(fragment, TAG_RATE_ORDER)
    }

    override fun dismissDialog(tag: String) {
        navigator.dismissDialog(tag)
    }

    override fun back() {
        navigator.back()
    }
}

/**
 * This is the same string as TAG_RATE_ORDER_FULL_SCREEN, so the start screen carries one tag
 * whether it is shown as a bottom sheet or full screen.
 */
private const val TAG_RATE_ORDER_BOTTOM_SHEET = "rate_order_flow"

private const val TAG_RATE_ORDER_FULL_SCREEN = "rate_order_flow"

private const val TAG_SUCCESS_RATE_ORDER_BOTTOM_SHEET = "SuccessRateOrderBottomSheetFragment"

private const val TAG_RATE_ORDER = "RateOrderFragment"
