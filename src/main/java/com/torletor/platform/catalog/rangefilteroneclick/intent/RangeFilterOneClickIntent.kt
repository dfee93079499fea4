/*
 * Lists the user actions of the one-click range filter: confirming raw from or to text, resetting,
 * finishing and closing.
 */
package com.torletor.platform.catalog.rangefilteroneclick.intent

internal sealed interface RangeFilterOneClickIntent {
    data class FromConfirmed(val raw: String) : RangeFilterOneClickIntent
    data class ToConfirmed(val raw: String) : RangeFilterOneClickIntent
    data object Reset : RangeFilterOneClickIntent
    data object Done : RangeFilterOneClickIntent
    data object Close : RangeFilterOneClickIntent
}
