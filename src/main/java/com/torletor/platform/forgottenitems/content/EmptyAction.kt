/*
 * Supplies a callback with no arguments that does nothing when invoked.
 */
package com.torletor.platform.forgottenitems.content

private class EmptyAction : Function0<Unit> {
    override fun invoke(): Unit {}
}
