/*
 * Shows the OTP error screen and closes it through the view model's effect handler when its button
 * is tapped. createBinding inflates the layout and checks each required child view in turn,
 * failing on the first one that is missing. injectDependencies takes the repository and navigator
 * from the SDK config's parent providers, and setupViews wires the button to send CloseAction.
 */
package spay.payment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

class OtpErrorFragment : BaseVmFragment<SPayInitScreen, OtpErrorBinding>() {

    override val viewModelClass = SPayInitScreen::class.java

    override fun createBinding(): OtpErrorBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_otp_error, null, false)
        // id always holds the view being checked, so the exception below names it; for example, a
        // missing title gives the resource name of spay_sloe_actv_title.
        var id = R.id.spay_sloe_actv_subtitle
        if (ViewBindings.findChildViewById<SPayTextView>(view, id) != null) {
            id = R.id.spay_sloe_actv_title
            if (ViewBindings.findChildViewById<SPayTextView>(view, id) != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                val root = view as ConstraintLayout
                id = R.id.spay_sloe_lottie_failure
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                    id = R.id.spay_sloe_mb_to_payment_methods_button
                    val button = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
                    if (button != null) {
                        return OtpErrorBinding(root, button)
                    }
                }
            }
        }
        // This is reached only when a lookup returns null; the title, subtitle and animation are
        // checked, but only the root and button go into the binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun injectDependencies() {
        // When no config is set, this method injects nothing.
        SdkHolder.config?.let { config ->
            val parent = config.parent
            repository = parent.repositoryProvider.get()
            navigator = parent.navigatorProvider.get()
        }
    }

    override fun setupViews() {
        // Throws BindingError.notInitialized when _binding is null.
        val binding = _binding ?: throw BindingError.notInitialized
        // The handler is cast to EffectHandlerImpl, so a click throws ClassCastException if it is
        // any other type.
        binding.button.setOnClickListener {
            (viewModel.effectHandler as EffectHandlerImpl).handleEffect(CloseAction)
        }
    }
}
