/*
 * Description text with expand and overflow flags; defaults are empty and false.
 */
package com.torletor.platform.cms.constructor.state

data class DescriptionState(
    val text: String = "",
    val isExpand: Boolean = false,
    val hasVisualOverflow: Boolean = false,
)
