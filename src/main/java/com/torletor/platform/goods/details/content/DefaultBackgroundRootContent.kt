/*
 * Draws the goods details screen on the app's default background. When composition has to run, it
 * gives DefaultApplicationBackground a remembered lambda that wraps GoodsDetailsScreenRootContent,
 * built from the same onEffect and model. Otherwise it skips to the end of its group.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.lansatec.core.ui.components.DefaultApplicationBackgroundKt
import com.torletor.platform.goods.details.GoodsDetailsViewModel

class DefaultBackgroundRootContent(
    val onEffect: (Any) -> Unit,
    val model: GoodsDetailsViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the composition can reuse the previous result.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            DefaultApplicationBackgroundKt.DefaultApplicationBackground_3IgeMak(
                null,
                0L,
                ComposableLambdaKt.rememberComposableLambda(
                    -1992519294,
                    GoodsDetailsScreenRootContent(onEffect, model),
                    composer
                ),
                composer,
                384,
                3
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
