/*
 * Wraps a lambda in a class, and each invocation runs the block once.
 */
package com.torletor.platform.main.home.content

class InvokeBlockAction(
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() {
        block()
    }
}
