/*
 * Shows a receipt page in an Android WebView inside a Compose screen, with an app bar, loading
 * indicators, an error view and storage-permission dialogs, all driven by the view model's state.
 * User actions and WebView events become ReceiptIntent values passed to model.accept, and the
 * screen redraws from the collected uiState. Page progress flows from the WebView's chrome client
 * through a callback into local state, which drives the linear bar and hides the full-screen
 * loader. The created WebView is kept in shared state so that, when captureRequestCounter changes
 * to a positive value, LoadBitmapLaunchedEffects can render it to JPEG bytes and send them back
 * for saving.
 */
package com.torletor.platform.receipt.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receipt.mvi.ReceiptState
import com.torletor.platform.receipt.ReceiptViewModel
import com.torletor.platform.receipt.intent.ReceiptIntent
import com.torletor.platform.receipt.ui.alert.RationaleStoragePermissionDialog
import com.torletor.platform.receipt.ui.alert.SettingsPermissionDialog
import com.torletor.platform.receipt.viewstate.ReceiptViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts

import java.io.ByteArrayOutputStream

@Composable
internal fun ReceiptScreenContent(
    model: ReceiptViewModel,
    openAppPermissionSettings: () -> Unit,
    requestStoragePermission: () -> Unit,
) = UIKitTheme(false) {
    DefaultApplicationBackground {
        // The lambda is remembered per model, so the back handler gets the same instance across
        // recompositions until the model changes.
        val onBackPress = remember(model) { { model.accept(ReceiptIntent.Navigation.Back) } }
        LifecycleFixedBackHandler(onBack = onBackPress)

        // Filled by RecipeWebView once its factory builds the WebView; it stays null until the
        // page is first shown, and the capture effect reads it later.
        val webViewRef = remember { mutableStateOf<WebView?>(value = null) }
        // -1 means no page load is in progress; 0 to 99 is the current load percentage reported by
        // the WebView.
        val webViewLoadProgress = remember { mutableStateOf(value = -1) }
        val viewState by model.uiState.collectAsState()

        // True only for 0 through 99, so both the idle value -1 and a finished 100 hide the bar.
        val isWebViewLoadProgressVisible = webViewLoadProgress.value in 0..<100
        // The spinner shows only while the model is loading and no page progress is being shown,
        // so the two indicators never appear together.
        val isFullScreenLoaderVisible = viewState.isLoading && !isWebViewLoadProgressVisible

        // Runs on every composition but only acts when the counter changes, using whatever WebView
        // reference is stored at that point.
        LoadBitmapLaunchedEffects(
            model = model,
            webView = webViewRef,
            captureRequestCounter = viewState.captureRequestCounter,
        )

        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LentaAppBar(
                    title = viewState.title,
                    navigationAction = NavigationAction.Back(
                        onBackClick = remember(model) { { model.accept(ReceiptIntent.Navigation.Back) } },
                    ),
                    actions = {
                        if (viewState.isDownloadButtonVisible) {
                            val onClick = remember(openAppPermissionSettings) {
                                { openAppPermissionSettings() }
                            }
                            Texts.Footnote1SemiBold(
                                modifier = Modifier
                                    .padding(LocalAppDimens.current.largeSpacing)
                                    .clickable(onClick = onClick),
                                text = stringResource(R.string.lp_cart_orders_receipt_download),
                            )
                        }
                    },
                )

                if (isWebViewLoadProgressVisible) {
                    // Progress maps the 0-99 percentage onto 0.0-1.0; for example, a reported 45
                    // draws the bar at 0.45.
                    LinearProgressIndicator(
                        progress = webViewLoadProgress.value / 100f,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(3.dp),
                        color = LocalAppColors.current.mainPrimary,
                        backgroundColor = LocalAppColors.current.backgroundTertiary,
                    )
                }

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    if (viewState.showsPage) {
                        // Remembered without keys because it only writes to the remembered
                        // progress state, which never changes identity.
                        val onProgressChanged = remember {
                            {
                                progress: Int ->
                                webViewLoadProgress.value =
                                    if (progress >= 100) -1 else progress
                            }
                        }
                        // Stores the WebView so LoadBitmapLaunchedEffects can measure and draw it
                        // when a capture is requested.
                        val onWebViewCreated = remember { { webView: WebView -> webViewRef.value = webView } }

                        RecipeWebView(
                            url = viewState.url,
                            model = model,
                            onProgress = onProgressChanged,
                            webViewCreated = onWebViewCreated,
                            modifier = Modifier
                                .fillMaxSize()
                                .align(alignment = Alignment.Center),
                        )
                    }

                    if (isFullScreenLoaderVisible) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(LocalAppDimens.current.buttonLoaderSize)
                                .align(alignment = Alignment.Center),
                            color = LocalAppColors.current.mainPrimary,
                            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                        )
                    }

                    if (viewState.showsError) {
                        // Retry sends a fresh Load intent; the error view reflects
                        // viewState.isLoading so it can show progress during the retry.
                        val onRetryClick = remember(model) { { model.accept(ReceiptIntent.Load) } }
                        ErrorScreen(
                            modifier = Modifier.background(Color.White),
                            title = viewState.errorTitle.orEmpty(),
                            subtitle = viewState.errorSubtitle.orEmpty(),
                            buttonText = stringResource(R.string.lp_cart_update),
                            isLoading = viewState.isLoading,
                            onAction = onRetryClick,
                        )
                    }

                    // Placed last in the Box so that any dialog it shows is composed above the
                    // page, spinner and error view.
                    StoragePermissionDialog(
                        viewState = viewState,
                        model = model,
                        requestStoragePermission = requestStoragePermission,
                    )
                }
            }
        }
    }
}

