/*
 * Builds a camera barcode-scan screen in Compose. When the view state asks for the permission
 * layout, it shows an error screen with a settings button; otherwise it stacks a live scanner
 * view, a dimmed mask, a scan frame, a search field and a status bar. The scan frame writes its
 * on-screen bounds into a RectF state created in ScanScreenContent, and the mask reads that state
 * to cut its hole, so the hole follows the frame after each layout. Decoded text, flashlight taps,
 * search edits and back presses go to ScanViewModel, whose ScanViewState flows back to drive the
 * torch, the spinner, the blocking overlay and the field text.
 */
package com.torletor.platform.catalog.scan.ui

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.torletor.platform.camera.android.utils.ScanViewArea
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts

@Composable
fun ScanScreenContent(model: ScanViewModel) {
    UIKitTheme(darkTheme = false) {
        // collectAsState subscribes to the view model's state, so each new ScanViewState
        // recomposes everything below, including the torch setting and the search-field resync.
        val viewState = model.viewState.collectAsState().value
        val context = LocalContext.current
        val requester = remember { FocusRequester() }
        val controller = LocalSoftwareKeyboardController.current
        // Remembered here so the bounds survive recompositions. It starts as an empty RectF at
        // zero size, so until CameraArea is laid out the mask has no visible hole and dims the
        // whole screen.
        val rect = remember { mutableStateOf(RectF()) }
        if (viewState.isPermissionLayoutVisible) {
            PermissionLayout(model, context)
        } else {
            Content(model, viewState, rect, requester, controller)
        }
    }
}

@Composable
private fun Content(
    model: ScanViewModel,
    viewState: ScanViewState,
    rect: MutableState<RectF>,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current
        // Built once while Content stays in composition, so the capture manager and the decode
        // callback are wired a single time. Leaving and re-entering composition, for example by
        // switching to the permission layout and back, builds a fresh view. The `as Activity` cast
        // throws ClassCastException when LocalContext is not an Activity.
        val compoundBarcodeView = remember {
            val scannerView = CompoundBarcodeView(context)
            val activity = context as Activity
            val manager = CaptureManager(activity, scannerView)
            // Reads scan options from the intent that launched the activity; the null saved state
            // means no earlier state is restored.
            manager.initializeFromIntent(activity.intent, null)
            // Hides the library's own viewfinder and status text, because this screen draws its
            // own frame and hint on top.
            scannerView.viewFinder.visibility = View.INVISIBLE
            scannerView.setStatusText("")

            // Single decode via the capture manager, then switch to continuous decoding for the screen
            manager.decode()
            // Each decoded result's text goes straight to the view model. Continuous mode can
            // report the same code more than once, and every report is forwarded.
            scannerView.decodeContinuous { results ->
                val rawText = results.text
                model.onQrCodeScanned(rawText)
            }
            scannerView
        }
        // Applied on every recomposition, so the camera torch follows flashlightEnable whenever a
        // new state arrives.
        if (viewState.flashlightEnable) {
            compoundBarcodeView.barcodeView.setTorch(true)
        } else {
            compoundBarcodeView.barcodeView.setTorch(false)
        }
        // The factory returns the remembered instance, so AndroidView hosts that same scanner view
        // rather than creating a new one.
        AndroidView(
            factory = { compoundBarcodeView },
            modifier = Modifier
        )
        // The camera follows the host lifecycle while the screen is in composition. It is resumed
        // on resume, paused on pause and paused on leaving.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> compoundBarcodeView.resume()
                    Lifecycle.Event.ON_PAUSE -> compoundBarcodeView.pause()
                    else -> Unit
                }
            }
            // A newly added observer is brought up to the lifecycle's current state, so on an
            // already resumed screen ON_RESUME arrives at once and the camera starts without
            // waiting for the next resume.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // Pausing here stops the camera even when the host lifecycle never pauses, such as
                // when the permission layout replaces this content.
                compoundBarcodeView.pause()
            }
        }
        // Box children stack in call order: scanner view at the bottom, then the mask, then the
        // controls, then the optional overlay on top.
        CanvasWithHole(
            rect = rect.value,
            cornerRadius = with(LocalDensity.current) { CORNER_RADIUS.dp.toPx() }
        )
        ContentUi(rect, requester, controller, model, viewState)
        if (viewState.isContentBlocked) {
            // Drawn last in the Box, so it sits above the scanner and all controls while
            // isContentBlocked is true.
            Overlay(0f, false) {}
        }
    }
}

