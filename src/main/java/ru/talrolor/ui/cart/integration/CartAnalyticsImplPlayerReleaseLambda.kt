/*
 * Given a string key, asks the captured PlayerPool to release the player for that key, with no
 * other work done.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.uikit.components.productpreview.video.PlayerPool

private class CartAnalyticsImplPlayerReleaseLambda(private val pool: PlayerPool) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        pool.releasePlayer(p1)
    }
}
