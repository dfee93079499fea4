/*
 * A no-argument callback that does nothing and returns Unit when invoked.
 */
package com.torletor.platform.orderhistory.content

internal class EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
