/*
 * Describes one tab by index and text, with an optional icon resource id.
 */
package com.torletor.platform.receivemethod.myaddresses

data class Tab(
    val index: Int,
    val iconResId: Int? = null,
    val text: String,
)
