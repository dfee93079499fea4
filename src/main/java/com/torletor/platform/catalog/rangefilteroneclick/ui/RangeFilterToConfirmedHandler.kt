/*
 * Turns a validated "to" input string into a ToConfirmed intent for the view model.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent

internal class RangeFilterToConfirmedHandler(
    private val viewModel: RangeFilterOneClickViewModel,
) : Function1<String, Unit> {
    /**
     * Passed to RangeInputFields as the to-value validation-success callback, so it receives the
     * field text unchanged.
     */
    override fun invoke(value: String) {
        viewModel.accept(RangeFilterOneClickIntent.ToConfirmed(value))
    }
}
