/*
 * Renders the goods filters screen in Compose. A view model's state flow is collected, and each
 * emission redraws an app bar, a lazy list of filter blocks (chip groups, from/to range inputs and
 * switches) and a bottom apply button. Every user action becomes a GoodsFiltersIntent sent back
 * through one onIntent callback. The root tracks soft keyboard visibility with a global layout
 * listener and hides the apply button while the keyboard is up or a range field reports focus.
 * Range fields keep local text, seeded from the view state, and send it as a confirm intent when
 * focus leaves, on an IME action, or when the keyboard hides.
 */
package com.torletor.platform.catalog.filters.ui

import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.kmp.catalog.domain.filter.normalizeRangeInput
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel
import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Collects viewState with collectAsState, so each new state recomposes the root, and routes every
 * intent straight to model::accept.
 */
@Composable
internal fun FiltersScreenContent(model: GoodsFiltersViewModel) {
    UIKitTheme(false) {
        FiltersScreenRoot(
            state = model.viewState.collectAsState().value,
            onIntent = model::accept
        )
    }
}

@Composable
internal fun FiltersScreenRoot(
    state: GoodsFiltersViewState,
    onIntent: (intent: GoodsFiltersIntent) -> Unit
) {
    // Holds the last focus flag reported by a range field through HandleContent; while true, the
    // apply button is removed from the screen.
    var isOpenedBySubmenuFilter by remember {
        mutableStateOf(false)
    }
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    var isKeyboardOpen by remember {
        mutableStateOf(false)
    }
    // The listener runs on every global layout pass and reads IME visibility from the root window
    // insets, with null insets counted as hidden. The effect is keyed on LocalWindowInfo.current,
    // so a new window info object re-registers it, and onDispose unregisters it when the screen
    // leaves composition.
    DisposableEffect(LocalWindowInfo.current) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            isKeyboardOpen = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    // The effect restarts on each change of visibility. When the keyboard goes away, focus is
    // force-cleared so no field stays focused without a keyboard. It also runs once on first
    // composition with false, which clears any initial focus.
    val isKeyboardVisible by rememberUpdatedState(isKeyboardOpen)
    LaunchedEffect(isKeyboardVisible) {
        if (!isKeyboardVisible) {
            focusManager.clearFocus(force = true)
        }
    }
    // System back sends the same Back intent as the app bar arrow, so both paths are handled in
    // one place by the view model.
    LifecycleFixedBackHandler {
        onIntent(GoodsFiltersIntent.Back)
    }
    // The Box lets the apply button overlay the bottom of the list through BoxScope.align instead
    // of taking a row in the Column.
    Box {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBar(state = state, onIntent = onIntent)
            // When the content list is empty, only the app bar is drawn, but the apply button can
            // still show.
            if (!state.contentViewState.isEmpty())
                HandleContent(
                    state = state,
                    onIntent = onIntent,
                    isKeyboardVisible = isKeyboardVisible,
                ) {
                    isOpenedBySubmenuFilter = it
                }
        }
        // Here, enabled decides whether the button exists at all. For example, with a range field
        // focused and the keyboard hidden, enabled is false and nothing is drawn.
        HandleButton(
            onIntent = onIntent,
            enabled = !isOpenedBySubmenuFilter && !isKeyboardVisible
        )
    }
}

@Composable
internal fun AppBar(
    state: GoodsFiltersViewState,
    onIntent: (intent: GoodsFiltersIntent) -> Unit
) {
    // The reset action is placed in the app bar only while state.isClearButtonVisible is true, and
    // it sends Reset.
    LentaAppBar(
        title = stringResource(R.string.lp_core_listing_android_filters),
        navigationAction = NavigationAction.Back(onBackClick = {
            onIntent(GoodsFiltersIntent.Back)
        }),
        actions = {
            if (state.isClearButtonVisible) {
                Buttons.SecondaryButton(
                    text = stringResource(R.string.lp_catalog_reset),
                    hasBorder = false,
                    isMini = true,
                    fillWidth = true,
                    onClick = { onIntent(GoodsFiltersIntent.Reset) }
                )
            }
        }
    )
}

