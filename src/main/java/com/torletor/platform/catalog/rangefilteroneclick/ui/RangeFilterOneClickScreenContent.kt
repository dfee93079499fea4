/*
 * Renders a bottom panel for entering a price range in "from" and "to" inputs, and turns user
 * actions into intents on the view model. The root composable collects the view state and
 * registers a back handler. Only when visible does it stack a title row, the two range inputs and
 * the action buttons, with bottom padding equal to the given inset. The inputs keep their own
 * text, which is overwritten from the view state only when its revision counters change. Typed
 * text is committed through callbacks when focus leaves a field, when an IME action fires, or when
 * the keyboard hides. Whether either input has focus is reported into one shared boolean, which
 * the back handler's callback also receives.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.torletor.kmp.catalog.domain.filter.normalizeRangeInput
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.viewstate.RangeFilterOneClickViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Entry composable for the panel; bottomInsetPxForGate is in pixels and is used both as bottom
 * padding and as the keyboard-visibility signal.
 */
@Composable
internal fun RangeFilterOneClickScreenContent(
    model: RangeFilterOneClickViewModel,
    isVisible: Boolean,
    bottomInsetPxForGate: Int,
) {
    UIKitTheme {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // viewState keeps its last value while the screen is stopped.
        val viewState by model.viewState.collectAsStateWithLifecycle()
        val focusManager = LocalFocusManager.current
        // One remembered boolean is handed to both the back-handler lambda and the
        // FocusStateSetter given to the inputs, so both work on the same instance across
        // recompositions.
        val inputFocusState = remember { mutableStateOf(false) }
        // The back handler is registered even when isVisible is false. Its callback is rebuilt
        // only when focusManager or model changes, and inputFocusState is the same remembered
        // instance throughout.
        LifecycleFixedBackHandler(onBack = remember(focusManager, model) { RangeFilterOneClickScreenContentLambda2(focusManager, model, inputFocusState) })

        // When hidden, nothing is laid out, but the collected state, focus flag and back handler
        // above stay alive.
        if (isVisible) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = with(LocalDensity.current) { bottomInsetPxForGate.toDp() }),
            ) {
                TitleRow(
                    title = stringResource(R.string.lp_catalog_price_range_title),
                    onClose = { model.accept(RangeFilterOneClickIntent.Close) },
                )
                RangeInputFields(
                    state = viewState,
                    isKeyboardVisible = bottomInsetPxForGate > 0,
                    onFromConfirmed = remember(model) { RangeFilterConfirmedHandler(model) },
                    onToConfirmed = remember(model) { RangeFilterToConfirmedHandler(model) },
                    onFocusChanged = remember { FocusStateSetter(inputFocusState) },
                )
                // Clear appears only while viewState.canReset is true; Done is always shown.
                ActionButtons(
                    canShowClear = viewState.canReset,
                    onClearClick = { model.accept(RangeFilterOneClickIntent.Reset) },
                    onDoneClick = { model.accept(RangeFilterOneClickIntent.Done) },
                )
            }
        }
    }
}

@Composable
fun TitleRow(
    title: String,
    onClose: () -> Unit,
) {
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // block below.
    val accessibilityCloseText = stringResource(R.string.lp_catalog_a11y_close_button)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(
                top = 22.dp,
                bottom = LocalAppDimens.current.largeSpacing,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = null,
            tint = LocalAppColors.current.mainPrimary,
            modifier = Modifier
                .size(24.dp)
                .semantics {
                    // The accessible label sits on the semantics modifier, and the Icon's own
                    // contentDescription is null, so the close icon is announced once.
                    contentDescription = accessibilityCloseText
                }
                .clickableWithoutIndication(onClick = onClose),
        )
        // Gap between the close icon and the title.
        Spacer(modifier = Modifier.size(LocalAppDimens.current.mediumSpacing))
        // Title is kept to one line and truncated with an ellipsis.
        Texts.H3Bold(
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun ActionButtons(
    canShowClear: Boolean,
    onClearClick: () -> Unit,
    onDoneClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With Clear hidden, Done's weight of 1f takes the full row width. With both shown, each
        // button gets half of the width left after the 12 dp gap.
        if (canShowClear) {
            Buttons.SecondaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.lp_catalog_clear),
                onClick = onClearClick,
            )
        }
        Buttons.PrimaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.lp_catalog_done),
            onClick = onDoneClick,
        )
    }
}

/**
 * Holds local text and focus state for the two inputs and commits text through the confirm
 * callbacks; onFocusChanged receives whether either field is focused.
 */
