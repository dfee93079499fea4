/*
 * Draws the search field under the app bar when the app bar state asks for it. The text comes from
 * the shared mutable search state, and the field gets three remembered handlers: edits through
 * FilterParametersScreenContentLambda26 and the search action through
 * FilterParametersScreenContentLambda27, both built around the intent callback, plus a focus
 * handler created once. The focus requester is handed into the field data. When the field is
 * hidden, an empty group with a different key is emitted instead.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.gateway.api.v1.UserOrderHistoryItemLambda0
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.AppBarViewState
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData

/**
 * App bar search field, shown only when the state allows it.
 *
 * @see HandleAppBar
 */
internal class FilterParametersScreenContentLambda15(
    private val appBarState: AppBarViewState,
    private val filterState: FilterParametersViewState,
    private val function: (FilterParametersIntent) -> Unit,
    private val focusRequester: FocusRequester,
    private val searchState: MutableState<TextFieldValue>
): Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Same skip rule as the other app bar content: a masked value of exactly 16 lets the
        // composer skip, any other value runs the body.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (appBarState.isShowSearchField) {
                composer.startReplaceGroup(-1946504029)
                // Reading searchState.value during composition ties this block to that state, so a
                // text change redraws it with the new value.
                val value = searchState.value
                val placeholderData = SearchData.Editable.PlaceholderData(
                    stringResource(composer, R.string.lp_catalog_search),
                    HandleAppBarPlaceholder
                )
                // The or operator evaluates both changed calls, so each input's slot is always
                // recorded; the edit handler is rebuilt when either the view state or the callback
                // differs.
                val inputsChanged = composer.changed(filterState) or composer.changed(function)
                var onValueChange = composer.rememberedValue()
                if (inputsChanged || onValueChange == Composer.Empty) {
                    onValueChange = FilterParametersScreenContentLambda26(filterState, function, searchState)
                    composer.updateRememberedValue(onValueChange)
                }
                // The search action handler depends only on the callback, so a new view state
                // alone keeps the old handler.
                val functionChanged = composer.changed(function)
                // The three rememberedValue reads take consecutive slots, so their order must stay
                // the same on every pass.
                var onSearch = composer.rememberedValue()
                if (functionChanged || onSearch == Composer.Empty) {
                    onSearch = FilterParametersScreenContentLambda27(searchState, function)
                    composer.updateRememberedValue(onSearch)
                }
                var onFocusChanged = composer.rememberedValue()
                // No key is checked here: the focus handler is created on first composition and
                // reused from then on.
                if (onFocusChanged == Composer.Empty) {
                    onFocusChanged = UserOrderHistoryItemLambda0(1)
                    composer.updateRememberedValue(onFocusChanged)
                }
                val editable = SearchData.Editable(
                    value,
                    onValueChange as (TextFieldValue) -> Unit,
                    placeholderData,
                    false,
                    focusRequester,
                    null,
                    onSearch as () -> Unit,
                    onFocusChanged as () -> Unit,
                    null,
                    584
                )
                val largeSpacing = composer.consume(LocalAppDimens).largeSpacing
                // Start and end padding both read largeSpacing from LocalAppDimens, giving equal
                // side insets, while the bottom inset is a fixed 5 dp.
                val largeSpacing1 = composer.consume(LocalAppDimens).largeSpacing
                Search(
                    editable,
                    Modifier.padding(
                        start = largeSpacing,
                        end = largeSpacing1,
                        bottom = 5.dp
                    ),
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else {
                // The hidden branch still opens and closes a group, keeping the slot layout
                // aligned when the field appears or disappears.
                composer.startReplaceGroup(-1945196108)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
