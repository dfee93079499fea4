package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.jvm.functions.Function2

private class NextPageItemContentLambda : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, force: Int) {
        // Nothing is captured here. The set bit keeps CarouselNextPageItem from being skipped.
        CarouselNextPageItem(
            `$composer` = composer,
            `$changed` = updateChangedFlags(0x00000001)
        )
    }
}
