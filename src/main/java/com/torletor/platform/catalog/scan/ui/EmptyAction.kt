/*
 * Stateless no-op callback; invoking it does nothing and returns Unit.
 */
package com.torletor.platform.catalog.scan.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
