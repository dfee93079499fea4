/*
 * Builds the Compose screen for editing an address's details: the flat, entrance, floor and
 * intercom fields, a private-house switch and a comment. EditAddressScreenContent turns the view
 * model's state flow into a view-state flow, collects it and hands each value to the stateless
 * EditAddressScreen. Every user action goes back to the view model as an EditAddressEffect through
 * a single onEffect callback. The screen never changes view state itself, except for the comment
 * text, which OpenCommentCell holds locally after taking its first value from state.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

@Composable
internal fun EditAddressScreenContent(viewModel: EditAddressViewModel, arguments: ArgumentsData) {
    // Remembering the method reference keeps one lambda instance across recompositions, so
    // children receiving onEffect see the same parameter each time; it captures the view model
    // seen on first composition.
    val onEffect = remember {
        viewModel::effect
    }
    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition,
    // so the shown analytics effect is sent once per entry.
    LaunchedEffect(Unit) {
        onEffect(EditAddressEffect.Analytics.AddressDetailsShown(source = arguments.source))
    }
    val scope = rememberCoroutineScope()
    // The mapped flow is built once and tied to the composition's coroutine scope.
    // collectAsState() without an initial value needs a StateFlow, so the mapping yields one.
    val viewStateFlow =
        remember { viewModel.stateFlow.map(scope, viewModel.stateToViewStateMapper) }
    val data = viewStateFlow.collectAsState()
    // Keyed on viewModel, the back action is created again only when a different view model is
    // passed in.
    EditAddressScreen(
        state = data.value,
        onBack = remember(viewModel) { EditAddressBackAction(viewModel) },
        onEffect = onEffect,
    )
}

@Composable
private fun EditAddressScreen(
    state: EditAddressViewState,
    onBack: () -> Unit,
    onEffect: (EditAddressEffect) -> Unit,
) {
    UIKitTheme(false) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The app bar's save action and the bottom SaveButton send the same Save.Request
            // effect, and both are enabled by saveButtonEnabled.
            AppBar(
                state = state,
                onBackClick = onBack,
                onSaveClick = { onEffect(EditAddressEffect.Save.Request) },
            )
            // Weight 1 makes this box take all height left between the app bar and the save
            // button, which keeps the button at the bottom.
            Box(modifier = Modifier.weight(1f)) {
                // While the screen loads, the spinner replaces the address text and all inputs,
                // but the app bar and save button stay visible.
                if (state.showScreenLoading) {
                    Loader()
                } else {
                    Column {
                        AddressText(state = state)
                        DrawAddressInformationBlock(
                            state = state.informationBlock,
                            onPrivateHouseToggle = {
                                onEffect(EditAddressEffect.SwitchPrivateHouseStatus)
                            },
                            onFlatFocused = {
                                onEffect(EditAddressEffect.FlatFocused)
                            },
                            onEntranceChange = {
                                onEffect(EditAddressEffect.SetEntrance(it))
                            },
                            onFloorChange = {
                                onEffect(EditAddressEffect.SetFloor(it))
                            },
                            onIntercomChange = {
                                onEffect(EditAddressEffect.SetIntercom(it))
                            },
                            onFlatChange = {
                                onEffect(EditAddressEffect.SetFlat(it))
                            },
                        )
                        OpenCommentCell(
                            state = state,
                            onEffect = onEffect,
                        )
                    }
                }
            }
            SaveButton(
                state = state,
                onSaveClick = { onEffect(EditAddressEffect.Save.Request) },
            )
        }
    }
}

/**
 * Emits the switch and the inputs directly into the caller's layout, with no wrapper of their own.
 * The apartment inputs are composed only when isPrivateHouse is false. The named arguments at the
 * call site differ in order from the parameters, so callers must match them by name.
 */
