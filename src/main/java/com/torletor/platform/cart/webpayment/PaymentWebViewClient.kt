/*
 * Watches a payment page in a WebView and turns its navigation and load events into
 * WebPaymentEffect values sent to the view model's interactor. onPageStarted clears an error mark,
 * main-frame errors set it through onError, and onPageFinished reports Error or Loaded depending
 * on it. Navigation to a URL that starts with the success or fail prefix is stopped and reported
 * as PageStarted. SSL errors are forwarded together with their handler.
 */
package com.torletor.platform.cart.webpayment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect

@SuppressLint("WebViewClientOnReceivedSslError")
class PaymentWebViewClient(
    val viewModel: WebPaymentViewModel,
    val successUrl: String,
    val failUrl: String
) : WebViewClient() {
    /**
     * Zero means no counted main-frame error since the last page start. Otherwise it holds the
     * last error or status code, or 500 when none was given.
     */
    private var loadError = 0

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        val success =
            !url.isNullOrEmpty() && (url.startsWith(successUrl) || url.startsWith(failUrl))
        if (success) {
            viewModel.interactor.effect(
                WebPaymentEffect.PageStarted(
                    url = url,
                    currentTimeMillis = System.currentTimeMillis()
                )
            )
        }
        return success
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (loadError != 0) {
            viewModel.interactor.effect(
                WebPaymentEffect.Error(
                    url = url
                )
            )
        } else {
            viewModel.interactor.effect(
                WebPaymentEffect.Loaded(
                    currentTimeMillis = System.currentTimeMillis()
                )
            )
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.interactor.effect(
            WebPaymentEffect.PageStarted(
                url = url,
                currentTimeMillis = System.currentTimeMillis()
            )
        )
        // Reset after reporting the start, so an error from the previous page cannot make this one
        // finish as Error.
        loadError = 0
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        viewModel.interactor.effect(
            WebPaymentEffect.LogError(
                error = "onReceivedError: description: ${error?.description}, errorCode: ${error?.errorCode}"
            )
        )
        // Only main-frame failures can mark the page as failed; subresource errors are just
        // logged.
        if (request?.isForMainFrame == true) {
            onError(request, error?.errorCode)
            super.onReceivedError(view, request, error)
        } else {
            super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        viewModel.interactor.effect(
            WebPaymentEffect.LogError(
                error = "onReceivedHttpError: statusCode: ${errorResponse?.statusCode}, responseHeaders: ${errorResponse?.responseHeaders}, url: ${request?.url}"
            )
        )
        if (request?.isForMainFrame == true) {
            onError(request, errorResponse?.statusCode)
            super.onReceivedHttpError(view, request, errorResponse)
        } else {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        viewModel.interactor.effect(
            WebPaymentEffect.OnRecivedSslError(
                handler = handler,
                error = error
            )
        )
    }

    fun onError(request: WebResourceRequest?, statusCode: Int?) {
        val key = request?.url?.lastPathSegment.orEmpty()
        viewModel.interactor.effect(
            WebPaymentEffect.LogError(
                error = "onError: url: ${request?.url}, statusCode: $statusCode"
            )
        )
        val ignoreCodes = listOf(
            HTTP_CODE_403,
            HTTP_CODE_404
        )

        val ignoreResources = listOf("LetoSans.woff", "favicon", "roboto-400.woff2", "1.svg")

        // Only a 403 or 404 on one of the listed file names is cleared. For example, a main-frame
        // 404 for ".../LetoSans.woff" gives 0, a 404 for ".../checkout" gives 404, and a null code
        // gives 500.
        loadError = if (request != null && ignoreCodes.contains(statusCode) && ignoreResources.contains(
                key
            )
        ) {
            0
        } else {
            statusCode ?: HTTP_CODE_500
        }
    }

    companion object {
        private const val HTTP_CODE_403 = 403
        private const val HTTP_CODE_404 = 404
        private const val HTTP_CODE_500 = 500
    }
}
