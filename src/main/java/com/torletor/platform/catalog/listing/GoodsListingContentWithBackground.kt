/*
 * Sets up the listing screen's outer layer: it binds the view model's effect handler, registers a
 * lifecycle observer that sends effects, and draws the visibility-tracked content over the default
 * application background.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.view.state.android.LifecycleObserver

internal class GoodsListingContentWithBackground(
    private val model: GoodsListingViewModel
) {
    @Composable
    fun contentDefinition() {
        // Remembering the bound function reference keeps it stable across recompositions. The same
        // reference is shared by the lifecycle handler and the content.
        val effect = remember {
            model::onGoodsListingEffect
        }

        LifecycleObserver(remember {
            GoodsListingLifecycleHandler(effect)
        })

        DefaultApplicationBackground {
            GoodsListingVisibilityContent(
                effect = effect,
                model = model
            ).contentDefinition()
        }
    }
}
