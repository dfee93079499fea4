package com.torletor.platform.auth.agreements

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts

@Composable
fun WebViewScreen(viewModel: AgreementsViewModel) {
    val interactor = viewModel.dependencies.interactor
    val back = { viewModel.dependencies.router.navigate(AuthCommand.Back) }
    val scope = rememberCoroutineScope()
    val state by remember { viewModel.stateFlow.map(scope = scope, mapper = viewModel.stateToViewStateMapper) }
        .collectAsState()
    UIKitTheme {
        DefaultApplicationBackground {
            LifecycleFixedBackHandler { back() }
            Column(modifier = Modifier.fillMaxSize()) {
                LentaAppBar(title = state.title, navigationAction = NavigationAction.Back(onBackClick = back))
                if (state.showsError) {
                    Texts.BodyBold(text = state.errorTitle.orEmpty())
                    Texts.BodyMedium(text = state.errorSubtitle.orEmpty())
                }
                if (state.showsPage) {
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { context ->
                            WebView(context).apply {
                                webViewClient = object : WebViewClient() {
                                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                        interactor.effect(AgreementsEffect.Load)
                                    }

                                    override fun onPageFinished(view: WebView?, url: String?) {
                                        interactor.effect(AgreementsEffect.Loaded)
                                    }

                                    override fun onReceivedError(
                                        view: WebView?,
                                        request: WebResourceRequest?,
                                        error: WebResourceError?,
                                    ) {
                                        if (request?.isForMainFrame == true) {
                                            interactor.effect(AgreementsEffect.LoadedError(error?.errorCode))
                                        }
                                    }
                                }
                                if (state.content.isNotEmpty()) {
                                    loadDataWithBaseURL(state.url, state.content, "text/html", "UTF-8", null)
                                } else {
                                    loadUrl(state.url)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
