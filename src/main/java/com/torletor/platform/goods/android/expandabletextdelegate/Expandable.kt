/*
 * Immutable, non-serializable pairing of a text with a visibility flag.
 */
package com.torletor.platform.goods.android.expandabletextdelegate

data class Expandable(
    val isVisible: Boolean,
    val text: String
)
