/*
 * Shows an editable delivery address screen for checkout in Compose: it turns the view model's
 * state flow into an EditAddressCheckoutViewState and draws the address text, a comment field, the
 * flat, entrance, floor and intercom inputs, a private-house switch, the leave-at-door and
 * doorbell options and a save button. Data moves one way: the view state comes down into stateless
 * composables, and user actions go back up as EditAddressCheckoutEffect values through a single
 * dispatch lambda. The only state held locally is focus flags and the comment's TextFieldValue.
 * The view model reduces the effects, and the new state redraws the screen.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.content.SwitchWithCheckedSemantics
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

@Composable
internal fun EditAddressCheckoutScreen(model: EditAddressCheckoutViewModel) {
    // The coroutine scope is tied to this composition, and the mapped flow is collected in it.
    val scope = rememberCoroutineScope()
    // remember builds the mapped flow once per composition, so collectAsState keeps one
    // subscription instead of making a new flow on each recomposition.
    val viewState by remember {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }.collectAsState()

    // Wrapping dispatch in remember keeps the lambda the same object across recompositions.
    // Children that capture it once, or key a remember on it as FloorInput does, stay valid.
    EditAddressCheckoutScreenContent(
        viewState = viewState,
        dispatch = remember { { effect: EditAddressCheckoutEffect -> model.dispatch(effect) } }
    )
}

@Composable
private fun EditAddressCheckoutScreenContent(
    viewState: EditAddressCheckoutViewState,
    dispatch: (EditAddressCheckoutEffect) -> Unit
) {
    UIKitTheme(false) {
        val focusManager = LocalFocusManager.current
        // The comment field's focus flag lives at this level and is handed to the comment input as
        // its focus state.
        val commentFocused = remember { mutableStateOf(false) }
        // The switch reports its new value directly.
        val onDoorbellCheckedChange: (Boolean) -> Unit = {
            dispatch(EditAddressCheckoutEffect.SwitchWithoutDoorbellStatus(it))
        }
        // A row tap inverts the current value: with withoutADoorbellChecked false, it dispatches
        // SwitchWithoutDoorbellStatus(true). These handlers are not remembered, so each
        // recomposition builds them again and they read the latest viewState.
        val onDoorbellClick: () -> Unit = {
            dispatch(EditAddressCheckoutEffect.SwitchWithoutDoorbellStatus(!viewState.withoutADoorbellChecked))
        }
        Column(Modifier.fillMaxSize()) {
            AppBar(viewState) {
                dispatch(EditAddressCheckoutEffect.Navigation.Back)
            }
            // Only the form scrolls; the app bar above it and the save button below it stay fixed.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                AddressText(viewState)
                Comment(viewState, dispatch, commentFocused)
                EditAddressRow(viewState, dispatch)
                SwitchPrivateHouse(viewState, dispatch)
                // NewDeliveryOptions adds the leave-at-door section above the doorbell row.
                // OldDeliveryOptions shows the doorbell row alone.
                when (val option = viewState.deliveryOptions) {
                    is EditAddressCheckoutViewState.DeliveryOptionsViewState.NewDeliveryOptions -> {
                        LeaveOrderAtDoorSection(
                            modifier = Modifier.padding(
                                end = 16.dp,
                                start = 16.dp,
                                top = 16.dp
                            ),
                            dispatch = dispatch,
                            state = option.leaveAtDoor
                        )
                        // The top padding is 8dp here because the row follows the leave-at-door
                        // section. In the other branch it is the first row and gets 16dp.
                        DontCallADoorbell(
                            modifier = Modifier.padding(
                                end = 16.dp,
                                start = 16.dp,
                                top = 8.dp
                            ),
                            state = viewState,
                            onCheckedChange = onDoorbellCheckedChange,
                            onClick = onDoorbellClick
                        )
                    }

                    EditAddressCheckoutViewState.DeliveryOptionsViewState.OldDeliveryOptions ->
                        DontCallADoorbell(
                            modifier = Modifier.padding(
                                end = 16.dp,
                                start = 16.dp,
                                top = 16.dp
                            ),
                            state = viewState,
                            onCheckedChange = onDoorbellCheckedChange,
                            onClick = onDoorbellClick
                        )
                }
            }
            // The save button is passed a way to drop focus, so pressing it can clear focus before
            // the save request goes out.
            SaveButton(viewState, dispatch) { focusManager.clearFocus() }
        }
    }
}

/**
 * The title comes from the view state, the back arrow sends its click to onBackClick, and the bar
 * has no extra actions.
 */
