/*
 * Renders the carousel's next-page item as a lazy-list item body, and lets the composer skip the
 * call when nothing requires running it again.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

class CarouselNextPageItemLambda : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
            CarouselNextPageItem(composer, 0)
        } else composer.skipToGroupEnd()
    }
}
