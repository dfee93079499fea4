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
fun EditAddressScreenContent(viewModel: EditAddressViewModel, arguments: ArgumentsData) {
    // Holds one function reference across recompositions, so children receiving onEffect are not
    // handed a new lambda each time.
    val onEffect = remember {
        viewModel::effect
    }
    // Keyed on Unit, so the "shown" analytics event fires once each time this content enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        onEffect(EditAddressEffect.Analytics.AddressDetailsShown(source = arguments.source))
    }
    val scope = rememberCoroutineScope()
    // Remembered without a key, so the mapping is set up once. It runs in the composition's scope
    // and stops when the screen leaves composition.
    val viewStateFlow =
        remember { viewModel.stateFlow.map(scope, viewModel.stateToViewStateMapper) }
    val data = viewStateFlow.collectAsState()
    EditAddressScreen(
        state = data.value,
        onBack = remember(viewModel) {
            { viewModel.effect(EditAddressEffect.OnBackClick(viewModel.currentViewState().cancelUpdate)) }
        },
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
            AppBar(
                state = state,
                onBackClick = onBack,
                onSaveClick = { onEffect(EditAddressEffect.OnSaveAddress(source = state.source)) },
                onEffect = onEffect,
            )
            // Takes all height left between the app bar and the save button, which keeps the
            // button pinned to the bottom.
            Box(modifier = Modifier.weight(1f)) {
                if (state.isLoading) {
                    Loader()
                } else {
                    Column {
                        AddressText(state = state)
                        DrawAddressInformationBlock(
                            state = state.addressInputViewState,
                            onPrivateHouseToggle = {
                                onEffect(
                                    EditAddressEffect.Analytics.PrivateHouseToggled(
                                        source = state.source,
                                    ),
                                )
                            },
                            onFlatFocused = {
                                onEffect(
                                    EditAddressEffect.Analytics.FlatInputTyped(
                                        source = state.source,
                                    ),
                                )
                            },
                            onEntranceChange = {
                                onEffect(
                                    EditAddressEffect.Analytics.EntranceInputTyped(
                                        source = state.source,
                                    ),
                                )
                                onEffect(
                                    EditAddressInputEffect.OnEntranceChanged(it),
                                )
                            },
                            onFloorChange = {
                                onEffect(
                                    EditAddressEffect.Analytics.FloorInputTyped(
                                        source = state.source,
                                    ),
                                )
                                onEffect(
                                    EditAddressInputEffect.OnFloorChanged(it),
                                )
                            },
                            onIntercomChange = {
                                onEffect(
                                    EditAddressEffect.Analytics.IntercomInputTyped(
                                        source = state.source,
                                    ),
                                )
                                onEffect(
                                    EditAddressInputEffect.OnIntercomChanged(it),
                                )
                            },
                            onFlatChange = {
                                onEffect(EditAddressInputEffect.OnFlatChanged(it))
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
                onSaveClick = { onEffect(EditAddressEffect.OnSaveAddress(source = state.source)) },
                onEffect = onEffect,
            )
        }
    }
}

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
    // For a private house the flat, entrance, floor and intercom inputs are not composed at all.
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
    // The new checked value from the switch is dropped. The caller is only told that a toggle
    // happened.
    val onCheckedChange: (Boolean) -> Unit = remember(onPrivateHouseToggle) {
        { onPrivateHouseToggle() }
    }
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
            val focusedState = remember { mutableStateOf(false) }

            // Reports each time the flat input gains focus
            LaunchedEffect(focusedState.value) {
                if (focusedState.value) {
                    onFlatFocused()
                }
            }

            TextInputs.SingleLineTextInput(
                modifier = Modifier
                    .weight(1f)
                    .testTag(tag = "AddressFlat"),
                inputText = state.flatInput,
                label = stringResource(R.string.lp_receive_method_flat_slash),
                onValueChange = remember(onFlatChange) {
                    { onFlatChange(it) }
                },
                focusedState = focusedState,
                showClearIcon = true,
                isError = state.isFlatInputError,
            )

            TextInputs.SingleLineTextInput(
                modifier = Modifier
                    .weight(1f)
                    .testTag(tag = "AddressEntrance"),
                inputText = state.entranceInput,
                label = stringResource(R.string.lp_receive_method_entrance),
                onValueChange = remember(onEntranceChange) {
                    { onEntranceChange(it) }
                },
            )
        }

        // bottom row
        if (state.intercomInput != null) {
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
                    inputText = state.intercomInput,
                    label = stringResource(R.string.lp_receive_method_intercom),
                    onValueChange = remember(onIntercomChange) {
                        { onIntercomChange(it) }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                )
            }
        }
    }
}

