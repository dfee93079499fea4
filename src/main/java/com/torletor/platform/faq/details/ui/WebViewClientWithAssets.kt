/*
 * Web client that serves local assets through WebViewAssetLoader and routes link taps. Links on
 * the loader's default domain load inside the WebView. Http and https links go to
 * onNetworkUrlClick, and any other scheme opens an external activity.
 */
package com.torletor.platform.faq.details.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import com.google.accompanist.web.AccompanistWebViewClient

internal class WebViewClientWithAssets(
    val assets: WebViewAssetLoader,
    val onNetworkUrlClick: (String) -> Unit
) : AccompanistWebViewClient() {

    override fun onPageFinished(view: WebView, s: String?) {
        super.onPageFinished(view, s)
        // Once a non-network page, such as a local asset, finishes loading, the back history is
        // cleared.
        if (!URLUtil.isNetworkUrl(s)) {
            view.clearHistory()
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? = request?.url?.let {
        // A null result lets the WebView load the request normally.
        assets.shouldInterceptRequest(it)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        val urlStr = url.toString()

        return when {
            url.host == WebViewAssetLoader.DEFAULT_DOMAIN -> false

            URLUtil.isNetworkUrl(urlStr) -> {
                onNetworkUrlClick(urlStr)
                true
            }

            else -> {
                val intent = Intent(Intent.ACTION_VIEW, url)
                try {
                    view.context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this scheme; the link is ignored.
                }
                // The link is consumed even when no app handles the scheme, so the WebView never
                // loads it itself.
                true
            }
        }
    }
}
