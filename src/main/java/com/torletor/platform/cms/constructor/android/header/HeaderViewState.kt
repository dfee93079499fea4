/*
 * Holds the single text value that Header shows as its title.
 */
package com.torletor.platform.cms.constructor.android.header

data class HeaderViewState(
    val text: String,
)
