/*
 * Supplies a composable content block that draws the default application background and nests the
 * stamps screen content, built from the same view model and callbacks, inside it.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.core.ui.components.DefaultApplicationBackground

class BackgroundLambda(
    private val model: ProductForStampsViewModel,
    private val callbacks: ProductForStampsScreenCallbacks
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DefaultApplicationBackground(
            content = ProductForStampsContentLambda(
                model,
                callbacks
            )
        )
    }
}
