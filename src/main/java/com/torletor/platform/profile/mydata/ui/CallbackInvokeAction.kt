/*
 * Adapts a plain callback into a function object whose invoke just calls it.
 */
package com.torletor.platform.profile.mydata.ui

internal class CallbackInvokeAction(
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke(): Unit = callback()
}
