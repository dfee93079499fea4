/*
 * Outer layer of the goods details content, placed inside a zoomable root container. When
 * composition runs, it gives the container a remembered DefaultBackgroundRootContent built from
 * onEffect and model. The nesting is therefore zoomable container, then default background, then
 * screen root.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.uikit.components.zoomable.ZoomableRootContainerKt

class GoodsDetailsZoomableContent(
    val onEffect: (Any) -> Unit,
    val model: GoodsDetailsViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the composition can reuse the previous result.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            ZoomableRootContainerKt.ZoomableRootContent_KTwxG1Y(
                0L,
                ComposableLambdaKt.rememberComposableLambda(
                    -171657834,
                    DefaultBackgroundRootContent(onEffect, model),
                    composer
                ),
                composer,
                384
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
