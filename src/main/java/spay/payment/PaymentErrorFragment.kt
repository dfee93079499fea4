/*
 * Shows the payment error screen. It builds its binding by hand from the error layout, fills the
 * subtitle from arguments, plays a failure sound and turns button clicks plus start and stop into
 * PaymentErrorViewModel events. It watches the view model's message state and closes the SDK
 * through the navigator on CloseSdk, while its payment state is collected without any branch
 * acting on it. The navigator and repository are read from the SDK component in
 * injectDependencies, and they are only set when SdkHolder holds a component holder.
 */
package spay.payment

import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class PaymentErrorFragment :
    BaseVmFragment<PaymentErrorViewModel, PaymentErrorBinding>() {

    override fun getViewModelClass() = PaymentErrorViewModel::class.java

    /**
     * Inflates the layout with no parent and looks up each required child in turn. Because id
     * always holds the last ID tried, the exception below names exactly the view that was not
     * found.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_pay_binding_error, null, false)
        var id = R.id.spay_slpbine_actv_local_session_id
        val localSessionIdView = ViewBindings.findChildViewById<SPayTextView>(view, id)
        if (localSessionIdView != null) {
            id = R.id.spay_slpbine_actv_subtitle
            val subtitleView = ViewBindings.findChildViewById<SPayTextView>(view, id)
            if (subtitleView != null) {
                id = R.id.spay_slpbine_actv_title
                val titleView = ViewBindings.findChildViewById<SPayTextView>(view, id)
                if (titleView != null) {
                    // the failure animation must exist in the layout but is not kept in the binding
                    id = R.id.spay_slpbine_lottie_failure
                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                        id = R.id.spay_slpbine_mb_close_button
                        val closeButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
                        if (closeButton != null) {
                            id = R.id.spay_slpbine_mb_pay_other_button
                            val payOtherButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
                            if (payOtherButton != null) {
                                // Reached only when all five child lookups succeed. The root is
                                // cast to ConstraintLayout, so the layout's root view has to be
                                // one.
                                return PaymentErrorBinding(
                                    view as ConstraintLayout,
                                    localSessionIdView,
                                    subtitleView,
                                    titleView,
                                    closeButton,
                                    payOtherButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // Thrown at the first missing view. For example, if the subtitle is absent, id still
        // equals spay_slpbine_actv_subtitle, and getResourceName turns it into the full resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setupViews() {
        // A missing arguments bundle or subTitle key leaves the subtitle empty rather than null.
        binding.subtitleView.text = arguments?.getString("subTitle").orEmpty()
        // Plays the failure sound each time setupViews runs. The player releases itself in its
        // completion listener, so nothing else holds or frees it.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    override fun setupListeners() {
        // Clicks only become events here; the view model decides what each one leads to.
        binding.primaryButton.setOnClickListener {
            viewModel.handleEvent(PaymentErrorUiEvent.OnPrimaryClicked)
        }
        binding.secondaryButton.setOnClickListener {
            viewModel.handleEvent(PaymentErrorUiEvent.OnSecondaryClicked)
        }
    }

    override fun observeState() {
        val messageState = viewModel.messageState
        // repeatOnLifecycle cancels collection on stop and restarts it on the next start, so
        // navigator.close cannot run while the screen is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageState.collect { state ->
                    when (state) {
                        PaymentErrorMessageState.CloseSdk -> {
                            navigator.close()
                        }

                        PaymentErrorMessageState.Idle -> {
                            // nothing to do
                        }
                    }
                }
            }
        }
        val paymentState = viewModel.state
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every payment state is received here, but none of the three branches changes the
                // view.
                paymentState.collect { state ->
                    when (state) {
                        PaymentState.Load -> {
                            // nothing to do
                        }
                        PaymentState.InitialPaymentError -> {
                            // nothing to do
                        }
                        is PaymentState.FinalPaymentResultReceived -> {
                            // nothing to do
                        }
                    }
                }
            }
        }
    }

    override fun injectDependencies() {
        // Without a component holder this returns early, and navigator and repository stay unset.
        val holder = SdkHolder.componentHolder ?: return
        val component = holder.component

        // Each provider's get() result is stored on the fragment once per injection.
        this.navigator = component.navigatorProvider.get()

        this.repository = component.repositoryProvider.get()
    }

    override fun onStart() {
        super.onStart()
        // The started event is sent after super.onStart, and the stopped event before
        // super.onStop. The view model therefore learns of the stop while the fragment still
        // counts as started.
        viewModel.handleEvent(PaymentErrorUiEvent.OnScreenStarted)
    }

    override fun onStop() {
        viewModel.handleEvent(PaymentErrorUiEvent.OnScreenStopped)
        super.onStop()
    }

}
