/*
 * Wraps any no-argument action; invoking the wrapper simply calls that action.
 */
package com.torletor.platform.orderdetails.content

internal class PassThroughAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