@Composable
fun DrawAddressInformationBlock(
    state: AddressInputViewState,
    onPrivateHouseToggle: () -> Unit,
    onFlatFocused: () -> Unit,
    onFlatChange: (String) -> Unit,
    onEntranceChange: (String) -> Unit,
    onFloorChange: (String) -> Unit,
    onIntercomChange: (String) -> Unit,
) {
    SwitchPrivateHouse(
        onPrivateHouseToggle = onPrivateHouseToggle,
        isPrivateHouse = state.isPrivateHouse,
    )
    if (!state.isPrivateHouse) {
        EditAddressRow(
            state = state,
            onFlatFocused = onFlatFocused,
            onEntranceChange = onEntranceChange,
            onFloorChange = onFloorChange,
            onIntercomChange = onIntercomChange,
            onFlatChange = onFlatChange,
        )
    }
}

@Composable
internal fun SwitchPrivateHouse(
    onPrivateHouseToggle: () -> Unit,
    isPrivateHouse: Boolean,
) {
    // The switch's new Boolean is dropped and only a toggle is reported, so the view model derives
    // the new value from its own state rather than from the switch.
    val onCheckedChange: (Boolean) -> Unit = remember(onPrivateHouseToggle) {
        { onPrivateHouseToggle() }
    }
    // The top padding of largeSpacing separates the switch from the address text above it.
    Cells.Cell(
        CellBodyParameters(
            CellBodyStart.Empty,
            CellBodyCenter.Title(stringResource(R.string.lp_receive_method_individual_house)),
            CellBodyEnd.Switch(onCheckedChange, isPrivateHouse, true),
            true,
        ),
        Modifier
            .padding(top = LocalAppDimens.current.largeSpacing)
            .testTag(tag = "IndividualHouse"),
    )
}

@Composable
internal fun EditAddressRow(
    state: AddressInputViewState,
    onFlatFocused: () -> Unit,
    onFlatChange: (String) -> Unit,
    onEntranceChange: (String) -> Unit,
    onFloorChange: (String) -> Unit,
    onIntercomChange: (String) -> Unit,
) {
    // The same spacing is used between the two inputs of each row.
    val largeSpacing = LocalAppDimens.current.largeSpacing
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // top row
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(largeSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // Passed to the flat input as its state, so the input controls this flag. It lives
            // only while this row is composed, and switching to private house and back resets it
            // to false.
            val focusedState = remember { mutableStateOf(false) }

            // Reports each time the flat input gains focus
            LaunchedEffect(focusedState.value) {
                // The effect restarts on every change of the flag, but only a change to true
                // reports focus. The initial false value and focus loss do nothing.
                if (focusedState.value) {
                    onFlatFocused()
                }
            }

            TextInputs.SingleLineTextInput(
                modifier = Modifier
                    .weight(1f)
                    .testTag(tag = "AddressFlat"),
                value = state.flatInput,
                title = stringResource(R.string.lp_receive_method_flat_slash),
                onValueChange = remember(onFlatChange) {
                    { onFlatChange(it) }
                },
                state = focusedState,
                error = state.isFlatInputError,
            )

            TextInputs.SingleLineTextInput(
                modifier = Modifier
                    .weight(1f)
                    .testTag(tag = "AddressEntrance"),
                value = state.entranceInput,
                title = stringResource(R.string.lp_receive_method_entrance),
                onValueChange = remember(onEntranceChange) {
                    { onEntranceChange(it) }
                },
            )
        }

        // bottom row
        if (state.intercomInput != null) {
            // The floor input shares the intercom's condition, so a null intercomInput hides both
            // fields, not only the intercom.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(largeSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                FloorInput(
                    modifier = Modifier.weight(1f),
                    inputText = state.floorInput,
                    onValueChange = onFloorChange,
                )

                TextInputs.SingleLineTextInput(
                    modifier = Modifier
                        .weight(1f)
                        .testTag(tag = "AddressIntercom"),
                    value = state.intercomInput,
                    title = stringResource(R.string.lp_receive_method_intercom),
                    onValueChange = remember(onIntercomChange) {
                        { onIntercomChange(it) }
                    },
                    options = KeyboardOptions(keyboardType = KeyboardType.Text),
                )
            }
        }
    }
}

/**
 * Shows the floor value from state and reports each edit as raw text to the caller.
 */
