/*
 * Looks up a player in the pool by card id and returns whatever the pool gives back, typed as
 * Any?.
 */
package com.torletor.platform.main.home.content

import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class PlayerLookup(
    private val pool: PlayerPool
) : (String) -> Any? {
    override fun invoke(cardId: String): Any? {
        return pool.getPlayer(cardId)
    }
}
