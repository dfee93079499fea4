/*
 * Builds the web payment screen in Compose: an app bar with the title and a back arrow, and below
 * it a WebView with a loading spinner over its center. The view model's state flow is mapped
 * through its mapper into a view state, which supplies the title, the URLs and the loading flag.
 * PaymentWebView creates and configures the WebView and gives the success and fail URLs to a
 * PaymentWebViewClient.
 */
package com.torletor.platform.cart.webpayment

import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import pro.userx.UserX

@Composable
internal fun WebPaymentScreenContent(
    model: WebPaymentViewModel
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // System back calls the same interactor method as the app bar arrow, so both ways out
            // behave the same.
            LifecycleFixedBackHandler {
                model.interactor.back()
            }

            val scope = rememberCoroutineScope()
            // remember keeps a single mapped flow for this composition, so map is not called again
            // on each recomposition. collectAsState with no initial value reads the mapped flow's
            // current value from the start.
            val state = remember {
                model.stateFlow.map(
                    scope = scope,
                    mapper = model.stateToViewStateMapper
                )
            }.collectAsState()

            Column(modifier = Modifier.fillMaxSize()) {
                LentaAppBar(
                    title = state.value.title,
                    navigationAction = NavigationAction.Back(onBackClick = {
                        model.interactor.back()
                    })
                )
                // weight(1f) gives the box all the height left below the app bar. imePadding
                // shrinks the box by the keyboard height, so the keyboard does not cover the page.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .imePadding()
                ) {
                    PaymentWebView(
                        url = state.value.url,
                        successUrl = state.value.successUrl,
                        failUrl = state.value.failUrl,
                        model = model,
                        modifier = Modifier.fillMaxSize()
                    )

                    // The spinner is declared after the web view in the Box, so it is drawn on top
                    // of it, centered, while isLoading is true.
                    if (state.value.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(LocalAppDimens.current.buttonLoaderSize)
                                .align(Alignment.Center),
                            color = LocalAppColors.current.mainPrimary,
                            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun PaymentWebView(
    url: String,
    successUrl: String,
    failUrl: String,
    model: WebPaymentViewModel,
    modifier: Modifier
) {
    val view = LocalView.current

    // onGloballyPositioned passes the view's coordinates to UserX each time its layout position
    // changes, marking this area as hidden. update runs after factory and again on recomposition,
    // and each run calls loadUrl with the current url.
    AndroidView(
        modifier = modifier.onGloballyPositioned { coordinates ->
            UserX.markComposeHiddenView(
                "PaymentWebView",
                coordinates
            )
        },
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(Color.WHITE)
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // The client is created once, inside factory, with the first successUrl and
                // failUrl. Values passed in on later recompositions do not reach it.
                val paymentWebViewClient = PaymentWebViewClient(
                    viewModel = model,
                    successUrl = successUrl,
                    failUrl = failUrl
                )
                webViewClient = paymentWebViewClient
            }
        },
        update = { webView ->
            webView.loadUrl(url)
        }
    )
}