@Composable
private fun AppBar(
    state: EditAddressCheckoutViewState,
    onBackClick: () -> Unit
) {
    LentaAppBar(
        title = state.appBarText,
        navigationAction = NavigationAction.Back(onBackClick),
        actions = {}
    )
}

/**
 * The address is shown read-only, cut to two lines with an ellipsis.
 */
@Composable
private fun AddressText(state: EditAddressCheckoutViewState) {
    val dimens = LocalAppDimens.current
    Texts.BodyMedium(
        text = state.addressViewState.address,
        modifier = Modifier
            .padding(
                top = 20.dp,
                start = dimens.largeSpacing,
                end = dimens.largeSpacing,
            )
            .testTag("AddressText"),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * The field shows the view state's countText as its hint and is highlighted when maxSymbolsReached
 * is true. Its text is kept in a local TextFieldValue so that cursor and selection are not lost on
 * recomposition.
 */
@Composable
private fun Comment(
    state: EditAddressCheckoutViewState,
    dispatch: (EditAddressCheckoutEffect) -> Unit,
    focusedState: MutableState<Boolean>
) {
    val commentBottomSheetState = state.commentBottomSheetState
    val dimens = LocalAppDimens.current

    // remember has no key, so the state's comment is read only on first composition; later state
    // changes do not overwrite what the field holds. The cursor starts at the end: the comment
    // "Gate 4" gives TextRange(6).
    var comment by remember {
        val text = commentBottomSheetState.comment
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }

    TextInputs.MultilineLineTextInput(
        value = comment,
        modifier = Modifier
            .padding(start = dimens.largeSpacing, end = dimens.largeSpacing, top = 20.dp)
            .testTag("AddressComment"),
        title = stringResource(R.string.lp_cart_comment_to_the_address),
        hint = commentBottomSheetState.countText,
        highlighted = commentBottomSheetState.maxSymbolsReached,
        hintSecondary = true,
        enabled = false,
        onValueChange = remember(state) {
            { value: TextFieldValue ->
                comment = value
                // Only the plain text goes to the view model; selection and composition range stay
                // local in comment.
                dispatch(EditAddressCheckoutEffect.Comment.Changed(value.text))
            }
        },
        state = focusedState,
    )
}

/**
 * The dispatch parameter is named effect here. Flat and entrance are always shown, while floor and
 * intercom appear only when intercomInput is not null.
 */
@Composable
private fun EditAddressRow(
    state: EditAddressCheckoutViewState,
    effect: (EditAddressCheckoutEffect) -> Unit,
) {
    val addressViewState = state.addressViewState
    val dimens = LocalAppDimens.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This focus flag is shared with the flat input, which sets it, and the LaunchedEffect
        // below reads it.
        val focusedState = remember { mutableStateOf(false) }

        // Reports focus on the flat input once it has been gained
        LaunchedEffect(focusedState.value) {
            // The effect is keyed on the flag, so it runs only when the flag changes, not on every
            // recomposition. Losing focus sends nothing, and focusing, leaving and focusing again
            // dispatches FlatFocused twice.
            if (focusedState.value) {
                effect(EditAddressCheckoutEffect.FlatFocused)
            }
        }

        Row(
            Modifier
                .padding(
                    top = 12.dp,
                    start = dimens.largeSpacing,
                    end = dimens.largeSpacing
                ),
            horizontalArrangement = Arrangement.spacedBy(dimens.largeSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // The shown value is the state's flatInput and onValueChange only dispatches, so typed
            // text appears once the view model reflects SetFlat back. The error look follows
            // isFlatInputError.
            TextInputs.SingleLineTextInput(
                modifier = Modifier
                    .weight(1f)
                    .testTag("AddressFlat"),
                value = addressViewState.flatInput,
                title = stringResource(R.string.lp_cart_flat_slash),
                onValueChange = remember {
                    { effect(EditAddressCheckoutEffect.SetFlat(it)) }
                },
                error = addressViewState.isFlatInputError,
                state = focusedState
            )
            TextInputs.SingleLineTextInput(
                modifier = Modifier
                    .weight(1f)
                    .testTag("AddressEntrance"),
                value = addressViewState.entranceInput,
                title = stringResource(R.string.lp_cart_entrance),
                onValueChange = remember {
                    { effect(EditAddressCheckoutEffect.SetEntrance(it)) }
                },
            )
        }
        // When intercomInput is null, the whole row is hidden, floor input included.
        if (addressViewState.intercomInput != null) {
            Row(
                Modifier
                    .padding(
                        top = 16.dp,
                        start = dimens.largeSpacing,
                        end = dimens.largeSpacing
                    ),
                horizontalArrangement = Arrangement.spacedBy(dimens.largeSpacing),
                verticalAlignment = Alignment.Top
            ) {
                // Floor and intercom each take weight 1f, so they split the row evenly, as flat
                // and entrance do above.
                FloorInput(
                    state = state,
                    dispatch = effect,
                    modifier = Modifier.weight(1f)
                )
                TextInputs.SingleLineTextInput(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("AddressIntercom"),
                    value = addressViewState.intercomInput,
                    title = stringResource(R.string.lp_cart_intercom),
                    onValueChange = remember {
                        { effect(EditAddressCheckoutEffect.SetIntercom(it)) }
                    },
                    options = KeyboardOptions(keyboardType = KeyboardType.Text),
                )
            }
        }
    }
}

/**
 * A NumberPassword keyboard gives a digit pad for the floor. Unlike its siblings, the change
 * handler is keyed on dispatch and is rebuilt if that lambda changes.
 */
@Composable
private fun FloorInput(
    modifier: Modifier,
    state: EditAddressCheckoutViewState,
    dispatch: (EditAddressCheckoutEffect) -> Unit
) {
    val addressState = state.addressViewState
    TextInputs.SingleLineTextInput(
        modifier = modifier
            .testTag("AddressFlor"),
        value = addressState.floorInput,
        title = stringResource(R.string.lp_cart_floor),
        onValueChange = remember(dispatch) {
            { dispatch(EditAddressCheckoutEffect.SetFloor(it)) }
        },
        options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}

/**
 * The whole row is clickable as well as the switch. Both respect withoutADoorbellEnabled, and the
 * caller decides what a row click does.
 */
@Composable
private fun DontCallADoorbell(
    modifier: Modifier,
    state: EditAddressCheckoutViewState,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    val dimens = LocalAppDimens.current
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .clickable(
                onClick = remember(state) {
                    {
                        // When the option is disabled, tapping the row does nothing.
                        if (state.withoutADoorbellEnabled) {
                            onClick()
                        }
                    }
                }
            )
            .testTag("DontCallADoorbellContainer")
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Texts.BodyMedium(
                text = stringResource(R.string.lp_receive_method_dont_call_a_doorbell_title),
                modifier = Modifier
                    .padding(
                        end = dimens.mediumSpacing,
                    )
                    .testTag("DontCallADoorbellText"),
                overflow = TextOverflow.Ellipsis
            )
            Texts.Footnote1Medium(
                text = stringResource(R.string.lp_receive_method_dont_call_a_doorbell_description),
                modifier = Modifier.testTag("DontCallADoorbellDescription"),
                color = LocalAppColors.current.textSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The switch is centred vertically while the text column is top-aligned, so with a
        // two-line description it sits beside the middle of the text.
        SwitchWithCheckedSemantics(
            modifier = Modifier.align(Alignment.CenterVertically),
            onCheckedChange = onCheckedChange,
            checked = state.withoutADoorbellChecked,
            testTag = "DontCallADoorbellSwitcher",
            enabled = state.withoutADoorbellEnabled
        )
    }
}

/**
 * The private-house cell is always enabled and shows isPrivateHouse as its checked value.
 */
@Composable
private fun SwitchPrivateHouse(
    state: EditAddressCheckoutViewState,
    dispatch: (EditAddressCheckoutEffect) -> Unit
) {
    val addressViewState = state.addressViewState
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(R.string.lp_cart_individual_house),
            ),
            bodyEnd = CellBodyEnd.Switch(
                onCheck = remember {
                    { checked: Boolean -> dispatch(EditAddressCheckoutEffect.SwitchPrivateHouseStatus) }
                },
                checked = addressViewState.isPrivateHouse,
                testTag = "PrivateHomeSwitch",
                enabled = true
            ),
            enabled = true
        ),
        modifier = Modifier
            .padding(top = 12.dp)
            .testTag("AddressPrivateHouse")
    )
}

