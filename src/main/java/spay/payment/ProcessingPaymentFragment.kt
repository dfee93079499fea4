/*
 * Shows the payment processing screen. It builds its view binding by hand, plays a processing
 * sound once and fills the title or message text. It wires the close button to a close-SDK attempt
 * and observes non-null payment flow states through ProcessingPaymentStateObserver. Dependencies
 * come from the providers on SdkHolder.config's parent; if config or parent is null, repository
 * and navigator are not assigned.
 */
package spay.payment

import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

/**
 * Экран обработки оплаты.
 */
internal class ProcessingPaymentFragment(
) : BaseViewBindingFragment<PaymentFlowState, CardListViewState>() {

    override fun createBinding(): ViewBinding {
        // id holds the last looked-up view id, so the exception below can name the first missing
        // view.
        var id: Int
        val rootView = layoutInflater.inflate(R.layout.spay_layout_processing_payment, null, false)
        val root = rootView as ConstraintLayout
        id = R.id.spay_slpp_actv_processing_message
        val message: SPayTextView? = ViewBindings.findChildViewById(rootView, id)
        if (message != null) {
            id = R.id.spay_slpp_actv_title
            val title: SPayTextView? = ViewBindings.findChildViewById(rootView, id)
            if (title != null) {
                id = R.id.spay_slpp_lottie_success
                val lottie: LottieAnimationView? = ViewBindings.findChildViewById(rootView, id)
                if (lottie != null) {
                    id = R.id.spay_slpp_mb_btn_close
                    val button: SPayMaterialButton? = ViewBindings.findChildViewById(rootView, id)
                    if (button != null) {
                        return CardListViewState(root, message, title, button)
                    }
                }
            }
        }
        // Reached only when a required child is missing. For example, if the close button is
        // absent, id still holds spay_slpp_mb_btn_close and its resource name is reported.
        throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(id)}"
        )
    }

    override fun getBindingClass(): Class<*> {
        return PaymentFlowState::class.java
    }

    override fun bindListeners() {
        val viewBinding = binding ?: throw ViewBindingNotInitialized.exception
        (viewBinding as CardListViewState).closeButton.setOnClickListener {
            (viewModel.repository as CloseSdkHandler).tryCloseSdk(
                CloseSdkAttempt.Attempt
            )
        }
    }

    override fun injectDependencies() {
        SdkHolder.config?.parent?.run {
            repository = repositoryProvider.get() as PaymentRepository
            navigator = navigatorProvider.get() as SdkNavigator
        }
    }

    override fun observeState() {
        // filterNotNull drops null states, so the observer only receives non-null values.
        val flow = viewModel.paymentFlowState.filterNotNull()
        lifecycleScope.launch(
            block = ProcessingPaymentStateObserver(this@ProcessingPaymentFragment, flow, this)
        )
    }

    override fun setupViews() {
        bindListeners()
        // The player releases itself when playback completes, so no reference needs to be kept.
        val mediaPlayer = MediaPlayer.create(requireContext(), R.raw.spay_processing_payment_sound)
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
        // Null when there are no arguments or no "title" key.
        val title = arguments?.getInt("title")?.takeIf { it != 0 }?.let { resources.getString(it) }
        val viewBinding = (binding ?: throw ViewBindingNotInitialized.exception) as CardListViewState
        viewBinding.run {
            // Without a title only the message is set; with a title only the title view is set and
            // the message is left untouched.
            if (title == null) {
                message.text =
                    Base64XorDecoder.decode(requireContext().getString(R.string.spay_processing_payment_text))
            } else {
                this.title.text = arguments?.getInt("title")?.let { resources.getString(it) }
            }
        }
    }
}
