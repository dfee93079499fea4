/*
 * Turns a validated "from" input string into a FromConfirmed intent for the view model.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent

internal class RangeFilterConfirmedHandler(
    private val viewModel: RangeFilterOneClickViewModel,
) : Function1<String, Unit> {
    /**
     * Passed to RangeInputFields as the from-value validation-success callback, so it receives the
     * field text unchanged.
     */
    override fun invoke(value: String) {
        viewModel.accept(RangeFilterOneClickIntent.FromConfirmed(value))
    }
}
