/*
 * Looks up the player for a product code in the PlayerPool and returns it typed as Any?.
 */
package com.torletor.platform.catalog.listing

import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class PlayerGetter(
    private val playerPool: PlayerPool,
) : (String) -> Any? {
    override fun invoke(productCode: String): Any? = playerPool.getPlayer(productCode)
}
