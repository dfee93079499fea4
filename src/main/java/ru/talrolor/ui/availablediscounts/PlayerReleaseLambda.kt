/*
 * Adapts a PlayerPool into a String callback that releases the player held under the given key.
 */
package ru.talrolor.ui.availablediscounts

import com.torletor.uikit.components.productpreview.video.PlayerPool

private class PlayerReleaseLambda(private val pool: PlayerPool) : (String) -> Unit {

    override fun invoke(key: String) {
        pool.releasePlayer(key)
    }
}
