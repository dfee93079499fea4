/*
 * Zero-argument callback that does nothing and returns Unit when invoked.
 */
package com.torletor.platform.main.home.content

private class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
