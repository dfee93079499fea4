/*
 * Shows a fraud-review hint screen backed by PaymentViewModel. It inflates and binds its layout by
 * hand, turns cancel, confirm and hyperlink clicks into view-model actions, and reports
 * ScreenShown and ScreenHidden on start and stop. Hint and button states from the view model go to
 * two separate collectors, each launched in the view lifecycle scope. Logger and navigator
 * dependencies come from the SdkHolder parent config when one is present.
 */
package spay.payment

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class FraudReviewHintFragment : BaseVmFragment<PaymentViewModel, FraudReviewHintBinding>() {

    override fun getViewModelClass(): Class<PaymentViewModel> {
        return PaymentViewModel::class.java
    }

    override fun createBinding(): FraudReviewHintBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_review_hint, null, false)
        // missingId always holds the id being looked up, so the exception at the end names the
        // first view that was absent.
        var missingId = R.id.spay_frh_actv_hyperlink
        val hyperlink = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
        if (hyperlink != null) {
            missingId = R.id.spay_frh_actv_message
            val message = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
            if (message != null) {
                missingId = R.id.spay_frh_actv_title
                val title = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                if (title != null) {
                    // The root is cast rather than looked up, so a layout with a different root
                    // type fails here with ClassCastException.
                    val root = view as LinearLayoutCompat
                    missingId = R.id.spay_frh_mb_cancel
                    val cancelButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                    if (cancelButton != null) {
                        missingId = R.id.spay_frh_mb_confirm
                        val confirmButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                        if (confirmButton != null) {
                            return FraudReviewHintBinding(root, hyperlink, message, title, cancelButton, confirmButton)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun setupListeners() {
        // A null binding throws the shared ViewBindingAccessError rather than silently skipping
        // listener setup.
        with(binding ?: throw ViewBindingAccessError.INSTANCE_MESSAGE) {
            cancelButton.setOnClickListener {
                getViewModel().handleAction(
                    CancelClicked
                )
            }
            confirmButton.setOnClickListener {
                getViewModel().handleAction(
                    ConfirmClicked
                )
            }
            hyperlink.setOnClickListener {
                getViewModel().handleAction(
                    HyperlinkClicked
                )
            }
        }
    }

    override fun injectDependencies() {
        // When the config or its parent is null, repository and navigator stay unassigned.
        SdkHolder.config?.parent?.let {
            repository = it.provideLogger.get()
            navigator = it.provideProfileNavigator.get()
        }
    }

    override fun observeState() {
        val hintBinding = binding ?: throw ViewBindingAccessError.INSTANCE_MESSAGE
        with(getViewModel()) {
            // Null hint values are dropped, so the collector only receives present hints.
            val hints = hintFlow.filterNotNull()
            // Because this runs in the view's lifecycleScope, collection is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                FraudReviewHintFlowCollector(
                    this@FraudReviewHintFragment,
                    hints,
                    hintBinding,
                ).invoke()
            }

            // Null button states are filtered out in the same way before collection.
            val buttons = buttonFlow.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                FraudReviewHintStartedFlowCollector(
                    this@FraudReviewHintFragment,
                    buttons,
                    this@FraudReviewHintFragment,
                ).invoke()
            }
        }
    }

    /**
     * These actions pair with onStart and onStop, so they can fire many times as the fragment
     * leaves the screen and returns.
     */
    override fun onStart() {
        super.onStart()
        getViewModel().handleAction(ScreenShown)
    }

    override fun onStop() {
        super.onStop()
        getViewModel().handleAction(ScreenHidden)
    }
}
