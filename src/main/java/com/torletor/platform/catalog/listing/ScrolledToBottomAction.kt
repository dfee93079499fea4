/*
 * Reports reaching the bottom of the list as the next-page effect and sends nothing else.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ScrolledToBottomAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    () -> Unit {
    override fun invoke() {
        sendEffect(GoodsListingEffect.Items.NextPage.ScrolledToBottom)
    }
}
