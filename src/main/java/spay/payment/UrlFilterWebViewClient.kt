/*
 * Intercepts WebView navigation to any URL containing the view model's agreed URL, so the WebView
 * does not load it. When there is no agreed URL, every load proceeds. Both overloads apply the
 * same rule.
 */
package spay.payment

import android.webkit.WebResourceRequest
import android.webkit.WebView

class UrlFilterWebViewClient(
    private val owner: BnplAgreementFragment,
    host: WebViewHost
) : BaseWebViewClient(host) {

    override fun shouldOverrideUrlLoading(view: WebView?, req: WebResourceRequest?): Boolean {
        val requestBody = req?.url?.toString()

        val agreedUrl = (owner.urlProcessor as AgreementViewModel).agreedUrl.value

        return if (agreedUrl != null) {
            requestBody.toString().contains(
                other = agreedUrl,
                ignoreCase = false
            )
        } else {
            false
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val agreedUrl = (owner.urlProcessor as AgreementViewModel).agreedUrl.value

        return if (agreedUrl != null) {
            url.toString().contains(
                other = agreedUrl,
                ignoreCase = false
            )
        } else {
            false
        }
    }
}
