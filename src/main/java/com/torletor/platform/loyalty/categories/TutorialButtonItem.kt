/*
 * List item that shows TutorialButtonContent, passing the effect callback through unchanged.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

@Composable
internal fun TutorialButtonItem(
    onEffect: (CategoriesEffect) -> Unit
) {
    TutorialButtonContent(onEffect)
}
