/*
 * Forwards a retry tap on the next-page loader as one fixed effect that takes no arguments.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class RetryClickedAction(private val sendEffect: (GoodsListingEffect) -> Unit) : () -> Unit {
    override fun invoke() {
        sendEffect(GoodsListingEffect.Items.NextPage.OnRetryClicked)
    }
}
