package com.torletor.platform.main.webview.authorizedb2b

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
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
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FullscreenError

@Composable
fun AuthorizedB2BWebViewScreenContent(model: AuthorizedB2BWebViewViewModel) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            FlowBlock(model) {
                // Assumed connected until the first check on resume.
                val isConnected = remember { mutableStateOf(true) }
                val context = LocalContext.current
                val isError = remember { mutableStateOf(false) }
                val url = remember { mutableStateOf<String?>(null) }
                val refreshKey = remember { mutableStateOf(0) }
                val isSessionRecovering = remember { mutableStateOf(false) }
                val isReloading = remember { mutableStateOf(false) }
                val onSessionRecoveryStarted: () -> Unit = remember {
                    {
                        model.model.store.effect(AuthorizedB2BWebViewEffect.SessionRecoveryStarted)
                    }
                }
                val checkInternetConnection: () -> Unit = remember {
                    {
                        isConnected.value = context.hasValidatedInternetConnection()
                    }
                }
                val loadWebView: () -> Unit = remember(checkInternetConnection) {
                    {
                        checkInternetConnection()
                        isReloading.value = false
                        // While offline, url and refreshKey are left alone, so the no-internet
                        // screen stays up with nothing reloaded.
                        if (!isConnected.value) {
                            isError.value = false
                        } else {
                            isError.value = false
                            url.value = null
                            isSessionRecovering.value = false
                            // Bumping the key makes the WebView reload even if the next url is the
                            // same; url stays null, showing the spinner, until OpenWebView sets
                            // it.
                            refreshKey.value += 1
                        }
                    }
                }
                val localReload: () -> Unit = remember(loadWebView) {
                    {
                        // Ignores taps while a reload is marked as running, so a double tap calls
                        // loadWebView only once.
                        if (!isReloading.value) {
                            isReloading.value = true
                            loadWebView()
                        }
                    }
                }
                modelEffectFlow.WatchOnCreate { effect ->
                    when (effect) {
                        is AuthorizedB2BWebViewEffect.ReloadWebView -> {
                            // Offline, the effect is dropped; DisplayInternetConnection later
                            // reloads through loadWebView.
                            if (!isConnected.value) {
                                return@WatchOnCreate
                            }
                            isError.value = false
                            url.value = null
                            isSessionRecovering.value = false
                            refreshKey.value += 1
                        }
                        is AuthorizedB2BWebViewEffect.OpenWebView -> {
                            if (!isConnected.value) {
                                return@WatchOnCreate
                            }
                            isError.value = false
                            url.value = effect.url
                        }
                        is AuthorizedB2BWebViewEffect.UrlLoadFailure -> {
                            // A failure while offline is dropped, so it neither clears the url nor
                            // starts session recovery.
                            if (!isConnected.value) {
                                return@WatchOnCreate
                            }
                            url.value = null
                            // Try to restore the session once before giving up on the page
                            if (!isSessionRecovering.value) {
                                // The flag is set before the effect is sent, so repeated failures
                                // start recovery only once until a reload clears it.
                                isSessionRecovering.value = true
                                onSessionRecoveryStarted()
                            }
                        }
                        is AuthorizedB2BWebViewEffect.DisplayNoInternetConnection -> {
                            isConnected.value = false
                        }
                        is AuthorizedB2BWebViewEffect.DisplayInternetConnection -> {
                            isConnected.value = true
                            isError.value = false
                            // Reconnecting always starts a fresh load rather than showing the
                            // previous page state.
                            loadWebView()
                        }
                        is AuthorizedB2BWebViewEffect.ShowError -> {
                            isError.value = true
                        }
                        else -> Unit
                    }
                }
                // Connectivity is checked on every resume, since it may have changed while the
                // screen was in the background.
                LifecycleResumeEffect(checkInternetConnection) {
                    checkInternetConnection()
                    onPauseOrDispose {
                    }
                }
                // An enabled handler with an empty body consumes every back press, so system back
                // does nothing on this screen.
                BackHandler(enabled = true) {
                }
                Box(modifier = Modifier.background(color = UIKitTheme.colors.backgroundBlack).statusBarsPadding().navigationBarsPadding().systemBarsPadding().fillMaxSize())
                {
                    // Order sets precedence: offline beats error, error beats loading, and the
                    // WebView shows only when online, error-free and a url is set.
                    when {
                        isConnected.value.not() -> AuthorizedB2BNoInternetContent(
                            isReloadEnabled = isReloading.value.not(),
                            onReload = localReload
                        )
                        isError.value -> AuthorizedB2BWebViewErrorContent()
                        url.value == null -> AuthorizedB2BLoadingContent()
                        else -> AuthorizedB2BWebViewAndroidView(
                            url = url.value.orEmpty(),
                            key = refreshKey.value,
                            model = model
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun AuthorizedB2BWebViewAndroidView(url: String, key: Int, model: AuthorizedB2BWebViewViewModel) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory =
            remember(model, url, key) {
                { context: Context -> createWebView(model, url, key) }
            },
        onRelease = remember { { _: WebView -> } },
        update =
            remember(url, key) {
                { webView: WebView ->
                    if (webView.tag != key) {
                        // The tag records the last loaded key, so recompositions with the same key
                        // never reload; only a new refreshKey triggers loadUrl.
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
    FullscreenError(
        modifier = Modifier.fillMaxSize(),
        painter = painterResource(com.icemobile.lenta.prod.R.drawable.lp_main_b2b_no_internet_cat),
        title = stringResource(com.icemobile.lenta.prod.R.string.lp_main_b2b_no_internet_title),
        description = stringResource(com.icemobile.lenta.prod.R.string.lp_main_b2b_no_internet_subtitle),
        buttonText = stringResource(com.icemobile.lenta.prod.R.string.lp_main_b2b_reload),
        isButtonEnabled = isReloadEnabled,
        onButtonClick = onReload
    )
}

@Composable
fun AuthorizedB2BWebViewErrorContent() {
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
    // Returns false when there is no active network or its capabilities are unavailable.
    val connectivityManager = getSystemService(ConnectivityManager::class.java)
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
    // VALIDATED means the system confirmed real internet access on this network, not just a link
    // to it.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
