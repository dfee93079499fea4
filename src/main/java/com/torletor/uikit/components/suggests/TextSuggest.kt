/*
 * Immutable value that pairs a suggestion's text with its needReplaceLast flag.
 */
package com.torletor.uikit.components.suggests

data class TextSuggest (
    val text:String,
    val needReplaceLast: Boolean,
)
