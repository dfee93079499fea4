/*
 * Builds the header of the goods search screen, which holds a search row, a discounts banner and
 * an optional list of text suggestions, all drawn from one GoodsSearchViewState. SearchComponent
 * chooses the row: VoiceSearchLockedSearchComponent when AI search is active, otherwise
 * RegularSearch. RegularSearch wraps EditableSearchComponent and adds a microphone icon when
 * catalog AI search is enabled. EditableSearchComponent keeps its own TextFieldValue and syncs it
 * with the state's search text through searchForceUpdateCounter. User actions leave these
 * functions only as GoodsSearchEffect values passed to onEffect, or through the focus, discounts
 * and microphone callbacks.
 */
package com.torletor.platform.catalog.search.content.parts

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.available.discounts.AvailableDiscountsInfo
import com.torletor.platform.availableDiscounts.AvailableDiscountsSource
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.content.unified.UnifiedSearchComponentTextSuggestion
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import kotlinx.coroutines.delay

/**
 * Editable field whose text and cursor live in local state. That state is seeded from
 * searchViewState.searchText only on first composition, so any later change to the state text
 * reaches the field only through the LaunchedEffect keyed on the state's force-update counter.
 */
@Suppress("LongMethod")
@Composable
internal fun EditableSearchComponent(
    state: GoodsSearchViewState,
    onEffect: (GoodsSearchEffect) -> Unit,
    focusRequester: FocusRequester,
    softwareKeyboardController: SoftwareKeyboardController?,
    modifier: Modifier,
    onFocusChanged: (Boolean) -> Unit,
) {
    val searchText = state.searchViewState.searchText
    // The remember has no key, so this runs once. For a start text of "milk" the cursor is placed
    // at offset 4.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = searchText,
                selection = TextRange(searchText.length)
            )
        )
    }
    // Local record of the last state counter already applied to the field. It starts at 0 and
    // stays out of step with the state's counter until the effect below has run.
    val searchForceUpdateCounter = remember { mutableIntStateOf(0) }
    with(state.searchViewState) {
        // Inside this with block, this.searchForceUpdateCounter is the state's counter, not the
        // local one. The effect restarts each time the state's value changes.
        LaunchedEffect(this.searchForceUpdateCounter) {
            // Texts are compared after trimming. If the field has "milk " and the state has
            // "milk", the user's text and cursor are kept; otherwise the field is replaced and the
            // cursor moves to the end.
            if (textFieldValue.text.trim() != searchText.trim()) {
                textFieldValue =
                    TextFieldValue(searchText, selection = TextRange(searchText.length))
            }
            // Marks the counter as applied. Until this line runs, the check in onValueChange sees
            // the two counters differ and sends no SearchInput, so a forced update is not echoed
            // back as typing.
            searchForceUpdateCounter.intValue = state.searchViewState.searchForceUpdateCounter
        }
    }
    // The back and done callbacks hide the keyboard before sending their effects. Clear requests
    // focus first so the emptied field stays active. Done reads the trimmed state text, not the
    // field value, and sends MakeSearch with an empty first argument and the QUERY method, then
    // History.Add with the same text.
    Search(
        data = SearchData.Editable(
            textFieldValue = textFieldValue,
            onValueChange = {
                val tmpTFValue = it
                val typedText = tmpTFValue.text.trim()
                val stateText = state.searchViewState.searchText.trim()
                textFieldValue = it
                if (typedText != stateText && searchForceUpdateCounter.intValue == state.searchViewState.searchForceUpdateCounter) {
                    // The untrimmed text is sent. Typing "milk" then "milk " updates the field but
                    // sends nothing, because the trimmed texts match.
                    onEffect(GoodsSearchEffect.Search.SearchInput(it.text))
                }
            },
            placeholder = SearchData.Editable.PlaceholderData(
                state.searchViewState.customSearchHint
                    ?: stringResource(PlatformPaletteContainer.get().strings.catalogFindIn)
            ),
            isLoading = state.searchViewState.isSearchLoading,
            focusRequester = focusRequester,
            onBackClick = {
                softwareKeyboardController?.hide()
                onEffect(GoodsSearchEffect.Navigate.Back)
            },
            onClearClick = {
                focusRequester.requestFocus()
                onEffect(GoodsSearchEffect.Search.Clear)
            },
            onDone = {
                softwareKeyboardController?.hide()
                onEffect(
                    GoodsSearchEffect.Search.MakeSearch(
                        "",
                        state.searchViewState.searchText.trim(),
                        SearchForItemMethod.QUERY
                    )
                )
                onEffect(GoodsSearchEffect.History.Add(state.searchViewState.searchText.trim()))
            },
            onFocusChanged = {
                onFocusChanged(it)
            }
        ),
        modifier = modifier

    )
}

