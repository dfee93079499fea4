/*
 * Shows the no-internet screen: it builds its view binding by hand, takes the repository and
 * navigator from the SDK config's parent component, and wires two buttons. Try again retries
 * through the FlowViewModel unless ConnectionMonitor reports the connection LOST. When LOST, it
 * dispatches OpenPaymentMethods, which is also what the payment methods button does. A failure
 * sound plays when the views are set up.
 */
package spay.payment

import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class NoInternetFragment : BaseVmFragment<FlowViewModel, NoInternetBinding>() {

    override val viewModelClass: Class<FlowViewModel>
        get() = FlowViewModel::class.java

    override fun createBinding(): NoInternetBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_no_internet, null, false)
        // missingId follows the view being checked, so the exception names the first required view
        // that is absent; the title, subtitle and animation must exist but are not kept in the
        // binding.
        var missingId = R.id.spaySlniActvSubtitle
        if (ViewBindings.findChildViewById<SPayTextView>(view, missingId) != null) {
            missingId = R.id.spaySlniActvTitle
            if (ViewBindings.findChildViewById<SPayTextView>(view, missingId) != null) {
                missingId = R.id.spaySlniLottieFailure
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) != null) {
                    missingId = R.id.spaySlniMbToPaymentMethodsButton
                    val toPaymentMethodsButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                    if (toPaymentMethodsButton != null) {
                        missingId = R.id.spaySlniMbTryAgainButton
                        val tryAgainButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                        if (tryAgainButton != null) {
                            return NoInternetBinding(view as ConstraintLayout, toPaymentMethodsButton, tryAgainButton)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun injectDependencies() {
        // When the config or its parent is null, nothing is injected and repository and navigator
        // keep whatever values they already had.
        SdkHolder.config?.parent?.let { appComponent ->
            repository = appComponent.logUseCaseProvider.get()
            navigator = appComponent.updatePublisherProvider.get()
        }
    }

    override fun setupViews() {
        binding.spaySlniMbTryAgainButton.setOnClickListener {
            val flowViewModel = viewModel
            // Every status except LOST launches a retry in the view model's scope; a lost
            // connection sends the user to payment methods instead.
            if (ConnectionMonitor.status != ConnectionStatus.LOST) {
                flowViewModel.viewModelScope.launch { flowViewModel.retry() }
            } else {
                (flowViewModel.sdkActions as SdkActionsImpl).dispatch(OpenPaymentMethods)
            }
        }
        binding.spaySlniMbToPaymentMethodsButton.setOnClickListener {
            (viewModel.sdkActions as SdkActionsImpl).dispatch(OpenPaymentMethods)
        }

        // The player releases itself once playback completes; no other reference to it is kept.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound)
            .apply { setOnCompletionListener { it.release() } }
            .start()
    }
}
