/*
 * Holds the title and subtitle text of a floating action.
 */
package com.torletor.platform.main.android.ui.floatingaction

data class PrimaryContent(
    val title: String,
    val subTitle: String,
)
