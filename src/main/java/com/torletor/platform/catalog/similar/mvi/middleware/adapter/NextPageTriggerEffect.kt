/*
 * Picks the effects that can start loading the next related page: scrolling to the bottom or
 * clicking retry; every other effect gives false.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect

internal class NextPageTriggerEffect : (GoodsSimilarEffect) -> Boolean {

    override fun invoke(effect: GoodsSimilarEffect): Boolean {
        return effect is GoodsSimilarEffect.Items.NextPage.Related.ScrolledToBottom ||
                effect is GoodsSimilarEffect.Items.NextPage.Related.OnRetryClicked
    }

}
