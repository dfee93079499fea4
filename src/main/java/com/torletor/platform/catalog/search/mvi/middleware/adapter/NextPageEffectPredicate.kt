/*
 * Selects the effects the next-page adapter considers: scrolling to the list bottom or clicking
 * retry; every other effect yields false.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class NextPageEffectPredicate : Function1<GoodsSearchEffect, Boolean> {
    override operator fun invoke(
        effect: GoodsSearchEffect
    ): Boolean =
        effect is GoodsSearchEffect.Items.NextPage.ScrolledToBottom ||
            effect is GoodsSearchEffect.Items.NextPage.OnRetryClicked
}