@Composable
internal fun BoxScope.HandleButton(
    enabled: Boolean,
    onIntent: (intent: GoodsFiltersIntent) -> Unit
) {
    // Returning early removes the button from composition rather than drawing it disabled.
    if (!enabled) return
    with(LocalAppDimens.current) {
        Buttons.PrimaryButton(
            modifier = Modifier
                .testTag("ApplyFiltersButton")
                .padding(largeSpacing)
                .align(Alignment.BottomCenter),
            text = stringResource(R.string.lp_catalog_show),
            onClick = {
                onIntent(GoodsFiltersIntent.Apply)
            }
        )
    }
}

@Composable
internal fun HandleContent(
    state: GoodsFiltersViewState,
    onIntent: (intent: GoodsFiltersIntent) -> Unit,
    isKeyboardVisible: Boolean,
    onFocusChanged: (isQualityFilterFocused: Boolean) -> Unit,
) {
    // itemsIndexed passes each item's position so a slider can reload its text fields when it
    // lands at another index. Each item type is dispatched to its own handler, and all of them
    // share the same onIntent.
    LazyColumn {
        itemsIndexed(state.contentViewState) { index, item ->
            when (item) {
                is GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState ->
                    HandleChipsBlockState(
                        state = item,
                        onIntent = onIntent
                    )

                is GoodsFiltersViewState.FilterContentViewState.SliderViewState ->
                    HandleSliderViewState(
                        viewState = item,
                        index = index,
                        accept = onIntent,
                        isKeyboardVisible = isKeyboardVisible,
                        onFocusChanged = onFocusChanged
                    )

                is GoodsFiltersViewState.FilterContentViewState.SwitchViewState ->
                    HandleSwitchViewState(
                        state = item,
                        onIntent = onIntent
                    )
            }
        }
    }
}

/**
 * Draws one chip group: a header, then every chip, with each tap sending ChipClicked carrying the
 * group's goodsPropertyId and the chip id.
 */
@Composable
internal fun HandleChipsBlockState(
    state: GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState,
    onIntent: (intent: GoodsFiltersIntent) -> Unit
) {
    with(LocalAppDimens.current) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When isShowAllAvailable is set, the header becomes a navigation header whose tap
            // sends AllValuesClicked for this property. Otherwise it is a plain description header
            // with the same title.
            Headers.Header(
                type = if (state.isShowAllAvailable) {
                    Headers.HeaderType.NavigationHeader(
                        title = state.header,
                        navigation = stringResource(R.string.lp_catalog_all),
                        modifier = Modifier
                            .clickableWithoutIndication { onIntent(GoodsFiltersIntent.AllValuesClicked(state.goodsPropertyId)) }
                    )
                } else {
                    Headers.HeaderType.DescriptionHeader(
                        title = state.header
                    )
                }
            )
            ChipVerticalGrid(
                modifier = Modifier
                    .testTag("ChipVerticalGrid")
                    .padding(horizontal = largeSpacing),
                spacing = mediumSpacing,
                chips = state.chips
            ) {
                // The same chip list is passed to ChipVerticalGrid as chips and is also used here
                // to emit each chip's composable in order.
                state.chips.forEach { chip ->
                    Chips(
                        state = ChipsState.Content(chip.data),
                        onClick = { onIntent(GoodsFiltersIntent.ChipClicked(state.goodsPropertyId, chip.id)) }
                    )
                }
            }
        }
    }
}

/**
 * Draws a from/to range input for one property. Text lives in local state, so typing does not
 * round-trip through the view model. A value reaches the view model only as RangeFromConfirmed or
 * RangeToConfirmed, sent on focus loss, on an IME action, or when the keyboard hides. Focus
 * changes are also reported upward through onFocusChanged.
 */
