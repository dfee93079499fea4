/*
 * Gives a provider of the rate-app view model from a component that a factory builds from a
 * RateAppSource.
 */
package com.torletor.platform.rate.app.rateappbottomsheet

import com.torletor.platform.rate.app.RateAppViewModel
import com.torletor.platform.rate.app.analytics.RateAppSource
import javax.inject.Provider

interface RateAppBottomSheetComponent {

    val providesViewModelProvider: Provider<RateAppViewModel>

    interface Factory {
        fun create(rateAppSource: RateAppSource): RateAppBottomSheetComponent
    }
}
