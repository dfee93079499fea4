/*
 * Shows a full-screen web page for the authorized B2B flow and passes its browser events to the
 * view model as effects. The screen content collects view-model state and a local connectivity
 * flag, then picks one of four bodies; only the last body creates a WebView. createWebView
 * forwards page start, page finish, main-frame errors, URL overrides and a JavaScript bridge call
 * to model.model as effects. The view model's state then decides, through error, canLoadPage and
 * reloadVersion, what is shown next. Connectivity is checked again on every resume and before each
 * retry.
 */
package com.torletor.platform.main.webview.authorizedb2b

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewEffect
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FullscreenError

@Composable
internal fun AuthorizedB2BWebViewScreenContent(model: AuthorizedB2BWebViewViewModel) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val state = model.stateFlow.collectAsState().value
            // Starts true, so the offline screen appears only after the resume check below finds
            // no validated network.
            val isConnected = remember { mutableStateOf(true) }
            val context = LocalContext.current
            // Remembered without keys, so the lambda keeps the first captured context and one
            // identity; the resume effect and reload are keyed on it and so do not restart on
            // recomposition.
            val checkInternetConnection: () -> Unit = remember {
                {
                    isConnected.value = context.hasValidatedInternetConnection()
                }
            }
            // Runs the check first and then reads the flag it just wrote, so Retry is sent only
            // when a validated network exists; when offline, the no-internet screen simply stays
            // up.
            val reload: () -> Unit = remember(checkInternetConnection) {
                {
                    checkInternetConnection()
                    if (isConnected.value) {
                        model.model.effect(AuthorizedB2BWebViewEffect.Retry)
                    }
                }
            }
            // Runs the check on every resume, such as on return from system settings; there is
            // nothing to undo on pause, so the pause block is empty.
            LifecycleResumeEffect(checkInternetConnection) {
                checkInternetConnection()
                onPauseOrDispose {
                }
            }
            // Enabled with an empty body, so the back gesture is consumed and does nothing while
            // this screen is shown.
            BackHandler(enabled = true) {
            }
            Box(modifier = Modifier.background(color = Color.Black).statusBarsPadding().navigationBarsPadding().systemBarsPadding().fillMaxSize())
            {
                // Order sets precedence: offline beats error, error beats loading, and the
                // WebView shows only when online, error-free and the page may load.
                when {
                    isConnected.value.not() -> AuthorizedB2BNoInternetContent(
                        isReloadEnabled = state.isRetrying.not(),
                        onReload = reload
                    )
                    state.error != null -> AuthorizedB2BWebViewErrorContent()
                    state.canLoadPage.not() -> AuthorizedB2BLoadingContent()
                    else -> AuthorizedB2BWebViewAndroidView(
                        url = state.startUrl,
                        key = state.reloadVersion,
                        model = model
                    )
                }
            }
        }
    }
}

/**
 * Builds one configured WebView per call; each callback below only forwards an effect to
 * model.model and leaves all state decisions to the view model.
 */
internal fun createWebView(context: Context, model: AuthorizedB2BWebViewViewModel): WebView =
    WebView(context).also { webView ->
        WebView.setWebContentsDebuggingEnabled(model.isWebViewDebuggingEnabled)
        @Suppress("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Pages can reach this object under the name B2BNativeBridge; its callback reports
        // SessionRecoveryStarted.
        webView.addJavascriptInterface(
            B2BNativeBridge { model.model.effect(AuthorizedB2BWebViewEffect.SessionRecoveryStarted) },
            "B2BNativeBridge"
        )
        webView.webViewClient = object : WebViewClient() {
            // Every navigation is reported as OverrideUrl first; returning true cancels the load
            // when b2bUrlPolicy treats the URL as an exit URL, and otherwise the WebView loads it
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                model.model.effect(AuthorizedB2BWebViewEffect.OverrideUrl(url))
                return model.b2bUrlPolicy.isExitUrl(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                model.model.effect(AuthorizedB2BWebViewEffect.PageStarted(url))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                model.model.effect(AuthorizedB2BWebViewEffect.PageFinished(url))
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failures of subresources such as images or scripts are ignored; only a failed
                // main document reports ConnectionFailed.
                if (request?.isForMainFrame == true) {
                    model.model.effect(AuthorizedB2BWebViewEffect.ConnectionFailed)
                }
            }
        }
    }

@Composable
internal fun AuthorizedB2BWebViewAndroidView(url: String, key: Int, model: AuthorizedB2BWebViewViewModel) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory =
            remember(model, url, key) {
                { context: Context -> createWebView(context, model) }
            },
        onRelease = remember { { webView: WebView -> webView.destroy() } },
        update =
            remember(url, key) {
                { webView: WebView ->
                    if (webView.tag != key) {
                        // The tag holds the last loaded reloadVersion, so unrelated recompositions
                        // do not reload. A new WebView has a null tag, so its first update loads
                        // url; raising reloadVersion from 3 to 4 runs loadUrl exactly once.
                        webView.tag = key
                        webView.loadUrl(url)
                    }
                }
            }
    )
}

@Composable
fun AuthorizedB2BLoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun AuthorizedB2BNoInternetContent(
    isReloadEnabled: Boolean,
    onReload: () -> Unit
) {
    // The button is disabled while state.isRetrying, so repeated taps cannot send more Retry
    // effects during a retry.
    FullscreenError(
        modifier = Modifier.fillMaxSize(),
        painter = painterResource(com.icemobile.lenta.prod.R.drawable.lp_main_b2b_no_internet_cat),
        title = stringResource(com.icemobile.lenta.prod.R.string.lp_main_b2b_no_internet_title),
        message = stringResource(com.icemobile.lenta.prod.R.string.lp_main_b2b_no_internet_subtitle),
        buttonText = stringResource(com.icemobile.lenta.prod.R.string.lp_main_b2b_reload),
        buttonEnabled = isReloadEnabled,
        onButtonClick = onReload
    )
}

@Composable
fun AuthorizedB2BWebViewErrorContent() {
    // Shown for any non-null state.error; the error value itself is not displayed.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(com.icemobile.lenta.prod.R.string.lp_main_error_could_not_open_page)
        )
    }
}

fun Context.hasValidatedInternetConnection(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java)
    // With no connectivity service or no active network, the result is false.
    val activeNetwork = connectivityManager?.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
    // Both capabilities are required: a network that has INTERNET but is not yet validated, such
    // as one behind a captive portal, returns false.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
