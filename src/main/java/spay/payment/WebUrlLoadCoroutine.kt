/*
 * Loads a URI into the AuthFragment's web view. A null URI hides the web view, shows the progress
 * bar and launches DelayedShowLambda in the fragment's lifecycle scope. Otherwise it stores the
 * URL as currentUrl, hides progress, installs an AuthWebViewClient and loads the URL.
 */
package spay.payment

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class WebUrlLoadCoroutine(private val uri: Uri?, private val owner: AuthFragment) {

    fun run() {
        if (uri == null) {
            with(owner.binding) {
                webView.visibility = View.GONE
                progressBar.visibility = View.VISIBLE

                owner.lifecycleScope.launch { DelayedShowLambda(owner).run() }
            }
        } else {
            val urlString = uri.toString()
            owner.currentUrl = urlString

            with(owner.binding) {
                val webView = webView
                progressBar.visibility = View.GONE

                // The client is installed before loadUrl so that it receives this load's
                // callbacks.
                webView.webViewClient = AuthWebViewClient(owner, WebClientListener(owner))

                webView.loadUrl(urlString)
            }
        }
    }
}
