/*
 * Shows the loading screen. It inflates and checks the loading layout, then loads the logo
 * animation from a decoded string resource. While the view is at least started, it passes each pay
 * button state and error event from the view model to that state's own start method. setupViews
 * and observeState read the binding or the view model, so they depend on createBinding and
 * dependency setup having run first.
 */
package spay.payment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpayDotsLoaderView

internal class LoadingFragment :
    BaseVmFragment<PayOnlineViewModel, ItemBinding>() {

    override val viewModelClass get() = PayOnlineViewModel::class.java

    // Binds the layout views by id and fails on the first one that is missing.
    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_loading, null, false)
        val root = view as ConstraintLayout
        // missingId always holds the id being looked up, so when a lookup returns null the
        // exception below names that first absent view. The guideline and the dots loader are
        // checked but are not kept in the binding.
        var missingId = R.id.spay_sll_actv_local_session_id
        val localSessionId = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
        if (localSessionId != null) {
            missingId = R.id.spay_sll_gl_vertical_middle
            if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
                missingId = R.id.spay_sll_group_spinner
                val spinnerGroup = ViewBindings.findChildViewById<Group>(view, missingId)
                if (spinnerGroup != null) {
                    missingId = R.id.spay_sll_lottie_spay_logo
                    val lottieLogo = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId)
                    if (lottieLogo != null) {
                        missingId = R.id.spay_sll_sdlv_progress
                        if (ViewBindings.findChildViewById<SpayDotsLoaderView>(view, missingId) != null) {
                            missingId = R.id.spay_sll_tv_loading_text
                            val loadingText = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                            if (loadingText != null) {
                                return ItemBinding(root, localSessionId, spinnerGroup, lottieLogo, loadingText)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun injectDependencies() {
        // With no config or parent, neither repository nor navigator is assigned. The `as` casts
        // throw ClassCastException if a provider returns another type.
        val parent = SdkHolder.config?.parent
        if (parent != null) {
            repository = parent.paymentRepositoryProvider.get() as PaymentRepository2
            navigator = parent.appConfigProvider.get() as AppConfig
        }
    }

    override fun setupViews() {
        // The string resource is passed through Base64XorDecoder, and the result goes to Lottie as
        // animation JSON, so the resource must decode to valid Lottie JSON.
        val lottieAssetKey = requireContext().getString(R.string.spay_ic_sbpay_loading_lottie)
        val decodedLottieAsset = Base64XorDecoder.decode(lottieAssetKey)
        // Throws BindingNotInitializedException if the binding is still null when views are set
        // up.
        val currentBinding = binding ?: throw BindingNotInitializedException
        currentBinding.spaySllLottieSpayLogo.setAnimationFromJson(decodedLottieAsset)
    }

    override fun observeState() {
        val activity = requireContext()
        // filterNotNull drops null states, so start is only called on a real pay button state.
        val payButtonFlow = viewModel.payButtonState.filterNotNull()

        // Each flow gets its own launch because collect suspends while the flow runs.
        // repeatOnLifecycle cancels collection when the view drops below STARTED and starts it
        // again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                payButtonFlow.collect { payButton -> payButton.start(this@LoadingFragment, activity) }
            }
        }

        val onErrorEventHandler = viewModel.errorEvent
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                onErrorEventHandler.collect { event -> event.start(this@LoadingFragment) }
            }
        }
    }
}
