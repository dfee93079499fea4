/*
 * Renders the order-rating screen in Jetpack Compose from a RateOrderViewState and sends every
 * user action back as a RateOrderIntent through one callback. RateOrderScreen collects the view
 * model's state flow and wires lifecycle, back-press and first-show hooks. It then hands the state
 * to RateOrderScreenContent, which picks a layout from the stars' stateUi. In the OLD layout,
 * DrawContent stacks a scrollable form (emoji, stars, improvement checkboxes, comment cell,
 * optional photo row) above a pinned send button. RateOrderOverlays then draws the sending
 * overlay, the comment and photo sheets, and the camera-permission error on top of it.
 */
package com.torletor.platform.rate.rateorder.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.rateorder.RateOrderViewModel
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.RatingStars.RatingStarsData
import com.torletor.uikit.components.StarsSize
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun RateOrderScreen(model: RateOrderViewModel) {
    // The state is nullable, so nothing below UIKitTheme is drawn until the view model has emitted
    // a non-null value.
    val state by model.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val controller = LocalSoftwareKeyboardController.current
    // Remembered with no key, so the sender is built once per composition from the first model it
    // sees and keeps the same identity across recompositions.
    val onIntent = remember { RateOrderIntentSender(model) }
    // The lifecycle callback is rebuilt only when the focus manager or the keyboard controller
    // changes, which keeps the observer's callback stable.
    LifecycleObserver(onLifecycleChanged = remember(focusManager, controller) { FocusClearOnPause(focusManager, controller) })
    LifecycleFixedBackHandler(onBack = remember(model) { RateOrderOpenRateAction(model) })
    // The Unit key means the shown effect runs once when the screen enters composition and does
    // not rerun on state changes.
    LaunchedEffect(Unit) { rateOrderShownEffect(onIntent) }
    UIKitTheme(false) {
        state?.let {
            RateOrderScreenContent(
                state = it,
                onIntent = onIntent,
                scope = scope,
                controller = controller,
            )
        }
    }
}

/**
 * Builds the OLD-style layout. A Box layers RateOrderOverlays over the form column, and the
 * FocusRequester, keyboard controller and dismiss lambda are passed through untouched to the
 * overlays.
 */
@Composable
fun DrawContent(
    previews: FocusRequester,
    programs: SoftwareKeyboardController?,
    view: RateOrderViewState,
    symbols: () -> Unit,
    menu: (RateOrderIntent) -> Unit,
) {
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both navigation styles send the same Back intent; only the icon differs, with Close
            // in GOALS mode and Back otherwise.
            CustomTitleAppBar(
                title = {},
                navigationAction = if (view.screenMode == RateOrderArguments.ScreenMode.GOALS) {
                    NavigationAction.Close(onCloseClick = { menu(RateOrderIntent.Back) })
                } else {
                    NavigationAction.Back(onBackClick = { menu(RateOrderIntent.Back) })
                },
            )
            // weight(1f) gives this scrolling column the height left between the app bar and the
            // send button, so the button stays pinned at the bottom however long the form grows.
            Column(
                modifier = Modifier
                    .testTag("Block")
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.padding(top = 24.dp),
                ) {
                    Image(
                        modifier = Modifier.size(80.dp),
                        painter = painterResource(view.rateEmoji),
                        contentDescription = null,
                    )
                }
                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                StarsRating(view.ratingStarsData, menu)
                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
                Texts.H3Bold(
                    modifier = Modifier
                        .testTag("Description")
                        .padding(
                            horizontal = LocalAppDimens.current.largeSpacing,
                        )
                        .fillMaxWidth(fraction = 0.6f)
                        .align(Alignment.Start),
                    text = view.rateTitle,
                    textAlign = TextAlign.Left,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // While improvements are loading, a spinner takes the list's place, and the
                // comment block below it stays visible.
                if (view.isLoading) {
                    CircularProgressIndicator()
                } else {
                    HandleImprovementsList(view, menu)
                }
                Spacer(modifier = Modifier.height(24.dp))
                DrawCommentaryBlock(view, menu)
                // The photo section is composed only when isRateNewApi is true; otherwise the
                // comment block is followed directly by the trailing spacer.
                if (view.isRateNewApi) {
                    Spacer(modifier = Modifier.height(24.dp))
                    PhotoButtonBlock(view, menu)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // isActive is fixed to true, so the button's enabled look never depends on the form.
            // Only isRateSending changes it, by switching it to its loading state.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .testTag("SendRateOrder")
                    .padding(LocalAppDimens.current.largeSpacing),
                text = stringResource(id = R.string.lp_rate_send),
                onClick = { menu(RateOrderIntent.Send) },
                isLoading = view.isRateSending,
                isActive = true,
            )
        }
        // Composed after the column inside the same Box, so every overlay draws above the form and
        // the send button.
        RateOrderOverlays(previews, programs, view, symbols, menu)
    }
}

