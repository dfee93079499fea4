/*
 * Fills a () -> Unit callback slot while doing nothing when invoked.
 */
package com.torletor.platform.receivemethod.editaddress

internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