@Composable
internal fun LoadBitmapLaunchedEffects(
    model: ReceiptViewModel,
    webView: MutableState<WebView?>,
    captureRequestCounter: Int,
) {
    // Keyed on the counter, so the effect restarts each time the view model raises it; the value 0
    // means no capture has been requested.
    LaunchedEffect(key1 = captureRequestCounter) {
        if (captureRequestCounter > 0) {
            // If no WebView has been created yet, the request is dropped without sending anything
            // to the model.
            val localWeb = webView.value ?: return@LaunchedEffect
            // Both specs are UNSPECIFIED with size 0, so the WebView reports its full desired
            // content size rather than the on-screen size.
            localWeb.measure(
                View.MeasureSpec.makeMeasureSpec(
                    /* size = */ 0,
                    /* mode = */ View.MeasureSpec.UNSPECIFIED,
                ),
                View.MeasureSpec.makeMeasureSpec(
                    /* size = */ 0,
                    /* mode = */ View.MeasureSpec.UNSPECIFIED,
                ),
            )
            var receiptCapture: ReceiptCapture? = null
            // A zero width or height would make Bitmap.createBitmap fail, so such a WebView yields
            // no capture.
            if (localWeb.measuredWidth > 0 && localWeb.measuredHeight > 0) {
                val highResBitmap = Bitmap.createBitmap(
                    localWeb.measuredWidth,
                    localWeb.measuredHeight,
                    Bitmap.Config.ARGB_8888,
                )
                val highResStream = ByteArrayOutputStream()
                highResBitmap.compress(Bitmap.CompressFormat.JPEG, 70, highResStream)
                val highResBytes = highResStream.toByteArray()
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, this decode reads only the JPEG's dimensions into
                // outWidth and outHeight and allocates no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(highResBytes, 0, highResBytes.size, options)
                val outHeight = options.outHeight
                val outWidth = options.outWidth
                // Power-of-two sample size to downscale bitmaps larger than 1080x1920
                var sampleSize = 1
                if (outHeight > 1920 || outWidth > 1080) {
                    val halfHeight = outHeight / 2
                    val halfWidth = outWidth / 2
                    // Doubling continues while both halved sides, divided by the current sample
                    // size, still reach 1920 by 1080. For example, 2400 wide by 8000 high gives
                    // halves 1200 and 4000; the check passes at 1 and fails at 2, so sampleSize is
                    // 2 and the result decodes at 1200 by 4000.
                    while (halfHeight / sampleSize >= 1920 && halfWidth / sampleSize >= 1080) {
                        sampleSize *= 2
                    }
                }
                options.inSampleSize = sampleSize
                options.inJustDecodeBounds = false
                // This second decode applies inSampleSize and returns the downscaled bitmap, or
                // null if decoding fails.
                val scaledBitmap = BitmapFactory.decodeByteArray(highResBytes, 0, highResBytes.size, options)
                highResBitmap.recycle()
                // The copy is mutable, which a Canvas needs; if scaledBitmap or the copy is null,
                // nothing is captured.
                val editedBitmap = scaledBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                if (editedBitmap != null) {
                    val canvas = Canvas(editedBitmap)
                    canvas.drawBitmap(
                        editedBitmap,
                        0f,
                        editedBitmap.height.toFloat(),
                        Paint(),
                    )
                    // Scales the canvas by the sample ratio so that drawing the full-size WebView
                    // fits the smaller bitmap; with width 1200 and measured width 2400 the factor
                    // is 0.5.
                    canvas.scale(
                        editedBitmap.width.toFloat() / localWeb.measuredWidth,
                        editedBitmap.height.toFloat() / localWeb.measuredHeight,
                    )
                    localWeb.draw(canvas)
                    val stream = ByteArrayOutputStream()
                    editedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                    receiptCapture = ReceiptCapture(
                        imageBytes = stream.toByteArray(),
                        width = editedBitmap.width,
                        height = editedBitmap.height,
                    ).also { editedBitmap.recycle() }
                }
            }
            // Any earlier failure leaves receiptCapture null and no download intent is sent.
            if (receiptCapture == null) return@LaunchedEffect

            model.accept(
                ReceiptIntent.Download.StartNativeSave(
                    imageBytes = receiptCapture.imageBytes,
                    width = receiptCapture.width,
                    height = receiptCapture.height,
                ),
            )
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun RecipeWebView(
    url: String,
    model: ReceiptViewModel,
    onProgress: (Int) -> Unit,
    modifier: Modifier,
    webViewCreated: WebView.() -> Unit,
) {
    // Lets the chrome client, built once in the factory, always call the newest onProgress passed
    // by the caller.
    val onProgressGlobal by rememberUpdatedState(onProgress)
    // The listeners created in the factory capture this variable, which holds the error code for
    // the current main-frame load; 0 means no error.
    var loadError = 0

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Called first in the factory, so the caller holds the reference before settings
                // and clients are applied.
                webViewCreated(this)
                isDrawingCacheEnabled = true
                buildDrawingCache()
                settings.apply {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(false)
                    builtInZoomControls = false
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                // Cookie acceptance applies to the process-wide CookieManager, while the
                // third-party setting applies only to this WebView.
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Downloads started by the page go to the model as a StartFromUrl intent; the
                // content length argument is ignored.
                setDownloadListener {
                    downloadUrl: String,
                    userAgent: String?,
                    contentDisposition: String?,
                    mimeType: String?,
                    _: Long,
                    ->
                    model.accept(
                        ReceiptIntent.Download.StartFromUrl(
                            downloadUrl,
                            userAgent,
                            contentDisposition,
                            mimeType,
                        ),
                    )
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        onProgressGlobal(newProgress)
                        // A new load starting at 0 clears the previous error; reaching 100 reports
                        // either the recorded error code or a successful load.
                        when (newProgress) {
                            0 -> {
                                loadError = 0
                            }
                            100 -> {
                                if (loadError != 0) {
                                    model.accept(ReceiptIntent.LoadedError(code = loadError))
                                } else {
                                    model.accept(ReceiptIntent.Loaded)
                                }
                            }
                        }
                        super.onProgressChanged(view, newProgress)
                    }
                }

                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        // A failed page is replaced with a blank one before the error code is
                        // recorded; failed subresources do not count.
                        if (request?.isForMainFrame != false) {
                            view?.loadUrl("about:blank")
                            // A null error leaves the code at 0, so the later progress-100
                            // callback reports the load as successful.
                            loadError = error?.errorCode ?: 0
                        }
                        super.onReceivedError(view, request, error)
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?,
                    ) {
                        // HTTP errors on subresources are ignored; a main-frame error without a
                        // response is recorded as 500.
                        if (request?.isForMainFrame != false) {
                            loadError = errorResponse?.statusCode ?: 500
                        }
                        super.onReceivedHttpError(view, request, errorResponse)
                    }
                }
            }
        },
        modifier = modifier,
        update = remember(url) { { it.loadUrl(url) } },
    )
}

