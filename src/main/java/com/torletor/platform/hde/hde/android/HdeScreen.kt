/*
 * Shows a screen that is either a loading spinner, an error screen with retry, or a WebView for a
 * page URL, all driven by HdeViewModel. State comes from model.stateFlow, is mapped through
 * stateToViewStateMapper, and is collected into a view state that picks which blocks to draw. User
 * taps, WebView load results and file-chooser results go back to the model as HdeEffect values
 * through model.interactor.effect. A page's file-chooser request goes out through an
 * activity-result launcher made here, and its result comes back to onResult. Load errors are
 * gathered in one IntRef shared by the WebView's two clients, cleared when a load starts and
 * reported when it finishes.
 */
package com.torletor.platform.hde.hde.android

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.hde.HdeApi
import com.torletor.platform.hde.hde.mvi.HdeEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.imeOverlapPadding
import kotlin.jvm.internal.Ref

/**
 * The default factory and model are built from the caller's source and url, but the remember
 * around the factory has no keys, so later values of source or url do not make a new factory.
 */
@Composable
fun HdeScreen(
    source: String,
    url: String,
    factory: HdeViewModelFactory = run {
        // LocalContext must be read here, outside remember, because it can only be read during
        // composition.
        val context = LocalContext.current
        remember {
            // Throws ClassCastException if the application context is not an Application.
            val hdeComponentFactory = (context.applicationContext as Application)
                .getComponent(HdeApi::class.java).hdeComponentFactory
            HdeViewModelFactory(hdeComponentFactory, source, url)
        }
    },
    model: HdeViewModel = viewModel(factory = factory)
) {
    val scope = rememberCoroutineScope()
    // The mapped flow runs in this composition's coroutine scope and is made once, so it lives
    // only while the screen stays composed.
    val viewStateFlow = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }


    // Only RESULT_OK and RESULT_CANCELED send an effect; any other result code is dropped with no
    // effect.
    val onResult = remember(model) {
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                model.interactor.effect(
                    HdeEffect.ParseResultFromIntent(
                        result.resultCode,
                        result.data
                    )
                )
            }
            if (result.resultCode == Activity.RESULT_CANCELED) {
                model.interactor.effect(HdeEffect.LoadFileIsCanceled)
            }
        }
    }
    // This launcher is passed to HdeWebView, so a file chooser started there returns its result to
    // onResult above.
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult
        )

    val viewState by viewStateFlow.collectAsState()

    UIKitTheme {
        DefaultApplicationBackground {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val onBack = remember(model) { { model.interactor.effect(HdeEffect.NavigationBack) } }
                LentaAppBar(
                    title = stringResource(R.string.hde_title_web_view),
                    navigationAction = NavigationAction.Back(onBack),
                )

                // The three flags below are checked on their own, so if more than one is true
                // their blocks stack one after another in the Column.
                if (viewState.hdeIsLoading) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(LocalAppDimens.current.buttonLoaderSize)
                                .align(Alignment.Center),
                            color = LocalAppColors.current.mainPrimary,
                            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                        )
                    }
                }

                if (viewState.hdeIsError) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // Retry here sends LoadingHde, which is a different effect from the
                        // LoadWeb that the page-error retry sends further down.
                        val onHdeRetry =
                            remember(model) { { model.interactor.effect(HdeEffect.LoadingHde) } }

                        ErrorScreen(
                            title = stringResource(R.string.hde_error_title),
                            subtitle = stringResource(R.string.hde_error_subtitle),
                            buttonText = stringResource(R.string.hde_error_update),
                            isLoading = false,
                            onAction = onHdeRetry
                        )
                    }
                }

                // weight(1f) makes this box take the height left under the app bar, and its bottom
                // padding comes from imeOverlapPadding.
                if (viewState.hdeIsLoaded) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f, fill = true)
                            .padding(
                                bottom = imeOverlapPadding()
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        if (viewState.webShowsPage) {
                            HdeWebView(
                                url = viewState.hdeUrl.toString(),
                                model = model,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                                launcher = launcher
                            )
                        }

                        // Drawn after the WebView in the same Box, so this opaque
                        // backgroundPrimary layer covers the page while it loads; the WebView
                        // stays composed underneath if webShowsPage is still true.
                        if (viewState.webIsLoading) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        color = LocalAppColors.current.backgroundPrimary,
                                        shape = RectangleShape
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(LocalAppDimens.current.buttonLoaderSize)
                                        .align(Alignment.Center),
                                    color = LocalAppColors.current.mainPrimary,
                                    strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                                )
                            }
                        }

                        if (viewState.webShowsError) {

                            // Null error texts become empty strings because ErrorScreen takes
                            // non-null titles.
                            val webErrorTitle = viewState.webErrorTitle ?: ""
                            val webErrorSubtitle = viewState.webErrorSubtitle ?: ""
                            val onWebRetry =
                                remember(model) { { model.interactor.effect(HdeEffect.LoadWeb) } }

                            ErrorScreen(
                                title = webErrorTitle,
                                subtitle = webErrorSubtitle,
                                buttonText = stringResource(R.string.hde_error_update),
                                isLoading = viewState.webIsLoading,
                                onAction = onWebRetry
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun HdeWebView(
    url: String,
    model: HdeViewModel,
    modifier: Modifier,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // 0 means no error is recorded. The clients built in factory keep the IntRef from the
    // composition that made the WebView, because AndroidView runs factory only once per view.
    val loadError = Ref.IntRef()

    // The test tag is a fixed string that UI tests can use to find this view.
    AndroidView(
        modifier = modifier.testTag("SupportChatContainer"),
        factory = { context ->
            WebView(context).apply {
                settings.apply {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    javaScriptEnabled = true
                    // Compatibility mode lets the WebView decide which insecure resources an HTTPS
                    // page may still load.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    domStorageEnabled = true
                }
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Progress 0 marks a new load and clears the last error. At 100 the stored
                        // code decides the result: after a main-frame HTTP 404, loadError holds
                        // 404 and LoadedErrorWeb(404) is sent. With 0, LoadedWeb is sent and then
                        // ReadMessages, in that order.
                        when (newProgress) {
                            0 -> loadError.element = 0
                            100 -> {
                                if (loadError.element != 0) {
                                    model.interactor.effect(HdeEffect.LoadedErrorWeb(loadError.element))
                                } else {
                                    model.interactor.effect(HdeEffect.LoadedWeb)
                                    model.interactor.effect(HdeEffect.ReadMessages)
                                }
                            }
                        }
                        super.onProgressChanged(view, newProgress)
                    }

                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: FileChooserParams?
                    ): Boolean {
                        // Returning true tells the WebView a chooser is shown and the callback
                        // will be answered. A null fileChooserParams throws at createIntent, and
                        // an exception from launch is caught the same way, so either returns
                        // false. In both cases SetValueCallback has already been sent.
                        return try {
                            // The callback is stored in the model before launching, so
                            // ParseResultFromIntent, sent from onResult, can hand the chosen files
                            // back to it.
                            model.interactor.effect(
                                HdeEffect.SetValueCallback(filePathCallback)
                            )

                            val intent = fileChooserParams!!.createIntent()
                            // Overrides any MIME types the page asked for, so the chooser offers
                            // every file type.
                            intent.type = "*/*"
                            launcher.launch(intent)
                            true
                        } catch (e: java.lang.Exception) {
                            false
                        }
                    }
                }
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // Failures of cached resources do not count as a page error
                        if (request?.isForMainFrame != false && request?.url?.pathSegments?.contains("cache") != true) {
                            // Only requests that are for the main frame, or that are null, and
                            // that have no "cache" path segment get here. The page is swapped for
                            // about:blank so the WebView's own error page is not shown. If the
                            // error object is null the code stays 0, and the load is then reported
                            // as a success at progress 100.
                            view?.loadUrl("about:blank")
                            loadError.element = error?.errorCode ?: 0
                        }
                        super.onReceivedError(view, request, error)
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // HTTP errors of the loader image are ignored
                        if (request?.url.toString() != "https://support.example/img/loading2.gif") {
                            // Status 400 is never recorded, and neither are sub-frame responses. A
                            // main-frame 503 stores 503. A null errorResponse gives null != 400,
                            // so it stores the fallback 500.
                            if (errorResponse?.statusCode != 400 && request?.isForMainFrame != false) {
                                // Main-frame responses whose path has a "cache" segment are left
                                // out, matching the rule in onReceivedError.
                                if (request?.url?.pathSegments?.contains("cache") != true) {
                                    loadError.element = errorResponse?.statusCode ?: 500
                                }
                            }
                            // The super call sits inside the check for the loader image URL, so it
                            // runs only for other URLs.
                            super.onReceivedHttpError(view, request, errorResponse)
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Only a request whose full string equals url stays in the WebView. Any
                        // other link, even on the same host, goes to an ACTION_VIEW intent, and
                        // returning true cancels navigation inside the WebView. A null request
                        // turns into the string "null" and is sent outside as well.
                        return if (request?.url.toString() == url) {
                            false
                        } else {
                            view?.let {
                                val browserIntent = Intent(Intent.ACTION_VIEW, request?.url)
                                // If no app can open the link, ActivityNotFoundException is
                                // swallowed, and navigation is still cancelled because true is
                                // returned below.
                                try {
                                    it.context?.startActivity(browserIntent)
                                } catch (e: ActivityNotFoundException) {
                                }
                            }
                            true
                        }
                    }
                }
            }
        },
        update = remember(url) { { webView: WebView -> webView.loadUrl(url) } }
    )
}
