/*
 * Accepts only the also-buy scroll-to-bottom and retry-click effects as triggers for next-page
 * loading decisions.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect

public class IsAlsoBuyNextPageEffect : (GoodsSimilarEffect) -> Boolean {
    override fun invoke(effect: GoodsSimilarEffect): Boolean {
        return effect is GoodsSimilarEffect.Items.NextPage.AlsoBuy.ScrolledToBottom
            || effect is GoodsSimilarEffect.Items.NextPage.AlsoBuy.OnRetryClicked
    }
}