/**
 * Works only on the leave-at-door sub-state, and every toggle is sent through dispatch. A row tap
 * sends the inverse of isChecked, and a switch change sends the switch's own value.
 */
@Composable
internal fun LeaveOrderAtDoorSection(
    modifier: Modifier,
    state: EditAddressCheckoutViewState.LeaveOrderAtDoorViewState,
    dispatch: (EditAddressCheckoutEffect) -> Unit
) {
    val dimens = LocalAppDimens.current
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .clickable(
                onClick = remember(state) {
                    {
                        // Row taps are ignored while disabled. With isChecked true, an enabled tap
                        // dispatches SwitchLeaveOrderAtDoorStatus(false).
                        if (state.isEnabled) {
                            dispatch(EditAddressCheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus(!state.isChecked))
                        }
                    }
                }
            )
            .testTag("LeaveOrderAtDoorContainer")
    ) {
        // weight(1f) gives the text column the width left over after the switch, so long titles do
        // not push the switch out of the row.
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Texts.BodyMedium(
                    text = stringResource(R.string.lp_cart_leave_order_at_door_title),
                    modifier = Modifier
                        .padding(
                            end = dimens.mediumSpacing,
                        )
                        .testTag("LeaveOrderAtDoorText"),
                    overflow = TextOverflow.Ellipsis
                )
                // The "new" badge appears only when isNewLabelVisible, and tapping its info icon
                // does nothing.
                if (state.isNewLabelVisible) {
                    BadgesImages(
                        text = stringResource(R.string.lp_receive_method_new),
                        onInfoClick = remember { { _ -> } },
                        modifier = Modifier.testTag("LeaveAtDoorBadge"),
                        color = LocalAppColors.current.accentGreen,
                    )
                }
            }
            // The description line is left out when message is null or empty.
            if (!state.message.isNullOrEmpty()) {
                Texts.Footnote1Medium(
                    text = state.message,
                    modifier = Modifier.testTag("LeaveOrderAtDoorDescription"),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // This text has its own clickable, so a tap on it opens the how-it-works bottom sheet
            // and is handled there instead of toggling the row.
            Texts.FootnoteBold(
                text = stringResource(R.string.lp_cart_dont_call_a_doorbell_how_it_works),
                modifier = Modifier
                    .clickable(
                        onClick = remember {
                            { dispatch(EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.Show) }
                        }
                    )
                    .testTag("LeaveOrderAtDoorSecondaryText"),
                color = LocalAppColors.current.mainPrimary
            )
        }
        // remember without a key captures the first dispatch, which stays valid because dispatch
        // is remembered upstream.
        SwitchWithCheckedSemantics(
            onCheckedChange = remember {
                { checked: Boolean -> dispatch(EditAddressCheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus(checked)) }
            },
            checked = state.isChecked,
            enabled = state.isEnabled,
            testTag = "LeaveOrderAtDoorSwitcher",
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

/**
 * The button title and loading flag both come from the view state's action.
 */
@Composable
private fun SaveButton(
    state: EditAddressCheckoutViewState,
    dispatch: (EditAddressCheckoutEffect) -> Unit,
    clearFocus: () -> Unit,
) {
    val action = state.action
    val dimens = LocalAppDimens.current
    Buttons.PrimaryButton(
        text = action.title,
        onClick = remember(clearFocus) {
            {
                // Focus is cleared before the request is dispatched, so no input stays focused,
                // with its keyboard open, while the save runs.
                clearFocus()
                dispatch(EditAddressCheckoutEffect.Action.Request)
            }
        },
        color = LocalAppColors.current.mainPrimary,
        isLoading = action.isSaving,
        modifier = Modifier
            .padding(
                start = dimens.largeSpacing,
                top = dimens.largeSpacing,
                end = dimens.largeSpacing,
                bottom = dimens.mediumSpacing
            )
            .testTag("ContinueActionButton")
    )
}
