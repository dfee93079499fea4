/*
 * Lets ViewModelProvider obtain the rate-app view model: each create call builds a new
 * bottom-sheet component for the stored source and returns the instance from its view-model
 * provider, cast to the requested type.
 */
package com.torletor.platform.rate.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.rate.app.rateappbottomsheet.RateAppBottomSheetComponent

internal class RateAppViewModelFactory(
    private val factory: RateAppBottomSheetComponent.Factory,
    private val shownSource: RateAppSource,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(
            rateAppSource = shownSource,
        ).providesViewModelProvider.get() as T
}
