/*
 * Forwards each invoke call to the captured no-argument function and adds no logic of its own.
 */
package com.torletor.platform.listing.android

class ItemsLambda29(
    private val function: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        function()
    }
}
