/*
 * Wraps text with an optional engine, delegating CharSequence behaviour to text.
 */
package com.torletor.uikit.components

data class HtmlString(
    val text: String,
    val engine: HtmlEngine?
) : CharSequence
by text {

    override val length: Int = text.length

}
