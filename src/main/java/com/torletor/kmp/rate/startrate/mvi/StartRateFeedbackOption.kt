/*
 * One selectable feedback choice carried by a loaded purchase; its icons may be null.
 */
package com.torletor.kmp.rate.startrate.mvi

data class StartRateFeedbackOption(
    val id: String,
    val title: String,
    val icons: List<String>?,
)
