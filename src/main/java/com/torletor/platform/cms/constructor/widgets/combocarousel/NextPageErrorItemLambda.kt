/*
 * Lazy list item content for the next-page error slot. It draws CarouselNextPageErrorItem with the
 * loading flag taken from an Error type, or skips the group when the composer allows it.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.torletor.platform.combo.items.NextPageLoadingUiType

import kotlin.jvm.functions.Function3

private class NextPageErrorItemLambda(
    private val type: NextPageLoadingUiType,
    private val onRetry: () -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The first argument is false only when changed masked with 0x11 equals 0x10. For example,
        // 0x10 and 0x12 both give 0x10, while 0x11 gives 0x11.
        if (composer.shouldExecute(
            changed and 0x00000011 != 0x00000010,
            changed and 0x00000001,
        )) {
            CarouselNextPageErrorItem(
                isLoading = (type as NextPageLoadingUiType.Error).isLoading,
                onRetry = onRetry,
                `$composer` = composer,
                `$changed` = 0x00000000
            )
        } else {
            // Skipping keeps the item composed before in place, unchanged.
            composer.skipToGroupEnd()
        }
    }
}