@Composable
private fun FloorInput(
    modifier: Modifier,
    inputText: String,
    onValueChange: (String) -> Unit,
) {
    TextInputs.SingleLineTextInput(
        modifier = modifier.testTag(tag = "AddressFlor"),
        inputText = inputText,
        label = stringResource(R.string.lp_receive_method_floor),
        onValueChange = remember(onValueChange) {
            { onValueChange(it) }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}

@Composable
internal fun OpenCommentCell(
    state: EditAddressViewState,
    onEffect: (EditAddressEffect) -> Unit,
) {
    // Remembered without a key, so it is built from the comment only on first composition. Later
    // changes to the comment reach this field only through the onTextLayout reset below.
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

    TextInputs.MultilineLineTextInput(
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
            .testTag(tag = "AddressComment"),
        inputText = commentState.value,
        label = stringResource(R.string.lp_receive_method_comment_to_the_address),
        supportText = state.commentBottomSheetState.countText,
        isError = state.commentBottomSheetState.maxSymbolsReached,
        onTextLayout = remember(state, onEffect) {
            {
                // onTextLayout runs on every layout pass. Once the comment wraps past one line,
                // the field is reset to the saved comment with the cursor at its end, and the
                // bottom sheet is requested again on each such pass. This keeps the inline cell to
                // a single line.
                if (it.lineCount > 1) {
                    commentState.value = TextFieldValue(
                        text = state.commentBottomSheetState.comment,
                        selection = TextRange(
                            state.commentBottomSheetState.comment.length,
                            state.commentBottomSheetState.comment.length,
                        ),
                    )
                    onEffect(EditAddressEffect.ShowCommentBottomSheet)
                } else {
                    // A single-line comment keeps its text and selection, and only the composition
                    // span is cleared.
                    commentState.value = commentState.value.copy(composition = null)
                }
            }
        },
        readOnly = true,
    )
}

@Composable
internal fun SaveButton(
    state: EditAddressViewState,
    onSaveClick: () -> Unit,
    onEffect: (EditAddressEffect) -> Unit,
) {
    // Top padding uses largeSpacing and bottom padding uses mediumSpacing.
    val spacing = LocalAppDimens.current.run { largeSpacing to mediumSpacing }
    Buttons.PrimaryButton(
        text = stringResource(R.string.lp_receive_method_save),
        modifier = Modifier
            .padding(start = 16.dp, top = spacing.first, end = 16.dp, bottom = spacing.second)
            .testTag(tag = "AddressDoneButton"),
        showButtonLoading = state.showButtonLoading,
        onClick = remember(onSaveClick, onEffect) { { onSaveClick(); onEffect(EditAddressEffect.GoBack) } },
        enabled = state.saveButtonEnabled,
    )
}

@Composable
internal fun BoxScope.Loader() {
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
    onEffect: (EditAddressEffect) -> Unit,
) {
    LentaAppBar(
        title = state.appBarTitle,
        navigationAction = NavigationAction.Back(
            onClick = onBackClick,
        ),
        menuItems = {
            TextButton(
                contentPadding = PaddingValues(0.dp),
                enabled = state.saveButtonEnabled,
                onClick = {
                    onSaveClick()
                    onEffect(EditAddressEffect.GoBack)
                },
            ) {
                Text(
                    text = stringResource(R.string.lp_receive_method_save_in_uppercase),
                )
            }
        },
    )
}
