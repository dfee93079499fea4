/*
 * Renders a horizontal row of text suggestions that shows and hides with an animation, and turns a
 * tapped suggestion into a new search. On a tap, the keyboard is hidden and focus cleared, then a
 * click analytics effect is sent. The query is then rebuilt from the current search text, and
 * search and history effects follow, in that order, through onEffect.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.suggests.TextSuggest
import com.torletor.uikit.components.suggests.TextSuggestsLazyRow

@Composable
fun ColumnScope.UnifiedSearchComponentTextSuggestion(
    visibleState: MutableTransitionState<Boolean>,
    enter: EnterTransition,
    exit: ExitTransition,
    viewState: GoodsSearchViewState,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onEffect: (GoodsSearchEffect) -> Unit
) {
    // The row and its click handler exist only while visibleState is showing, entering or exiting.
    AnimatedVisibility(visibleState = visibleState, enter = enter, exit = exit) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = LocalAppDimens.current.mediumSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            )

        // Keyed on viewState as well as the callbacks, so the lambda reads the latest search text;
        // without that key it would build queries from text captured at first composition.
        val onClick: (TextSuggest, Int) -> Unit = remember(controller, focusManager, onEffect, viewState) {
            { textSuggest: TextSuggest, position: Int ->
                val suggestedText = textSuggest.text
                controller?.hide()
                // Passing false clears focus without forcing it, after the keyboard is hidden, so
                // the field stops editing before the search starts.
                focusManager.clearFocus(false)
                onEffect(GoodsSearchEffect.Analytics.SuggestTextClick(suggestedText, position))

                val searchText = viewState.searchViewState.searchText
                // With needReplaceLast, "milk cho" plus "chocolate" gives "milk chocolate"; a
                // single word "cho" has no space, so the prefix is "" and trimming leaves
                // "chocolate". Otherwise "milk" plus "fresh" gives "milk fresh".
                val newSearchText = if (textSuggest.needReplaceLast) {
                    (searchText.trim().substringBeforeLast(" ", "") + " " + suggestedText).trim()
                } else {
                    "${searchText.trim()} $suggestedText"
                }
                // enteredTextWhenSuggested keeps the untrimmed text as it was before the tap,
                // while text carries the rebuilt query.
                onEffect(
                    GoodsSearchEffect.Search.MakeSearch(
                        enteredTextWhenSuggested = searchText,
                        text = newSearchText,
                        source = SearchForItemMethod.SUGGEST_TEXT
                    )
                )
                // History stores the rebuilt query, not the text the user had typed.
                onEffect(GoodsSearchEffect.History.Add(newSearchText))
            }
        }

        TextSuggestsLazyRow(
            modifier = modifier,
            state = viewState.unifiedSearchViewState.textSuggestsViewState,
            onClick = onClick
        )
    }
}