@Composable
private fun PermissionLayout(
    model: ScanViewModel,
    context: Context
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomTitleAppBar(
            title = {},
            navigationAction = NavigationAction.Back(onBackClick = model::navigateBack),
            showDivider = true
        )
        // The button passes the Context to the view model, which opens the permission settings;
        // back navigation uses the same navigateBack as the scanner layout.
        ErrorScreen(
            painter = painterResource(PlatformPaletteContainer.get().drawables.cameraPermissionWarning),
            title = stringResource(id = R.string.lp_catalog_scan_camera_error_title),
            subtitle = stringResource(id = R.string.lp_catalog_scan_camera_error_subtitle),
            buttonText = stringResource(id = R.string.lp_catalog_scan_camera_error_open_settings),
            isLoading = false,
            onAction = {
                model.openPermissionsScreen(context)
            }
        )
    }
}

@Composable
internal fun ContentUi(
    rect: MutableState<RectF>,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?,
    model: ScanViewModel,
    viewState: ScanViewState
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val appDimens = LocalAppDimens.current
        // The transparent background lets the camera image show through behind the back and
        // flashlight buttons.
        CustomTitleAppBar(
            title = {},
            navigationAction = NavigationAction.Back(model::navigateBack),
            backgroundColor = Color.Transparent,
            actions = {
                IconButton(onClick = { model.onFlashlightClick() }) {
                    // The tap only notifies the view model; both this icon and the torch change
                    // only after flashlightEnable comes back in a new state.
                    Icon(
                        painter = painterResource(
                            if (viewState.flashlightEnable) {
                                R.drawable.lp_core_uikit_ic_flashlight_on
                            } else {
                                R.drawable.lp_core_uikit_ic_flashlight_off
                            }
                        ),
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            },
            showDivider = false
        )
        Spacer(
            Modifier.height(10.dp)
        )
        EditableSearchComponent(
            viewState,
            model,
            requester,
            controller,
            Modifier.padding(horizontal = appDimens.largeSpacing)
        )

        // weight(1f) gives the frame all the height left between the search field and the status
        // bar and centres it there, so the hole's position depends on those neighbours' heights.
        Box(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Only the RectF is kept; writing it to the shared state recomposes the mask with the
            // new hole.
            CameraArea { _, area ->
                rect.value = area
            }
        }
        StatusHeader(viewState)
        Spacer(
            modifier = Modifier.height(appDimens.largeSpacing)
        )
    }
}

/**
 * Frame of the scan zone; reports its position on screen once laid out.
 */
@Composable
internal fun CameraArea(onAreaPositioned: (ScanViewArea, RectF) -> Unit) {
    // The frame is 190 dp tall and spans the width minus 32 dp on each side; on a 360 dp wide
    // screen that is 296 dp. Because padding comes before onGloballyPositioned, the reported
    // bounds exclude the padding. The callback fires after each placement, so the bounds are
    // re-reported when the layout moves.
    Box(
        modifier = Modifier
            .height(190.dp)
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInRoot()
                // Bounds are in root pixels. ScanViewArea gets the width, height and top-left
                // corner truncated to Int, while the RectF keeps the float values.
                onAreaPositioned(
                    ScanViewArea(
                        bounds.width.toInt(),
                        bounds.height.toInt(),
                        intArrayOf(bounds.left.toInt(), bounds.top.toInt())
                    ),
                    RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_scan_area_top_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .wrapContentSize(),
            tint = Color.White
        )
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_scan_area_top_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .wrapContentSize()
                .padding(start = LocalAppDimens.current.largeSpacing),
            tint = Color.White
        )
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_scan_area_bottom_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .wrapContentSize(),
            tint = Color.White
        )
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_scan_area_bottom_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = LocalAppDimens.current.largeSpacing, top = 32.dp)
                .align(Alignment.BottomEnd)
                .wrapContentSize(),
            tint = Color.White
        )
    }
}

/**
 * Dims the whole screen except a rounded hole over the scan zone.
 */