@Composable
fun RangeInputFields(
    state: RangeFilterOneClickViewState,
    isKeyboardVisible: Boolean,
    onFromConfirmed: (String) -> Unit,
    onToConfirmed: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val fromFocusRequester = remember { FocusRequester() }
    val toFocusRequester = remember { FocusRequester() }
    // Starts with the cursor at the end, for example "150" gives selection 3. There is no remember
    // key, so later state changes reach the field only through the revision effects below.
    var fromTextFieldValue by remember {
        mutableStateOf(TextFieldValue(state.fromValue, TextRange(state.fromValue.length)))
    }
    var toTextFieldValue by remember {
        mutableStateOf(TextFieldValue(state.toValue, TextRange(state.toValue.length)))
    }

    // Last focus values this composable has acted on, compared with the live states to detect
    // gaining and losing focus.
    var isFromFocused by remember { mutableStateOf(false) }
    var isToFocused by remember { mutableStateOf(false) }
    // Live focus states handed to the text inputs; the effect keyed on their values reacts
    // whenever either one changes.
    val fromFocusedState = remember { mutableStateOf(false) }
    val toFocusedState = remember { mutableStateOf(false) }

    // Keyed on the revision rather than the value, so a new value pushed by the view model (for
    // example after Reset) replaces typed text even when the string is unchanged, and ordinary
    // recompositions do not.
    LaunchedEffect(state.fromRevision) {
        fromTextFieldValue = TextFieldValue(state.fromValue, TextRange(state.fromValue.length))
    }
    LaunchedEffect(state.toRevision) {
        toTextFieldValue = TextFieldValue(state.toValue, TextRange(state.toValue.length))
    }

    // When the keyboard is hidden while a field is focused, commit the focused value and drop focus.
    LaunchedEffect(isKeyboardVisible) {
        // Runs only on a hide with a field focused; a keyboard opening, or hiding with nothing
        // focused, does nothing.
        if (!isKeyboardVisible && (isFromFocused || isToFocused)) {
            if (isFromFocused) {
                onFromConfirmed(fromTextFieldValue.annotatedString.text)
            }
            if (isToFocused) {
                onToConfirmed(toTextFieldValue.annotatedString.text)
            }
            focusManager.clearFocus(true)
            // Clearing the snapshot flags here means the focus effect below, once it sees the
            // states turn false, finds no focused-to-unfocused change and does not commit the
            // value a second time.
            isFromFocused = false
            isToFocused = false
            onFocusChanged(false)
        }
    }

    // Commits a field's value when it loses focus or when focus moves to the other field.
    LaunchedEffect(fromFocusedState.value, toFocusedState.value) {
        val fromFocused = fromFocusedState.value
        val toFocused = toFocusedState.value
        // Handover case: "from" has just gained focus while "to" still reports focus, so the "to"
        // text is committed before "to" loses focus.
        if (fromFocused && !isFromFocused && toFocused) {
            onToConfirmed(toTextFieldValue.annotatedString.text)
        }
        if (toFocused && !isToFocused && fromFocused) {
            onFromConfirmed(fromTextFieldValue.annotatedString.text)
        }
        // Loss case, for example isFromFocused true and fromFocused now false: the "from" text is
        // committed once.
        if (!fromFocused && isFromFocused) {
            onFromConfirmed(fromTextFieldValue.annotatedString.text)
        }
        if (!toFocused && isToFocused) {
            onToConfirmed(toTextFieldValue.annotatedString.text)
        }
        // The snapshot is updated only after all comparisons; updating it first would hide every
        // transition checked above.
        isFromFocused = fromFocused
        isToFocused = toFocused
        onFocusChanged(isFromFocused || isToFocused)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(71.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        ) {
            PriceFilterField(
                text = stringResource(R.string.lp_catalog_range_filter_from),
                value = fromTextFieldValue,
                onValueChange = { fromTextFieldValue = it.copy(text = normalizeRangeInput(it.text)) },
                modifier = Modifier
                    .weight(1f)
                    .height(55.dp)
                    .focusRequester(fromFocusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onFromConfirmed(fromTextFieldValue.annotatedString.text)
                        toFocusRequester.requestFocus()
                    },
                    onNext = {
                        onFromConfirmed(fromTextFieldValue.annotatedString.text)
                        toFocusRequester.requestFocus()
                    },
                ),
                focusRequester = fromFocusRequester,
                focusedState = fromFocusedState,
            )
            // The "to" field's IME actions commit its text and clear focus, closing the panel's
            // editing step instead of moving on.
            PriceFilterField(
                text = stringResource(R.string.lp_catalog_range_filter_to),
                value = toTextFieldValue,
                onValueChange = { toTextFieldValue = it.copy(text = normalizeRangeInput(it.text)) },
                modifier = Modifier
                    .weight(1f)
                    .height(55.dp)
                    .focusRequester(toFocusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onToConfirmed(toTextFieldValue.annotatedString.text)
                        focusManager.clearFocus(true)
                    },
                    onNext = {
                        onToConfirmed(toTextFieldValue.annotatedString.text)
                        focusManager.clearFocus(true)
                    },
                ),
                focusRequester = toFocusRequester,
                focusedState = toFocusedState,
            )
        }
    }
}

/**
 * Thin wrapper that forwards every argument to SingleLineTextInput; focusedState is the same
 * MutableState that the focus effect in RangeInputFields watches.
 */
@Composable
fun PriceFilterField(
    text: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    focusedState: MutableState<Boolean>,
) {
    TextInputs.SingleLineTextInput(
        modifier = modifier,
        value = value,
        title = text,
        onValueChange = onValueChange,
        state = focusedState,
        options = keyboardOptions,
        actions = keyboardActions,
        requester = focusRequester,
    )
}