@Composable
internal fun HandleSliderViewState(
    viewState: GoodsFiltersViewState.FilterContentViewState.SliderViewState,
    index: Int,
    accept: (intent: GoodsFiltersIntent) -> Unit,
    isKeyboardVisible: Boolean,
    onFocusChanged: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The requesters are remembered so they survive recomposition. toFocusRequester lets the from
    // field's IME action move focus to the to field.
    val fromFocusRequester = remember { FocusRequester() }
    val toFocusRequester = remember { FocusRequester() }

    // Seeded from the view state. They are reloaded when the item's index or the view state's
    // fromText/toText change.
    var fromTextFieldValue by remember { mutableStateOf(viewState.fromText.toFieldValue()) }
    var toTextFieldValue by remember { mutableStateOf(viewState.toText.toFieldValue()) }
    // These flags record the focus value this composable last acted on. Comparing them with a new
    // focus value detects the moment a field loses focus.
    var isFromFocused by remember { mutableStateOf(false) }
    var isToFocused by remember { mutableStateOf(false) }
    // These MutableStates are handed to SingleLineTextInput as its state, and the effect below
    // watches their values.
    val fromFocusedState = remember { mutableStateOf(false) }
    val toFocusedState = remember { mutableStateOf(false) }
    // Lets the reload effect read the newest view state without adding the whole object to its
    // keys.
    val currentViewState by rememberUpdatedState(viewState)

    // Both confirm helpers take goodsPropertyId from the viewState of the current composition and
    // pass the raw field text unchanged.
    fun confirmFrom(text: String) {
        accept(GoodsFiltersIntent.RangeFromConfirmed(viewState.goodsPropertyId, text))
    }

    fun confirmTo(text: String) {
        accept(GoodsFiltersIntent.RangeToConfirmed(viewState.goodsPropertyId, text))
    }

    // Reloads both fields from the view state whenever this slider lands at a different list
    // position or its from/to values change.
    LaunchedEffect(index, viewState.fromText, viewState.toText) {
        fromTextFieldValue = currentViewState.fromText.toFieldValue()
        toTextFieldValue = currentViewState.toText.toFieldValue()
    }

    // When the keyboard hides while either field is focused, each focused field's text is
    // confirmed, focus is force-cleared, both flags are reset, and false is reported so the apply
    // button can return. With both flags false, nothing happens.
    LaunchedEffect(isKeyboardVisible) {
        if (!isKeyboardVisible) {
            if (isFromFocused || isToFocused) {
                if (isFromFocused) {
                    confirmFrom(fromTextFieldValue.text)
                }
                if (isToFocused) {
                    confirmTo(toTextFieldValue.text)
                }
                focusManager.clearFocus(force = true)
                isFromFocused = false
                isToFocused = false
                onFocusChanged(false)
            }
        }
    }

    // Confirms the value of a field once focus leaves it or moves to the other field
    LaunchedEffect(fromFocusedState.value, toFocusedState.value) {
        // Trace: if the from state turns true while the to state is still true and isFromFocused
        // is false, the to text is confirmed first. The mirrored case confirms the from text. A
        // state dropping to false while its flag is true confirms that field. Afterwards, both
        // flags take the new values and the combined focus is reported.
        val isFromFieldFocused = fromFocusedState.value
        val isToFieldFocused = toFocusedState.value
        if (isFromFieldFocused && !isFromFocused && isToFieldFocused) {
            confirmTo(toTextFieldValue.text)
        }
        if (isToFieldFocused && !isToFocused && isFromFieldFocused) {
            confirmFrom(fromTextFieldValue.text)
        }
        if (!isFromFieldFocused && isFromFocused) {
            confirmFrom(fromTextFieldValue.text)
        }
        if (!isToFieldFocused && isToFocused) {
            confirmTo(toTextFieldValue.text)
        }
        isFromFocused = isFromFieldFocused
        isToFocused = isToFieldFocused
        onFocusChanged(isFromFocused || isToFocused)
    }
    with(LocalAppDimens.current) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Headers.Header(
                type = Headers.HeaderType.DescriptionHeader(
                    title = viewState.header
                )
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = largeSpacing),
                horizontalArrangement = Arrangement.spacedBy(mediumSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // Every edit passes through normalizeRangeInput. Only the text is replaced, and
                // the selection from the edited value is kept.
                PriceFilterField(
                    text = stringResource(R.string.lp_catalog_range_filter_from),
                    value = fromTextFieldValue,
                    onValueChange = { fromTextFieldValue = it.copy(text = normalizeRangeInput(it.text)) },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(fromFocusRequester)
                        .onFocusChanged {
                            // Confirms only on a focused-to-unfocused transition. Updating the
                            // flag right after keeps repeated unfocused callbacks from confirming
                            // again.
                            if (!it.isFocused && isFromFocused) {
                                confirmFrom(fromTextFieldValue.text)
                            }
                            isFromFocused = it.isFocused
                            onFocusChanged(isFromFocused || isToFocused)
                        },
                    options = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Next
                    ),
                    actions = KeyboardActions(
                        onDone = {
                            toFocusRequester.requestFocus()
                            confirmFrom(fromTextFieldValue.text)
                        },
                        onNext = {
                            toFocusRequester.requestFocus()
                            confirmFrom(fromTextFieldValue.text)
                        }
                    ),
                    requester = fromFocusRequester,
                    focusedState = fromFocusedState,
                )
                // The to field uses ImeAction.Done. Its onDone and onNext both force-clear focus
                // before confirming, so the keyboard action ends editing of the whole range.
                PriceFilterField(
                    text = stringResource(R.string.lp_catalog_range_filter_to),
                    value = toTextFieldValue,
                    onValueChange = { toTextFieldValue = it.copy(text = normalizeRangeInput(it.text)) },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(toFocusRequester)
                        .onFocusChanged {
                            // Mirrors the from field: the to text is confirmed only when focus
                            // leaves a field whose flag still says focused, and then the combined
                            // focus is reported.
                            if (!it.isFocused && isToFocused) {
                                confirmTo(toTextFieldValue.text)
                            }
                            isToFocused = it.isFocused
                            onFocusChanged(isFromFocused || isToFocused)
                        },
                    options = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    actions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus(force = true)
                            confirmTo(toTextFieldValue.text)
                        },
                        onNext = {
                            focusManager.clearFocus(force = true)
                            confirmTo(toTextFieldValue.text)
                        }
                    ),
                    requester = toFocusRequester,
                    focusedState = toFocusedState,
                )
            }
        }
    }
}

