/*
 * Shows a web page full screen under a close-only app bar and connects it to the view model and to
 * Android runtime permissions. WebViewScreenContent gets the URL from the model's state flow,
 * sends both back presses and the close button to MainCommand.Back, and owns a launcher for
 * multiple permissions. WebViewAndroidView builds and configures one WebView, hands some links to
 * other apps, and records main-frame load errors in a variable shared by both clients. It reports
 * loading and analytics effects to the interactor only while no error is recorded. A page
 * permission request that needs a system dialog is stored in the outer pendingRequest slot before
 * the launcher starts, and the launcher's callback answers it.
 */
package com.torletor.platform.main.webview

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.webview.mvi.WebViewEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.UIKitTheme

@Composable
internal fun WebViewScreenContent(model: WebViewViewModel) {
    val context = LocalContext.current
    // Holds the page's PermissionRequest while the system permission dialog is open;
    // WebViewAndroidView sets it just before launching, and the launcher callback reads and clears
    // it.
    val pendingRequest = remember { mutableStateOf<PermissionRequest?>(null) }
    // Result keys are Android permission names; a missing key or false means this dialog did not
    // grant that permission.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean> ->
        val request = pendingRequest.value
        // Cleared first so each stored request is answered by only one result; a result that
        // arrives with no stored request is ignored.
        pendingRequest.value = null
        request ?: return@rememberLauncherForActivityResult
        // A resource counts as granted if the dialog granted its permission or the app already
        // held it. Example: the page asks for video and audio, camera is already held and the user
        // denies the microphone, so only RESOURCE_VIDEO_CAPTURE is granted.
        val grantedResources = request.resources.filter { resource ->
            when (resource) {
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    result[Manifest.permission.RECORD_AUDIO] == true ||
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                }

                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    result[Manifest.permission.CAMERA] == true ||
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                }

                else -> false
            }
        }.toTypedArray()
        // Resource types other than audio or video capture are never granted; if nothing remains,
        // the whole request is denied.
        if (grantedResources.isEmpty()) {
            request.deny()
        } else {
            request.grant(grantedResources)
        }
    }

    UIKitTheme(false) {
        DefaultApplicationBackground {
            LifecycleFixedBackHandler {
                model.router.navigate(MainCommand.Back)
            }

            val coroutineScope = rememberCoroutineScope()
            // remember keeps one mapped flow for this composition, so the mapping is not rebuilt
            // on each recomposition; it uses stateToViewStateMapper and runs in the composable's
            // coroutine scope.
            val state = remember {
                model.stateFlow.map(
                    scope = coroutineScope,
                    mapper = model.stateToViewStateMapper,
                )
            }.collectAsState()

            // A link whose URL contains any of these strings anywhere is opened outside the
            // WebView; see shouldOverrideUrlLoading.
            val externalDomains = listOf("vk.com", "avito.ru")

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The empty title leaves only the close action, which navigates back just like the
                // system back press.
                LentaAppBar(
                    title = "",
                    navigationAction = NavigationAction.Close(onCloseClick = {
                        model.router.navigate(MainCommand.Back)
                    })
                )

                // state.value.url is read here, but the WebView loads it only in the factory, so a
                // later change of url does not reload the page.
                WebViewAndroidView(
                    url = state.value.url,
                    model = model,
                    externalDomains = externalDomains,
                    context = context,
                    permissionLauncher = permissionLauncher,
                    onPermissionRequestPending = { request ->
                        pendingRequest.value = request
                    }
                )
            }
        }
    }
}

