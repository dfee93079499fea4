/*
 * Defines the screen transitions of the rating flow. The implementing host opens the rating
 * fragments full screen or as bottom sheets, closes dialogs and goes back; a RateSource travels
 * with the start screen.
 */
package com.torletor.platform.rate.api

import androidx.fragment.app.Fragment
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.rateorder.RateOrderFragment
import com.torletor.platform.rate.startrateorder.StartRateOrderFragment
import com.torletor.platform.rate.successrateorder.SuccessRateOrderBottomSheetFragment

interface RateAndroidNavigation {

    fun back()

    fun navigateToRateOrder(fragment: RateOrderFragment)

    /**
     * The caller decides through duplicateCheckRequired whether the implementation must check for
     * an already open sheet.
     */
    fun navigateToRateOrderBottomSheet(
        fragment: StartRateOrderFragment,
        source: RateSource,
        duplicateCheckRequired: Boolean
    )

    fun navigateToSuccessRateOrderBottomSheet(fragment: SuccessRateOrderBottomSheetFragment)

    fun navigateToRateOrderFullScreen(fragment: StartRateOrderFragment, source: RateSource)

    /**
     * The tag must match the tag under which the dialog was shown.
     */
    fun dismissDialog(tag: String)

    fun replaceTopRateOrderFullScreen(fragment: Fragment, tag: String)
}