/**
 * Draws one switch filter as a cell. The switch always stays enabled, and its checked state comes
 * only from state.isSelected, so it changes only after the view model emits a new state.
 */
@Composable
internal fun HandleSwitchViewState(
    state: GoodsFiltersViewState.FilterContentViewState.SwitchViewState,
    onIntent: (intent: GoodsFiltersIntent) -> Unit
) {
    // The discount icon is shown only when the switch state asks for it. Toggling sends the switch
    // key, and the new checked value is not passed on.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = if (state.hasDiscountIcon) CellBodyStart.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_catalog_discount_24)
            ) else CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = state.title
            ),
            bodyEnd = CellBodyEnd.Switch(
                onCheck = {
                    onIntent(GoodsFiltersIntent.SwitchClicked(state.goodsPropertyId))
                },
                checked = state.isSelected,
                enabled = true,
            ),
        )
    )
}

/**
 * A thin wrapper around SingleLineTextInput. It adds imePadding so the field is padded by the
 * keyboard's inset, and passes focusedState as the input's state so the caller can observe focus
 * through it.
 */
@Composable
internal fun PriceFilterField(
    text: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    options: KeyboardOptions,
    actions: KeyboardActions,
    requester: FocusRequester,
    focusedState: MutableState<Boolean>,
) {
    TextInputs.SingleLineTextInput(
        modifier = modifier
            .imePadding(),
        value = value,
        title = text,
        onValueChange = onValueChange,
        state = focusedState,
        options = options,
        actions = actions,
        requester = requester
    )
}

/**
 * Puts the caret after the last character. For example, "150" gives a selection of TextRange(3,
 * 3), so reloaded text is edited from its end.
 */
private fun String.toFieldValue() =
    TextFieldValue(text = this, selection = TextRange(index = this.length))