/**
 * Draws the row of rating stars. A tap reports the new rating as OrderRateChanged so the view
 * model can update ratingStarsData.
 */
@Composable
fun StarsRating(
    listStars: RatingStars.RatingStarsData,
    menu: (RateOrderIntent) -> Unit,
) {
    // An OLD stateUi always uses Dp58, whatever the starSize. Otherwise LARGE gives Dp88 and any
    // other size gives Dp58; for example, NEW with LARGE gives Dp88, while OLD with LARGE gives
    // Dp58.
    val starsSize = with(listStars.settings) {
        when (stateUi) {
            RatingStarsData.StateUi.OLD -> StarsSize.Dp58
            else -> when (starSize) {
                RatingStarsData.StarSize.LARGE -> StarsSize.Dp88
                else -> StarsSize.Dp58
            }
        }
    }
    RatingStars.LineRatingStars(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
            )
            .testTag("StarsRating"),
        data = listStars,
        starsSize = starsSize,
        onClick = { menu(RateOrderIntent.OrderRateChanged(it)) },
    )
}

@Composable
fun HandleOverlay(view: RateOrderViewState) {
    // Shown only while a rating is being sent. The no-op click lambda is remembered so its
    // identity stays the same across recompositions.
    if (view.isRateSending) {
        Overlay(0f, false, remember { {} })
    }
}

@Composable
fun HandleImprovementsList(
    view: RateOrderViewState,
    menu: (RateOrderIntent) -> Unit,
) {
    // One checkbox cell per improvement, in list order. An empty list draws nothing between the
    // two spacers.
    view.improvements.forEach { item ->
        HandleCheckbox(item, menu)
    }
}

@Composable
fun HandleCheckbox(
    item: RateOrderViewState.CheckboxViewState,
    menu: (RateOrderIntent) -> Unit,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = item.feedbackOption.title,
            ),
            bodyEnd = CellBodyEnd.Checkbox(
                checked = item.isChecked,
                onCheck = { menu(RateOrderIntent.ImprovementOptionChanged(item.feedbackOption)) },
                enabled = true,
            ),
        ),
        modifier = Modifier.testTag("Item"),
    )
}

@Composable
fun DrawCommentaryBlock(
    view: RateOrderViewState,
    menu: (RateOrderIntent) -> Unit,
) {
    // An empty comment shows a prompt button, and any text switches to a cell that displays the
    // comment with an edit action. Both paths open the same sheet.
    if (view.comment.isEmpty()) {
        EmptyCommentaryBlock(menu)
    } else {
        FilledCommentaryBlock(view, menu)
    }
}

@Composable
fun EmptyCommentaryBlock(menu: (RateOrderIntent) -> Unit) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chat_fill_24),
                onClick = { menu(RateOrderIntent.ChangeWriteCommentBottomSheetState(true)) },
            ),
            BodyCenter.TitleWithSubtitle(
                title = stringResource(id = R.string.lp_rate_comment_button_title),
                subtitle = stringResource(id = R.string.lp_rate_comment_button_empty_subtitle),
            ),
            BodyStart.Empty,
            true,
            true,
        ),
        modifier = Modifier
            .testTag("CommentBlock")
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
    )
}

@Composable
fun FilledCommentaryBlock(
    view: RateOrderViewState,
    menu: (RateOrderIntent) -> Unit,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(id = R.string.lp_rate_comment_button_title),
                subtitle = view.comment,
            ),
            bodyEnd = CellBodyEnd.ActionText(
                text = stringResource(id = R.string.lp_rate_comment_button_edit),
                onClick = { menu(RateOrderIntent.ChangeWriteCommentBottomSheetState(true)) },
            ),
        ),
        modifier = Modifier.testTag("CommentBlock"),
    )
}

/**
 * Declared on ColumnScope so the thumbnail row can use align(Alignment.Start) inside the centered
 * parent column.
 */