/**
 * A 52 dp row in which the editable field takes all width left over through weight(1f). The
 * microphone icon and its spacer appear only when isCatalogAiSearchEnabled is true.
 */
@Suppress("LongMethod")
@Composable
internal fun RegularSearch(
    state: GoodsSearchViewState,
    onEffect: (GoodsSearchEffect) -> Unit,
    focusRequester: FocusRequester,
    softwareKeyboardController: SoftwareKeyboardController?,
    onFocusChanged: (Boolean) -> Unit,
    onMicrophoneClick: () -> Unit,
) {
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // lambda below.
    val voiceButtonLabel = stringResource(R.string.lp_core_uikit_a11y_microphone_button)
    Row(
        modifier = Modifier
            .padding(start = LocalAppDimens.current.largeSpacing, top = 6.dp, end = LocalAppDimens.current.largeSpacing, bottom = 6.dp)
            .height(52.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EditableSearchComponent(
            state = state,
            onEffect = onEffect,
            focusRequester = focusRequester,
            softwareKeyboardController = softwareKeyboardController,
            modifier = Modifier
                .weight(1f)
                .height(52.dp),
            onFocusChanged = onFocusChanged
        )
        // The icon's contentDescription is null and its label is set through semantics instead.
        // Color.Unspecified draws the drawable in its own colours.
        if (state.searchViewState.aiSearchViewState.isCatalogAiSearchEnabled) {
            Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
            Icon(
                painter = painterResource(R.drawable.ic_core_ai_microphone),
                contentDescription = null,
                modifier = Modifier
                    .size(LocalAppDimens.current.searchHeight)
                    .semantics { contentDescription = voiceButtonLabel }
                    .clickable(onClick = onMicrophoneClick)
                    .testTag("SearchResultMicrophoneButton"),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Top-level search header. It sends voice-search analytics once, focuses the field when
 * showKeyboard is true, picks the search row variant and decides whether suggestions are shown.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun SearchComponent(
    state: GoodsSearchViewState,
    onEffect: (GoodsSearchEffect) -> Unit,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    transitionState: MutableTransitionState<Boolean>,
    showKeyboard: Boolean,
    isDiscountsShown: Boolean,
    isDiscountsLoading: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    onDiscountsChanged: (Boolean) -> Unit,
    onMicrophoneClick: () -> Unit,
) {
    val searchViewstate = state.searchViewState
    val unifiedSearchViewState = state.unifiedSearchViewState
    // Enter and exit both last 400 ms and combine a fade with a vertical expand or shrink. They
    // are passed to the suggestion list together with transitionState.
    val enterTransition =
        fadeIn(
            animationSpec = tween(
                400
            )
        ) + expandVertically(
            animationSpec =
            tween(
                400
            )
        )
    val exitTransition =
        fadeOut(
            animationSpec =
            tween(
                400
            )
        ) + shrinkVertically(
            animationSpec =
            tween(
                400
            )
        )
    val searchText = searchViewstate.searchText
    val aiSearchViewState = searchViewstate.aiSearchViewState
    // Remembered flag, so VoiceSearchShown is sent at most once while this composable stays in
    // composition, even if isAiSearch turns off and on again.
    val voiceSearchShownSent = remember {
        mutableStateOf(false)
    }

    // Keyed on isAiSearch, so the check runs again only when that value changes.
    LaunchedEffect(aiSearchViewState.isAiSearch) {
        if (aiSearchViewState.isAiSearch && !voiceSearchShownSent.value) {
            voiceSearchShownSent.value = true
            onEffect(GoodsSearchEffect.Analytics.VoiceSearchShown())
        }
    }

    // The bottom corners are rounded by largeSpacing only while there is search text. With empty
    // text the background is square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = false,
                onClick = {}
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = if (searchText.isNotEmpty()) {
                    RoundedCornerShape(
                        bottomStart = LocalAppDimens.current.largeSpacing,
                        bottomEnd = LocalAppDimens.current.largeSpacing,
                    )
                } else {
                    RoundedCornerShape(0.dp)
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Waits 50 ms before requesting focus. Any throwable from the delay or the focus request
        // is printed and not rethrown. KeyboardShown is sent only if requestFocus returns
        // normally.
        LaunchedEffect(showKeyboard) {
            if (showKeyboard) {
                try {
                    delay(50)
                    focusRequester.requestFocus()
                    onEffect(GoodsSearchEffect.KeyboardShown)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }

        // Uses the same padding and 52 dp height as RegularSearch's row, so both variants take the
        // same space.
        val micRowModifier = Modifier
            .padding(start = LocalAppDimens.current.largeSpacing, top = 6.dp, end = LocalAppDimens.current.largeSpacing, bottom = 6.dp)
            .height(52.dp)
        if (aiSearchViewState.isAiSearch) {
            VoiceSearchLockedSearchComponent(
                state = state,
                onEffect = onEffect,
                keyboardController = softwareKeyboardController,
                modifier = micRowModifier,
                onMicrophoneClick = onMicrophoneClick,
            )
        } else {
            RegularSearch(
                state = state,
                onEffect = onEffect,
                focusRequester = focusRequester,
                softwareKeyboardController = softwareKeyboardController,
                onFocusChanged = onFocusChanged,
                onMicrophoneClick = onMicrophoneClick,
            )
        }
        // Placed between the search row and the suggestions. It is tagged with the CATALOG source
        // and reports changes through onDiscountsChanged.
        AvailableDiscountsInfo(
            isDiscountsLoading,
            isDiscountsShown,
            source = AvailableDiscountsSource.CATALOG,
            notConditionForNewOffer = onDiscountsChanged
        )
        val listingViewState = unifiedSearchViewState.listingViewState
        val isSuggestsAllCleaned = unifiedSearchViewState.textSuggestsViewState.suggests.isEmpty()
        val userTouchedSearch = searchViewstate.lastSearchText.isNotEmpty()
        val isDataInSearchExists = listingViewState is ListingViewState.Items && listingViewState.isLoadingAllSearchScreen.not()
        val isSearchTextTooSmall = searchText.trim().length < 3
        // Suggestions need a non-empty lastSearchText and a non-empty suggestion list. They also
        // need either loaded listing items or trimmed text shorter than 3 characters. For example,
        // "ab" with suggestions shows them whatever the listing state, while "milk" hides them
        // while the listing is still loading or is not Items.
        if (userTouchedSearch && isSuggestsAllCleaned.not() && (isDataInSearchExists || isSearchTextTooSmall)) {
            UnifiedSearchComponentTextSuggestion(
                transitionState,
                enterTransition,
                exitTransition,
                state,
                softwareKeyboardController,
                focusManager
            ) {
                // Every effect from the suggestion list is passed to onEffect unchanged.
                onEffect(it)
            }
        }
    }
}
