package spay.payment

import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

/**
 * Fragment representing the failure payment screen.
 *
 * This fragment is responsible for displaying a payment failure message,
 * playing a corresponding sound, and allowing the user to return to the payment methods.
 */
internal class SPayFailurePaymentFragment : BaseViewBindingFragment<ErrorViewStatusHandler, FailurePaymentBinding>() {

    /** View model class used by this fragment. */
    override val viewModelClass: Class<ErrorViewStatusHandler>
        get() = ErrorViewStatusHandler::class.java

    /** Inflates the layout and binds its required views. */
    override fun createBinding(): FailurePaymentBinding {
        // Inflated without a parent and not attached, so the fragment attaches the root itself.
        val view = layoutInflater.inflate(R.layout.spay_layout_failure_payment, null, false)
        val root = view as ConstraintLayout
        // Each check first stores the ID it looks up, so the exception names the first required
        // view that is absent.
        var missingId = R.id.spay_slfp_actv_local_session_id
        val localSessionId = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
        if (localSessionId != null) {
            missingId = R.id.spay_slfp_actv_subtitle
            val subtitle = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
            if (subtitle != null) {
                missingId = R.id.spay_slfp_actv_title
                val title = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                if (title != null) {
                    missingId = R.id.spay_slfp_lottie_failure
                    // The animation view must exist, but it is only checked and never passed to
                    // the binding.
                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) != null) {
                        missingId = R.id.spay_slfp_mb_to_payment_methods
                        val toPaymentMethods = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                        if (toPaymentMethods != null) {
                            return FailurePaymentBinding(root, localSessionId, subtitle, title, toPaymentMethods)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /** Sets up click listeners for UI elements in the fragment. */
    override fun setupClickListeners() = with(_binding ?: throw BindingNotInitializedException) {
        toPaymentMethods.setOnClickListener {
            // Leaving the screen is handled by the view model's response to CloseAction.
            viewModel.handleEvent(CloseAction)
        }
    }

    /** Injects dependencies required for the fragment. */
    override fun injectDependencies() {
        // With no current SDK component nothing is injected, and repository and navigator are left
        // as they are.
        SdkHolder.currentComponent?.let { component ->
            val parent = component.parent
            repository = parent.paymentRepository2.get()
            navigator = parent.componentScope.get()
        }
    }

    /** Observes changes in the ViewModel state to display the failure content. */
    override fun observeFlow() {
        val flow = viewModel.state
        lifecycleScope.launch {
            // Runs in lifecycleScope, so collection ends when the fragment is destroyed; the
            // fragment is both lifecycle owner and state sink.
            RepeatOnLifecycleLambda(this@SPayFailurePaymentFragment, flow, this@SPayFailurePaymentFragment).start()
        }
    }

    /** Displays failure content by setting the title, subtitle, and playing failure sound. */
    override fun showFailureContent() {
        val titleView = (_binding ?: throw BindingNotInitializedException).title
        titleView.text = resources.getString(
            arguments?.getInt("title", R.string.spay_default_client_exception_message_error_title_text)
                ?: R.string.spay_default_client_exception_message_error_title_text
        )

        val subtitleView = (_binding ?: throw BindingNotInitializedException).subtitle
        // A literal subTitleMsg string takes precedence over the subTitle resource ID.
        val getSubTitle = arguments?.getString("subTitleMsg")
            ?: resources.getString(
                arguments?.getInt("subTitle", R.string.spay_default_client_exception_message_error_subtitle_text)
                    ?: R.string.spay_default_client_exception_message_error_subtitle_text
            )

        subtitleView.text = getSubTitle

        val context = requireContext()
        // The sound plays on every call, so it repeats whenever failure content is shown again.
        MediaPlayer.create(context, R.raw.spay_failure_payment_sound)
            .apply { setOnCompletionListener { it.release() } }
            .start()
    }
}
