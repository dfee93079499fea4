/*
 * Looks up the video player for a URI in the captured pool and returns it untyped.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class MyChoiceListenersLambda15(private val pool: PlayerPool) : (String) -> Any? {
    override fun invoke(uri: String): Any? {
        return pool.getPlayer(uri)
    }
}
