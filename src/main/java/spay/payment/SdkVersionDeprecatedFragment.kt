/*
 * Error-screen fragment that builds its view binding by hand from the inflated layout. It takes
 * its repository and component scope from the component held in SdkHolder.config, and it attaches
 * ToPaymentMethodsClickListener to the payment-methods card.
 */
package spay.payment

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.Ref
import spay.sdk.R
import spay.sdk.view.SPayTextView

internal class SdkVersionDeprecatedFragment : BaseViewBindingFragment<ErrorStateHandler, SdkVersionDeprecatedErrorBinding>() {

    // Inflates the layout and checks that every required child view is present.
    override fun createBinding(): SdkVersionDeprecatedErrorBinding {
        // With a null root, the root view's XML layout parameters are not applied at inflation.
        val view = layoutInflater.inflate(R.layout.spay_layout_sdk_version_deprecated_error, null, false)
        // viewId always holds the id currently being checked, so the exception below names the
        // first missing view; the two text views are checked but not kept in the binding.
        var viewId = R.id.spay_slsvde_actv_to_payment_methods
        if (ViewBindings.findChildViewById<SPayTextView>(view, viewId) != null) {
            viewId = R.id.spay_slsvde_cv_to_payment_methods
            val toPaymentMethodsCard = ViewBindings.findChildViewById<CardView>(view, viewId)
            if (toPaymentMethodsCard != null) {
                // The cast expects the layout root to be a FrameLayout; any other root type throws
                // ClassCastException.
                val rootLayout = view as FrameLayout
                viewId = R.id.spay_slsvde_tv_otp_error
                if (ViewBindings.findChildViewById<SPayTextView>(view, viewId) != null) {
                    return SdkVersionDeprecatedErrorBinding(rootLayout, toPaymentMethodsCard)
                }
            }
        }
        // Reached only when a lookup returns null; for example, a missing card makes the message
        // name spay_slsvde_cv_to_payment_methods.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun getBindingClass(): Class<ErrorStateHandler> = ErrorStateHandler::class.java

    override fun injectDependencies() {
        val component = SdkHolder.config
        // While SdkHolder.config is null, injection is skipped and repository and componentScope
        // keep whatever values they had.
        if (component != null) {
            val paymentAppComponent = component.parent
            this.repository = paymentAppComponent.repositoryProvider.get()
            this.componentScope = paymentAppComponent.componentScopeProvider.get()
        }
    }

    override fun setupViews() {
        // Throws ViewBindingAccessError if binding is null at this point.
        val currentBinding = binding ?: throw ViewBindingAccessError.INSTANCE_MESSAGE
        val toPaymentMethodsBtn = currentBinding.cvToPaymentMethods
        // A fresh LongRef gives this button its own click timestamp.
        val listener = ToPaymentMethodsClickListener(Ref.LongRef(), this)
        toPaymentMethodsBtn.setOnClickListener(listener)
    }
}