@Composable
internal fun CanvasWithHole(
    rect: RectF,
    cornerRadius: Float
) {
    Canvas(
        modifier = Modifier.fillMaxSize()
    ) {
        // Root-relative bounds are used directly as canvas coordinates, which line up when this
        // canvas starts at the root's top-left corner.
        val offset = Offset(x = rect.left, y = rect.top)
        val size = Size(rect.width(), rect.height())
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(offset, size),
                    cornerRadius = CornerRadius(cornerRadius)
                )
            )
        }
        // ClipOp.Difference excludes the rounded path, so the half-transparent black covers
        // everything except the hole over the scan frame.
        clipPath(path = path, clipOp = ClipOp.Difference) {
            drawRect(color = Color.Black.copy(alpha = 0.5f))
        }
    }
}

@Composable
internal fun StatusHeader(state: ScanViewState) {
    val scanHintTextColor = Color.White
    // Padding comes before background, so the dark rounded bar is drawn inside the 34 dp side
    // insets.
    Box(
        modifier = Modifier
            .height(64.dp)
            .fillMaxWidth()
            .padding(horizontal = 34.dp)
            .background(Color.Black.copy(alpha = 0.5f), LocalAppShapes.current.nonClickAreaShape),
        contentAlignment = Alignment.Center
    ) {
        // While the state is loading, the spinner replaces the hint text in the same 64 dp bar.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(LocalAppDimens.current.buttonLoaderSize)
                    .align(Alignment.Center),
                color = scanHintTextColor,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth
            )
        } else {
            // The test tag lets UI tests find the hint text.
            Texts.FootnoteMedium(
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = LocalAppDimens.current.largeSpacing)
                    .align(Alignment.Center)
                    .testTag("QrSupportedText"),
                color = scanHintTextColor,
                text = stringResource(R.string.lp_catalog_scan_hint),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun EditableSearchComponent(
    viewState: ScanViewState,
    model: ScanViewModel,
    requester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    modifier: Modifier
) {
    // Seeded once with the state text and the cursor at its end; later state text reaches the
    // field only through the effect below or the onValueChange rules.
    val searchEditableTextField = remember {
        mutableStateOf(
            TextFieldValue(
                text = viewState.searchText,
                selection = TextRange(index = viewState.searchText.length)
            )
        )
    }
    // Holds the last searchForceUpdateCounter that has been copied into the field, so
    // onValueChange can tell whether a forced update is still pending.
    val forceCounter = remember { mutableStateOf(0) }
    val updateCounter = viewState.searchForceUpdateCounter
    // Re-sync the field with the view state whenever a forced update is requested
    LaunchedEffect(key1 = updateCounter) {
        // Also runs on first composition. For example, when the counter goes from 2 to 3, the
        // field gets the state text with the cursor at its end, and then forceCounter becomes 3.
        searchEditableTextField.value = TextFieldValue(
            text = viewState.searchText,
            selection = TextRange(index = viewState.searchText.length)
        )
        forceCounter.value = viewState.searchForceUpdateCounter
    }
    // Active only while the scanner is disabled, meaning the field is being edited: back then
    // hides the keyboard and tells the view model, and is not passed on to other back handlers.
    BackHandler(enabled = !viewState.isScannerEnabled) {
        keyboardController?.hide()
        model.onFocusRequested()
    }
    Search(
        data = SearchData.Editable(
            textFieldValue = searchEditableTextField.value,
            onValueChange = { newValue ->
                when {
                    viewState.isScannerEnabled -> searchEditableTextField.value =
                        searchEditableTextField.value.copy(
                            text = viewState.searchText,
                            selection = TextRange(index = viewState.searchText.length)
                        )
                    forceCounter.value != viewState.searchForceUpdateCounter -> searchEditableTextField.value =
                        searchEditableTextField.value.copy(
                            text = viewState.searchText,
                            selection = TextRange(index = viewState.searchText.length)
                        )
                    else -> {
                        searchEditableTextField.value = newValue
                        model.onSearchTextChange(newValue.text)
                    }
                }
            },
            placeholder = SearchData.Editable.PlaceholderData(
                stringResource(R.string.lp_catalog_search_barcode_hint)
            ),
            isLoading = false,
            focusRequester = requester,
            onDone = {
                requester.freeFocus()
                model.onFocusRequested()
            },
            onClearClick = {
                keyboardController?.hide()
                if (viewState.searchText.isNotEmpty()) {
                    // An empty string is sent only when there is text to clear, while the focus
                    // request below runs on every clear tap.
                    model.onSearchTextChange("")
                }
                model.onFocusRequested()
            }
        ),
        modifier = modifier
    )
}

/**
 * Corner radius in dp for the mask's hole, converted to pixels in Content.
 */
private const val CORNER_RADIUS = 12
