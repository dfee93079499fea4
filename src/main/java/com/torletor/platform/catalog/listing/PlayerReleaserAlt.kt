/*
 * Each call passes the product code to PlayerPool.releasePlayer on the pool supplied at
 * construction.
 */
package com.torletor.platform.catalog.listing

import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class PlayerReleaserAlt(
    private val playerPool: PlayerPool,
) : (String) -> Unit {
    override fun invoke(productCode: String) {
        playerPool.releasePlayer(productCode)
    }
}
