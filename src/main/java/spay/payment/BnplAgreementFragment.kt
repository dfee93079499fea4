/*
 * Shows an agreement screen: it builds a view binding by hand, sizes the content, configures a
 * WebView and turns clicks and start/stop events into view model actions. Dependencies come from
 * the SDK config. The binding is made from the inflated layout, then setupViews wires the view
 * model cast, listeners and web clients. observeState then collects the view model's flows for
 * share-icon visibility, title and agreement URL, and each non-null URL is loaded into the
 * WebView.
 */
package spay.payment

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayTextView

internal class BnplAgreementFragment : BaseVmFragment<AgreementViewModel, AgreementBinding>() {

    lateinit var urlProcessor: UrlProcessInterface

    override fun getViewModelClass(): Class<AgreementViewModel> = AgreementViewModel::class.java
    /**
     * When SdkHolder.config is null nothing is assigned, so repository and navigator keep whatever
     * values they already had.
     */
    override fun injectDependencies() {
        SdkHolder.config?.let {
            repository = it.parent.repositoryProvider.get()
            navigator = it.parent.navigatorProvider.get()
        }
    }

    override fun createBinding(): AgreementBinding {
        // Inflated with no parent; each required child is then checked in a fixed order, and
        // viewId always holds the id last looked up so the exception names the first missing view,
        // e.g. a layout without the web view reports spay_slba_wv_content.
        val view = layoutInflater.inflate(R.layout.spay_layout_bnpl_agreement, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var viewId = R.id.spay_slba_apiv_share_icon
        val shareIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, viewId)
        if (shareIcon != null) {
            viewId = R.id.spay_slba_fl_header_container
            // The header container and return label are only checked for presence; they are not
            // stored in the binding.
            if (ViewBindings.findChildViewById<FrameLayout>(view, viewId) != null) {
                // The root is used as both rootLayout and contentLayout, so sizing contentLayout
                // later sizes the whole screen.
                val contentLayout = view as ConstraintLayout
                viewId = R.id.spay_slba_tv_btn_return_label
                if (ViewBindings.findChildViewById<SPayTextView>(view, viewId) != null) {
                    viewId = R.id.spay_slba_tv_title
                    val title = ViewBindings.findChildViewById<SPayTextView>(view, viewId)
                    if (title != null) {
                        viewId = R.id.spay_slba_сv_btn_return
                        val returnButton = ViewBindings.findChildViewById<CardView>(view, viewId)
                        if (returnButton != null) {
                            viewId = R.id.spay_slba_wv_content
                            val webView = ViewBindings.findChildViewById<WebView>(view, viewId)
                            if (webView != null) {
                                return AgreementBinding(
                                    rootLayout = contentLayout,
                                    shareIcon = shareIcon,
                                    contentLayout = contentLayout,
                                    title = title,
                                    returnButton = returnButton,
                                    webView = webView
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(viewId)
        )
    }

    override fun setupViews() {
        // Fails with IllegalStateException when the view model does not implement
        // UrlProcessInterface; it is set before the web view clients below are created.
        urlProcessor = viewModel as? UrlProcessInterface
            ?: error("AgreementFragmentViewModel must implement UrlProcessInterface!")

        // Calculate and set layout dimensions dynamically
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        val returnButtonMargin = resources.getDimensionPixelSize(R.dimen.spay_bnpl_return_btn_bottom_margin)
        // Height is the screen height minus the return button's bottom margin, e.g. a 2400 px
        // screen and a 96 px margin give 2264 px.
        binding.contentLayout.layoutParams.height = screenHeight - returnButtonMargin

        // Set up click listeners
        setupListeners()

        // Configure WebView settings
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                domStorageEnabled = true
            }
            webChromeClient = WebChromeClient()
            val pageListener = AgreementPageListener(this@BnplAgreementFragment)
            webViewClient = AgreementWebViewClient(this@BnplAgreementFragment, pageListener)
        }
    }

    override fun observeState() {
        val shareIconVisibility = viewModel.shareIconVisible.filterNotNull()
        // Each flow gets its own coroutine in the view lifecycle scope, so collection stops when
        // the view is destroyed; null values are skipped by filterNotNull.
        viewLifecycleOwner.lifecycleScope.launch {
            shareIconVisibility.collect { binding.shareIcon.isVisible = it }
        }
        val titles = viewModel.titleText.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            titles.collect { binding.title.text = it }
        }
        val urls = viewModel.agreementUrl.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Every non-null URL emitted triggers a fresh page load.
            urls.collect { binding.webView.loadUrl(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onAction(BnplAgreementAction.OnScreenStart)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onAction(BnplAgreementAction.OnScreenStop)
    }

    override fun setupListeners() {
        with(binding) {
            shareIcon.setOnClickListener {
                viewModel.onAction(BnplAgreementAction.OnShareIconClicked)
            }
            returnButton.setOnClickListener {
                viewModel.onAction(BnplAgreementAction.OnReturnBtnClicked)
            }
        }
    }
}