@Composable
private fun FloorInput(
    modifier: Modifier,
    inputText: String,
    onValueChange: (String) -> Unit,
) {
    // NumberPassword only picks a numeric keyboard and does not filter the text, so any digit
    // check has to happen where onValueChange is handled.
    TextInputs.SingleLineTextInput(
        modifier = modifier.testTag(tag = "AddressFlor"),
        value = inputText,
        title = stringResource(R.string.lp_receive_method_floor),
        onValueChange = remember(onValueChange) {
            { onValueChange(it) }
        },
        options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}

/**
 * The comment field holds its own TextFieldValue so that cursor and selection survive between
 * edits, while the counter hint and limit highlight come from view state.
 */
@Composable
internal fun OpenCommentCell(
    state: EditAddressViewState,
    onEffect: (EditAddressEffect) -> Unit,
) {
    // Created once with no keys, from the comment in the first state. For "abc" the cursor is set
    // at 3..3, the end. Later changes to the comment in state do not replace this text.
    val commentState = remember {
        mutableStateOf(
            value = TextFieldValue(
                text = state.commentBottomSheetState.comment,
                selection = TextRange(
                    start = state.commentBottomSheetState.comment.length,
                    end = state.commentBottomSheetState.comment.length,
                ),
            ),
        )
    }

    // The hint shows countText, and highlighted turns on when maxSymbolsReached is true.
    TextInputs.MultilineLineTextInput(
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
            .testTag(tag = "AddressComment"),
        value = commentState.value,
        title = stringResource(R.string.lp_receive_method_comment_to_the_address),
        hint = state.commentBottomSheetState.countText,
        highlighted = state.commentBottomSheetState.maxSymbolsReached,
        hintSecondary = true,
        onValueChange = remember(state, onEffect) { CommentChangedAction(state, onEffect, commentState) },
    )
}

/**
 * Bottom primary button whose spinner and active state come straight from view state.
 */
@Composable
internal fun SaveButton(
    state: EditAddressViewState,
    onSaveClick: () -> Unit,
) {
    // Top padding is largeSpacing and bottom padding is mediumSpacing, taken from the same theme
    // dimensions.
    val spacing = LocalAppDimens.current.run { largeSpacing to mediumSpacing }
    Buttons.PrimaryButton(
        text = stringResource(R.string.lp_receive_method_save),
        modifier = Modifier
            .padding(start = 16.dp, top = spacing.first, end = 16.dp, bottom = spacing.second)
            .testTag(tag = "AddressDoneButton"),
        isLoading = state.showButtonLoading,
        onClick = onSaveClick,
        isActive = state.saveButtonEnabled,
    )
}

/**
 * The BoxScope receiver is needed for align(Center), so the loader can only be placed inside a
 * Box.
 */
@Composable
internal fun BoxScope.Loader() {
    // Colour, stroke width and size all come from the app theme, so the spinner matches the other
    // theme loaders.
    val mainPrimary = LocalAppColors.current.mainPrimary
    val loaderStrokeWidth = LocalAppDimens.current.loaderStrokeWidth
    val size = LocalAppDimens.current.iconsMediumSize
    CircularProgressIndicator(
        modifier = Modifier
            .requiredSize(size)
            .align(Alignment.Center),
        color = mainPrimary,
        strokeWidth = loaderStrokeWidth,
    )
}

@Composable
internal fun AddressText(state: EditAddressViewState) {
    // Long addresses are cut at two lines and end with an ellipsis, so they cannot push the inputs
    // down.
    Texts.BodyMedium(
        text = state.address,
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
            .testTag(tag = "AddressTitle"),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
internal fun AppBar(
    state: EditAddressViewState,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    // The app bar title comes from state, and back is delegated to the caller's onBackClick.
    LentaAppBar(
        title = state.appBarTitle,
        navigationAction = NavigationAction.Back(
            onBackClick = onBackClick,
        ),
        actions = {
            TextButton(
                contentPadding = PaddingValues(0.dp),
                enabled = state.saveButtonEnabled,
                onClick = onSaveClick,
            ) {
                // Zero content padding keeps the button to the size of this label in the app bar.
                Text(
                    text = stringResource(R.string.lp_receive_method_save_in_uppercase),
                )
            }
        },
    )
}
