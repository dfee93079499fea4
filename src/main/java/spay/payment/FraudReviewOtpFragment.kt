/*
 * A fragment that shows a title, a message and confirm and cancel buttons, with their texts and
 * visibility taken from FraudMonViewModel's formState. Dependencies come from the shared component
 * graph, and createBinding builds the binding by hand from the inflated layout. Button clicks and
 * the onStart/onStop callbacks become view-model actions, so each visible period is bracketed by
 * OtpAppearedAction and OtpDisappearedAction. While the view is at least STARTED, each non-null
 * ScreenData is rendered onto the current binding.
 */
package spay.payment

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class FraudReviewOtpFragment : BaseVmFragment<FraudMonViewModel, FraudReviewOtpBinding>() {

    override fun injectDependencies() {
        // With no component, it returns before repository and navigator are assigned.
        val component = SdkComponentHolder.component ?: return
        component.graph.run {
            repository = networkRepository.get()
            navigator = viewModelMap.get()
        }
    }

    // Looks up every child view by ID; a missing one fails with its resource name.
    override fun createBinding(): FraudReviewOtpBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_fraud_review_otp, null, false)
        // missingId always holds the ID being looked up, so the throw names the first absent view
        // in the order message, title, cancel, confirm; e.g. a missing title reports
        // spay_fro_actv_title, and confirm is never checked.
        var missingId = R.id.spay_fro_actv_message
        val actvMessage = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
        if (actvMessage != null) {
            missingId = R.id.spay_fro_actv_title
            val actvTitle = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
            if (actvTitle != null) {
                // A root of any other type fails here with a ClassCastException rather than the
                // NullPointerException below.
                val root = view as LinearLayoutCompat
                missingId = R.id.spay_fro_mb_cancel
                val buttonCancel = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                if (buttonCancel != null) {
                    missingId = R.id.spay_fro_mb_confirm
                    val buttonConfirm = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                    if (buttonConfirm != null) {
                        return FraudReviewOtpBinding(root, actvMessage, actvTitle, buttonCancel, buttonConfirm)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getViewModelClass(): Class<FraudMonViewModel> =
        FraudMonViewModel::class.java

    /**
     * This must run after the binding exists, or BindingErrors.notInitialized is thrown.
     */
    override fun setupListeners() = with(binding ?: throw BindingErrors.notInitialized) {
        buttonConfirm.setOnClickListener {
            viewModel.handleAction(FraudMonViewModel.Action.ConfirmAction)
        }
        buttonCancel.setOnClickListener {
            viewModel.handleAction(FraudMonViewModel.Action.CancelAction)
        }
    }

    override fun observeState() {
        // Null states are dropped, so nothing is rendered until the first form state arrives.
        val screenDataFlow = viewModel.formState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on each return to it; the safe call
                // skips rendering when the binding has been cleared.
                screenDataFlow.collect { screenData ->
                    binding?.renderFrom(screenData)
                }
            }
        }
    }

    private fun FraudReviewOtpBinding.renderFrom(screenData: ScreenData) {
        // Texts are always assigned, even null ones, and the three visibility rules below then
        // hide the views whose text is empty.
        actvTitle.text = screenData.header
        actvMessage.text = screenData.text
        buttonConfirm.text = screenData.buttonConfirm
        buttonCancel.text = screenData.buttonDecline

        // Message and confirm are hidden when null or blank, while buttonDecline is non-null and
        // only the blank check applies; e.g. text = "  " hides the message.
        actvMessage.isVisible = !screenData.text.isNullOrBlank()
        buttonConfirm.isVisible = !screenData.buttonConfirm.isNullOrBlank()
        buttonCancel.isVisible = screenData.buttonDecline.isNotBlank()
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleAction(FraudMonViewModel.Action.OtpAppearedAction)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleAction(FraudMonViewModel.Action.OtpDisappearedAction)
    }
}
