/*
 * Fills a lazy list with two skeleton items.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.lazy.LazyListScope

internal class CmsBannersCarouselLambda12 : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // Each index gets the type "banner_skeleton" from CmsBannersCarouselLambda16, and all
        // items share one content function from the singleton holder.
        p1.items(
            count = 2,
            contentType = CmsBannersCarouselLambda16(),
            itemContent = `ComposableSingletons$CmsBannersCarouselKt`.`lambda$386954048`,
        )
    }
}