@Suppress("LongMethod")
@Composable
internal fun WebViewAndroidView(
    url: String,
    model: WebViewViewModel,
    externalDomains: List<String>,
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    onPermissionRequestPending: (PermissionRequest) -> Unit
) {
    // Keeps the created WebView so that it can be destroyed when this composable leaves
    // composition.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    // 0 while no load error has been received
    var loadError = 0

    // Keyed on Unit, so it is set up once per entry into composition; on disposal the WebView is
    // destroyed and the reference is dropped.
    DisposableEffect(Unit) {
        onDispose {
            webViewRef.value?.destroy()
            webViewRef.value = null
        }
    }

    // The factory runs once when the view is first created; the clients built inside capture
    // loadError, url and the launcher from that run.
    AndroidView(
        factory = { viewContext ->
            WebView(viewContext).also { webView ->
                webViewRef.value = webView
                // Together with useWideViewPort, this lays pages out at their viewport width and
                // zooms out so the page fits the screen.
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.setSupportZoom(true)
                webView.settings.builtInZoomControls = true
                @Suppress("SetJavaScriptEnabled")
                webView.settings.javaScriptEnabled = true
                // Lets an HTTPS page load some HTTP subresources under the WebView's compatibility
                // rules.
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webView.settings.domStorageEnabled = true

                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        if (externalDomains.any { request.url.toString().contains(it) }) {
                            view.context?.let {
                                val intent = Intent(Intent.ACTION_VIEW, request.url)
                                try {
                                    it.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // No app can open the link
                                }
                            }
                            return true
                        }
                        // http and https URLs return false and stay in the WebView; any other
                        // scheme, such as tel: or mailto:, is offered to another app and never
                        // loaded here.
                        return if (URLUtil.isNetworkUrl(request.url.toString())) {
                            false
                        } else {
                            view.context?.let {
                                val intent = Intent(Intent.ACTION_VIEW, request.url)
                                try {
                                    it.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // No app can open the link
                                }
                            }
                            true
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // The analytics effect fires only if no main-frame error was recorded
                        // since progress last reached 0 and the finished URL contains one of these
                        // strings.
                        if (loadError == 0 && (
                                url?.contains("play.vendor.example") == true ||
                                    url?.contains("contest.retailer.example") == true
                                )
                        ) {
                            model.interactor.effect(WebViewEffect.Analytics.GameLoadSuccess)
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // A null request is treated as a main-frame error, and subresource
                        // failures leave loadError unchanged; a missing error object falls back to
                        // 500.
                        if (request?.isForMainFrame != false) {
                            loadError = error?.errorCode ?: 500
                        }
                        super.onReceivedError(view, request, error)
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        if (request?.isForMainFrame != false) {
                            // The HTTP status, for example 404, becomes the nonzero marker that
                            // blocks the Loaded and analytics effects for this load.
                            loadError = errorResponse?.statusCode ?: 500
                        }
                        super.onReceivedHttpError(view, request, errorResponse)
                    }
                }

                webView.webChromeClient = object : WebChromeClient() {
                    override fun onPermissionRequest(request: PermissionRequest) {
                        // Only the host of the url this view was created with may get the camera
                        // or microphone; a request from any other origin host is denied.
                        if (request.origin.host != Uri.parse(url).host) {
                            request.deny()
                            return
                        }
                        // Maps page resources to Android permissions, drops unknown resources and
                        // duplicates, and keeps only the permissions the app does not yet hold.
                        val neededPermissions = request.resources.mapNotNull { resource ->
                            when (resource) {
                                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                                else -> null
                            }
                        }
                            .distinct()
                            .filter { permission ->
                                ContextCompat.checkSelfPermission(
                                    context,
                                    permission
                                ) != PackageManager.PERMISSION_GRANTED
                            }

                        // With nothing to ask for, the resources whose permission is already held
                        // are granted at once; a request with no audio or video resource is
                        // denied.
                        if (neededPermissions.isEmpty()) {
                            val grantedResources = request.resources.filter { resource ->
                                when (resource) {
                                    PermissionRequest.RESOURCE_VIDEO_CAPTURE ->
                                        ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.CAMERA
                                        ) == PackageManager.PERMISSION_GRANTED

                                    PermissionRequest.RESOURCE_AUDIO_CAPTURE ->
                                        ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.RECORD_AUDIO
                                        ) == PackageManager.PERMISSION_GRANTED

                                    else -> false
                                }
                            }.toTypedArray()

                            if (grantedResources.isEmpty()) request.deny() else request.grant(grantedResources)
                            return
                        }

                        // The request is stored before launching because the launcher callback
                        // reads it from the outer pendingRequest state; a second request that
                        // arrives before the result replaces the first.
                        onPermissionRequestPending(request)
                        permissionLauncher.launch(neededPermissions.toTypedArray())
                    }

                    override fun onPermissionRequestCanceled(request: PermissionRequest) {
                        request.deny()
                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Progress 0 marks a new load and clears the recorded error; at 100,
                        // Loaded is sent only if no error was recorded during this load.
                        when (newProgress) {
                            0 -> loadError = 0
                            100 -> if (loadError == 0) {
                                model.interactor.effect(WebViewEffect.Loaded)
                            }
                        }
                        super.onProgressChanged(view, newProgress)
                    }
                }

                webView.loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
