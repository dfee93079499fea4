/*
 * Builds an apply handler for the comment that hides the soft keyboard first, skipping that step
 * when the controller is null, and then sends the apply effect.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun commentApply(
    keyboardController: SoftwareKeyboardController?,
    onEffect: (OrderStatusEffect) -> Unit,
): () -> Unit = {
            keyboardController?.hide()
            onEffect(OrderStatusEffect.Comment.Apply)
        }
