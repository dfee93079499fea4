/*
 * Composes the screen's root. It first registers a lifecycle observer that forwards state changes
 * to the model. It then fills the available space with a Surface in the theme's primary background
 * color and places the body inside it.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors

class DeliveryIntervalScreenContentExternalSyntheticLambda3(
    val model: DeliveryIntervalViewModel
) {
    @Composable
    operator fun invoke() {
        // Forwards lifecycle changes of the screen to the interactor
        val onLifecycleChanged = remember(model) { DeliveryIntervalScreenContentExternalSyntheticLambda5(model) }
        LifecycleObserver(onLifecycleChanged)
        val backgroundPrimary = LocalAppColors.current.backgroundPrimary
        val modifier = Modifier.fillMaxSize()
        // Remembered without keys, so the same semantics block is kept across recompositions;
        // mergeDescendants stays false.
        val testTags = remember { DeliveryIntervalScreenContentExternalSyntheticLambda6() }
        Surface(
            modifier = modifier.semantics(mergeDescendants = false, properties = testTags),
            color = backgroundPrimary
        ) {
            // DeliveryIntervalScreenBody(model) yields something callable, which is invoked here
            // at once inside the Surface content.
            DeliveryIntervalScreenBody(model)()
        }
    }
}
