/*
 * User actions on the filter-parameters screen; the ViewModel turns each into exactly one
 * all-values effect, with valueId naming the toggled value.
 */
package com.torletor.platform.catalog.filterparameters.intent

internal sealed interface FilterParametersIntent {
    data object Back : FilterParametersIntent
    data object Done : FilterParametersIntent
    data object Reset : FilterParametersIntent
    data object Retry : FilterParametersIntent
    data class SearchChanged(val query: String) : FilterParametersIntent
    data class ValueClicked(val valueId: Int) : FilterParametersIntent
}
