/*
 * Renders combo details inside UIKitTheme from the model's current uiState value, routing effects
 * through a ComboDetailsEffectHandler built on every composition.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.runtime.Composable
import com.torletor.platform.combo.combodetails.android.ComboDetailsViewModel
import com.torletor.uikit.UIKitTheme

@Composable
fun ComboDetailsContent(
    model: ComboDetailsViewModel
) = UIKitTheme {
    ComboDetailsViewComposable(
        state = model.uiState.value,
        effectHandler = ComboDetailsEffectHandler(model)
    )
}
