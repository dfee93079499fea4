/*
 * Returns the PlayerPool player for a URL, so callers can fetch players through a plain function.
 */
package com.torletor.platform.catalog.search

import com.torletor.uikit.components.productpreview.video.PlayerPool

class SearchListingListenersLambda75(
    private val pool: PlayerPool,
) : Function1<String, Any?> {
    override fun invoke(url: String) = pool.getPlayer(url)
}