@Composable
internal fun StoragePermissionDialog(
    viewState: ReceiptViewState,
    model: ReceiptViewModel,
    requestStoragePermission: () -> Unit,
) {
    // A null dialog value shows nothing; each dialog sends Hide on dismiss and before its confirm
    // action, so the state is cleared first.
    when (viewState.storagePermissionDialog) {
        ReceiptState.StoragePermissionDialog.SETTINGS -> {
            val onDismissRequest = remember(model) { { model.accept(ReceiptIntent.Permission.Hide) } }
            val onConfirmClick = remember(model) {
                {
                    model.accept(ReceiptIntent.Permission.Hide)
                    // Settings are opened through the model's navigation intent, not through the
                    // openAppPermissionSettings callback passed to the screen.
                    model.accept(ReceiptIntent.Navigation.OpenAppSettings)
                }
            }
            SettingsPermissionDialog(
                onDismissRequest = onDismissRequest,
                onConfirmClick = onConfirmClick,
            )
        }
        ReceiptState.StoragePermissionDialog.RATIONALE -> {
            val onDismissRequest = remember(model) { { model.accept(ReceiptIntent.Permission.Hide) } }
            val onConfirmClick = remember(model, requestStoragePermission) {
                {
                    model.accept(ReceiptIntent.Permission.Hide)
                    // The system permission request is started through the caller's callback after
                    // the rationale dialog is hidden.
                    requestStoragePermission()
                }
            }
            RationaleStoragePermissionDialog(
                onDismissRequest = onDismissRequest,
                onConfirmClick = onConfirmClick,
            )
        }
        null -> Unit
    }
}
