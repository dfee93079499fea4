/*
 * Composable entry that collects the view model's state, maps it to a view state only when the
 * collected value changes, and renders the redesigned screen with callbacks bound to the model.
 * The player pool and the model's effect handler are combined into the preview click listener
 * passed as onEffect, while the plain model effect handler is passed separately. Model callbacks
 * are remembered keyed on model, so a new model instance rebinds them.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.createPreviewClickListener
import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class ForgottenItemsScreenContentBody(
    private val model: ForgottenItemsViewModel,
    private val isKeyboardOpened: Boolean,
) {
    @Composable
    operator fun invoke() {
        val stateFlow = model.stateFlow
        val collectAsState = stateFlow.collectAsState()
        val viewState = remember(
            collectAsState.value

        ) { model.stateToViewStateMapper(collectAsState.value) }
        val context = LocalContext.current
        // Remembered without keys, so one pool lives for this composition and a later LocalContext
        // change keeps the first one.
        val onPreviewClick = remember {
            PlayerPool(context)
        }
        val onEffect = remember(
            onPreviewClick

        ) { createPreviewClickListener(model::effect, onPreviewClick) }

        val modifier = Modifier.fillMaxSize()
        val onBackClick = remember(model) { model::onBack }
        val onCloseClick = remember(model) { model::onCloseClick }
        val onSwipeDismiss = remember(model) { model::onSwipeDismiss }
        val onCheckoutClick = remember(model) { model::onCheckoutClick }
        val onEffectModel = remember(model) { model::effect }

        ForgottenItemsScreenContentRedesign(
            modifier,
            viewState,
            isKeyboardOpened,
            onEffect,
            onBackClick,
            onCloseClick,
            onCheckoutClick,
            onEffectModel,
            null,
            onSwipeDismiss,
        )
    }

}
