/*
 * Models a countdown header as either hidden or a titled timer, where days and hours may be null
 * but minutes are required.
 */
package com.torletor.uikit.components.countdownheader

sealed class CountdownHeaderViewState {
    data object None : CountdownHeaderViewState()

    data class Timer(
        val title: String,
        val days: Int?,
        val hours: Int?,
        val minutes: Int
    ) : CountdownHeaderViewState()
}
