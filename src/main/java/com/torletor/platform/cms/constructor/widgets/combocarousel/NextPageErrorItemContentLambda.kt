/*
 * Composable content that draws CarouselNextPageErrorItem with the isLoading and onRetry values
 * captured when it was built.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.jvm.functions.Function2

private class NextPageErrorItemContentLambda(
    private val isLoading: Boolean,
    private val onRetry: () -> Unit,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, force: Int) {
        // Every call takes its $changed from updateChangedFlags applied to the constant
        // 0x00000001, whatever force holds.
        CarouselNextPageErrorItem(
            isLoading = isLoading,
            onRetry = onRetry,
            `$composer` = composer,
            `$changed` = updateChangedFlags(0x00000001)
        )
    }
}
