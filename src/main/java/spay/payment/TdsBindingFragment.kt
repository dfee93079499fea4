/*
 * Hosts a web view screen for the binding redirect flow, driven by the redirect view model. The
 * fragment builds its binding by hand, sets up the web view and close button, forwards start, stop
 * and close events to the view model, and passes each non-null UI state to the navigator for
 * rendering. The navigator is assigned from outside and must be set before the fragment resumes or
 * observes state.
 */
package spay.payment

import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton

internal class TdsBindingFragment : BaseVmFragment<PaymentRedirectViewModel, TdsBindingLayout>() {

    lateinit var navigator: Navigator

    override fun getViewModelClass(): Class<PaymentRedirectViewModel> = PaymentRedirectViewModel::class.java

    override fun createBinding(): TdsBindingLayout {
        val view = layoutInflater.inflate(R.layout.spay_layout_tds_binding_web_view, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.spay_tds_binding_loading
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
        if (loadingBar != null) {
            missingId = R.id.spay_tds_binding_wv
            val webView = ViewBindings.findChildViewById<WebView>(view, missingId)
            if (webView != null) {
                missingId = R.id.spay_tds_mb_close
                val closeButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                if (closeButton != null) {
                    // Each lookup sets missingId first, so a failure names the first view not
                    // found, such as the close button when the loader and web view exist.
                    return TdsBindingLayout(view as ConstraintLayout, loadingBar, webView, closeButton)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".concat(view.resources.getResourceName(missingId))
        )
    }

    override fun injectDependencies() {}

    override fun setupViews() {
        with(_binding ?: throw ViewBindingNotInitializedException) {
            webView.settings.apply {
                // Pages loaded here get scripts, file access and DOM storage turned on.
                javaScriptEnabled = true
                allowFileAccess = true
                domStorageEnabled = true
            }
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = false
        }

        (_binding ?: throw ViewBindingNotInitializedException)
            .closeButton.setOnClickListener { viewModel.handleEvent(CloseClick) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(ScreenStart)
    }

    override fun onStop() {
        // Stop is reported before the superclass call and start after it, so the view model sees
        // the screen only while it is started.
        viewModel.handleEvent(ScreenStop)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Network-loss callbacks are registered only between resume and pause, each call launched
        // on the fragment's lifecycle scope.
        lifecycleScope.launch {
            navigator.registerNetworkLostCallback()
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            navigator.unregisterNetworkLostCallback()
        }
    }

    override fun observeState() {
        val uiState = viewModel.uiState.filterNotNull()
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.collect { state -> navigator.render(state) }
        }
    }
}
