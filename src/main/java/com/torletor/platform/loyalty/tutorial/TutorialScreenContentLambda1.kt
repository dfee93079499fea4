/*
 * Supplies the item content for a lazy list, drawing one bonus-rules table row per index with the
 * shared view state and animated color.
 */
package com.torletor.platform.loyalty.tutorial

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppDimens

/**
 * The horizontal padding is read from LocalAppDimens each time an item is composed, so it follows
 * the current ambient dimensions.
 */
internal fun TutorialScreenContentLambda1(
    state: TutorialViewState,
    animationState: State<Color>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val horizontalPadding = LocalAppDimens.current.largeSpacing
    BonusRulesTableRow(
        Modifier.padding(horizontal = horizontalPadding),
        state,
        index,
        animationState,
    )
}
