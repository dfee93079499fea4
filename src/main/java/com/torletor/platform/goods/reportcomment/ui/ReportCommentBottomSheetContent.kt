/*
 * Renders a bottom sheet where the user types a report comment and sends it.
 * ReportCommentBottomSheetContent collects the view model's state and tells its caller whether the
 * sheet is ready. It passes that state and the model's accept function to
 * ReportCommentBottomSheetRoot, which draws the sheet. Typed text lives in local Compose state and
 * reaches the model as ReasonChanged intents, while the button emits Send. Focus is requested when
 * the sheet first appears and is released, with the keyboard hidden, when it leaves composition.
 */
package com.torletor.platform.goods.reportcomment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.reportcomment.ReportCommentViewModel
import com.torletor.platform.goods.reportcomment.intent.ReportCommentIntent
import com.torletor.platform.goods.reportcomment.viewstate.ReportCommentViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.TitleRow

@Composable
fun ReportCommentBottomSheetContent(
    model: ReportCommentViewModel,
    onClose: () -> Unit,
    onReadyChanged: (Boolean) -> Unit,
) {
    // collectAsState triggers a recomposition for every new view state the flow emits.
    val state by model.viewStateFlow.collectAsState()
    // This call runs during composition, not inside an effect, so the caller hears about readiness
    // on every recomposition, even when the value has not changed. Ready means not loading.
    onReadyChanged(!state.isLoading)

    // model::accept is the only path by which UI events reach the view model.
    ReportCommentBottomSheetRoot(
        state = state,
        onClose = onClose,
        onIntent = model::accept,
    )
}

@Composable
fun ReportCommentBottomSheetRoot(
    state: ReportCommentViewState,
    onClose: () -> Unit,
    onIntent: (ReportCommentIntent) -> Unit,
) {

    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )

    // remember has no keys, so the field takes state.text only on first composition, and later
    // changes to state.text do not overwrite the user's typing. The cursor starts at the end, so
    // "abc" gives a selection at 3.
    val inputMutableState = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.text,
                selection = TextRange(state.text.length)
            )
        )
    }
    val inputFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The Unit key runs this once each time the sheet enters composition, so the input gets focus
    // as the sheet opens.
    LaunchedEffect(Unit) {
        inputFocusRequester.requestFocus()
    }

    // On leaving composition, focus is cleared without forcing it, then the keyboard is hidden.
    // The controller may be null, hence the safe call.
    DisposableEffect(true) {
        onDispose {
            focusManager.clearFocus(false)
            keyboardController?.hide()
        }
    }


    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier
                .clip(shape = shape)
                .align(Alignment.BottomCenter),
            color = LocalAppColors.current.backgroundPrimary
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

                // The drag-handle icon is tinted with mainDisable using SrcIn, so only its shape
                // keeps the icon's own pixels.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = "",
                    colorFilter = BlendModeColorFilter(LocalAppColors.current.mainDisable, BlendMode.SrcIn)
                )

                Spacer(modifier = Modifier.height(22.dp))

                // While loading, the close action becomes a no-op, so the sheet cannot be
                // dismissed from the title row during a send.
                TitleRow(
                    title = stringResource(R.string.lp_goods_report_comment_title),
                    onClose = if (state.isLoading) {
                        {}
                    } else {
                        onClose
                    },
                    verticalAlignment = Alignment.CenterVertically,
                )

                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

                TextInputs.MultilineLineTextInput(
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .focusRequester(inputFocusRequester)
                        .testTag("TextInput"),
                    value = inputMutableState.value,
                    title = "",
                    placeholder = stringResource(R.string.lp_goods_report_comment_hint),
                    hint = if (state.isError) {
                        // On error, the error message replaces the character counter.
                        stringResource(R.string.lp_goods_report_comment_send_error)
                    } else {
                        // The counter shows the current length, so 57 characters reads "57/200".
                        // The field is highlighted on error or once the length reaches 200.
                        inputMutableState.value.text.length.toString() + "/" + "200"
                    },
                    highlighted = state.isError || inputMutableState.value.text.length >= 200,
                    hintSecondary = true,
                    onValueChange = { value: TextFieldValue ->
                        if (value.text.length <= 200) {
                            // An edit longer than 200 characters is ignored, and the field keeps
                            // its previous value. Otherwise the text is compared before the local
                            // state is overwritten, so the check sees the old text.
                            val shouldNotify = value.text != inputMutableState.value.text
                            // The local value is always stored, so cursor and selection moves
                            // still show on screen.
                            inputMutableState.value = value
                            // Selection-only changes do not notify the model. Only an actual text
                            // change sends ReasonChanged.
                            if (shouldNotify) {
                                onIntent(
                                    ReportCommentIntent.ReasonChanged(
                                        text = value.text
                                    )
                                )
                            }
                        }

                    },
                    enabled = state.isInputEnabled,
                )

                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

                // Send carries no text, so the model has only what earlier ReasonChanged intents
                // gave it. The spinner follows isLoading, and whether the button is active follows
                // isSubmitEnabled.
                Buttons.PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                    text = stringResource(R.string.lp_goods_report_comment_button_text),
                    isLoading = state.isLoading,
                    isActive = state.isSubmitEnabled,
                    onClick = {
                        onIntent(ReportCommentIntent.Send)
                    },
                )

                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            }
        }
    }
}