@Composable
fun ColumnScope.PhotoButtonBlock(
    viewState: RateOrderViewState,
    menu: (RateOrderIntent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .testTag("AreaAddPhoto"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Texts.Headline(text = stringResource(id = R.string.lp_rate_add_photo_title))
        Texts.Footnote1Medium(text = stringResource(id = R.string.lp_rate_add_photo_description))
    }
    Spacer(modifier = Modifier.height(24.dp))
    Row(
        modifier = Modifier.align(Alignment.Start),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Each stored photo Uri becomes a thumbnail button, placed before the add button.
        viewState.addPhotoBottomSheetState.photos.forEach { uri ->
            PhotoButton(uri, menu)
        }
        // The add button appears only when the state's showAddPhototButton flag allows it, and it
        // asks the view model to open the photo sheet.
        if (viewState.addPhotoBottomSheetState.showAddPhototButton) {
            IconButton(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(56.dp)
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .testTag("AddPhotoButton"),
                onClick = { menu(RateOrderIntent.OpenPhotoSheet) },
            ) {
            }
        }
    }
}

/**
 * Tapping a thumbnail sends RemovePhoto with that Uri, so removal goes through the view model,
 * which then updates the photos list.
 */
@Composable
fun PhotoButton(
    uri: Uri,
    menu: (RateOrderIntent) -> Unit,
) {
    IconButton(
        modifier = Modifier
            .testTag("LoadedPhoto")
            .padding(start = 16.dp)
            .size(56.dp),
        onClick = { menu(RateOrderIntent.RemovePhoto(uri)) },
    ) {
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chat_fill_24),
            contentDescription = null,
        )
    }
}

/**
 * Draws the layers above the form, in order: sending overlay, comment sheet, photo sheet, then the
 * camera-permission error. Later layers draw above earlier ones.
 */
@Composable
fun RateOrderOverlays(
    showBottom: FocusRequester,
    windowInsets: SoftwareKeyboardController?,
    view: RateOrderViewState,
    displaySections: () -> Unit,
    menu: (RateOrderIntent) -> Unit,
) {
    HandleOverlay(view)
    // Arguments in order are the visibility flag, the sheet body, the focus requester, the
    // keyboard controller, a visibility-change callback that reports the new value as
    // ChangeWriteCommentBottomSheetState, and the dismiss lambda.
    WriteCommentBottomSheet(
        view.writeCommentBottomSheetViewState.isShow,
        { WriteCommentBottomSheetContent(view.writeCommentBottomSheetViewState, showBottom, menu) },
        showBottom,
        windowInsets,
        { menu(RateOrderIntent.ChangeWriteCommentBottomSheetState(it)) },
        displaySections,
    )
    AddPhotoBottomSheet(view, menu)
    // Drawn last, so while permissionCameraError is set the error screen covers the form and the
    // sheets.
    if (view.permissionCameraError) {
        ErrorCamera(menu)
    }
}

@Composable
fun ErrorCamera(menu: (RateOrderIntent) -> Unit) {
    // Full error screen on the primary background. Its action sends OpenSettings, and the
    // illustration comes from the platform palette's cameraPermissionWarning drawable.
    ErrorScreen(
        modifier = Modifier.background(
            color = LocalAppColors.current.backgroundPrimary,
            shape = RectangleShape,
        ),
        painter = painterResource(
            id = PlatformPaletteContainer
                .get()
                .drawables
                .cameraPermissionWarning,
        ),
        title = stringResource(id = R.string.lp_rate_camera_error_title),
        subtitle = stringResource(id = R.string.lp_rate_camera_error_subtitle),
        buttonText = stringResource(id = R.string.lp_rate_camera_error_open_settings),
        onAction = { menu(RateOrderIntent.OpenSettings) },
    )
}

/**
 * Chooses the layout from ratingStarsData.settings.stateUi. The FocusRequester and dismiss lambda
 * are remembered here so they survive recomposition.
 */
@Composable
fun RateOrderScreenContent(
    state: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit,
    scope: CoroutineScope,
    controller: SoftwareKeyboardController?,
) {
    val focusRequester = remember { FocusRequester() }
    // Remembered per scope. Dismissing launches a coroutine in the screen's scope that sends the
    // Back intent.
    val onDismiss: () -> Unit = remember(scope) { { scope.launch { onIntent(RateOrderIntent.Back) } } }
    when (state.ratingStarsData.settings.stateUi) {
        RatingStarsData.StateUi.OLD -> DrawContent(focusRequester, controller, state, onDismiss, onIntent)
        // The NEW stateUi uses DrawContentLenta, which receives only the state and the intent
        // callback, not the focus requester, keyboard controller or dismiss lambda.
        RatingStarsData.StateUi.NEW -> DrawContentLenta(state, onIntent)
    }
}
