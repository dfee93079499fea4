/*
 * Display model for a header that holds its non-blank text.
 */
package com.torletor.platform.cms.constructor.widgets.header

data class HeaderUi(
    val text: String,
)
