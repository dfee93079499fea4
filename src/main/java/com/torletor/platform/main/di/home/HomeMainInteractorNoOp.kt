/*
 * Does nothing when invoked; usable wherever a no-argument callback is required.
 */
package com.torletor.platform.main.di.home

internal class HomeMainInteractorNoOp : () -> Unit {
    override fun invoke() {}
}
