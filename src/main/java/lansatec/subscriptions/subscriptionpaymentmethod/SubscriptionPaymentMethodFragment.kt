/*
 * Hosts the subscription payment method screen as Compose content inside a Fragment. The ViewModel
 * comes through the application's SubscriptionsApi component and is shared by the screen, the
 * resume analytics event and the side effect handler. Side effects from the ViewModel are
 * collected while the view is started and turned back into store effects, such as a binding
 * payment that needs the fragment's Context.
 */
package lansatec.subscriptions.subscriptionpaymentmethod

import lansatec.subscriptions.subscriptionpaymentmethod.content.SubscriptionPaymentMethodScreen
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodSideEffect
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.SubscriptionsApi
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.coroutine.android.launchWhenStarted
import kotlinx.coroutines.flow.onEach

class SubscriptionPaymentMethodFragment : Fragment() {

    /**
     * Resolved on first access, which must come after attach because requireContext throws before
     * that. NONE skips locking, so access belongs on the main thread only.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            SubscriptionPaymentMethodFactory(
                (requireContext().applicationContext as Application)
                    .getComponent(SubscriptionsApi::class.java)
                    .subscriptionPaymentMethodFactory
            )
        )[SubscriptionPaymentMethodViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The whole UI is the SubscriptionPaymentMethodScreen composable, driven by the same
        // viewModel instance that receives effects below.
        setContent { SubscriptionPaymentMethodScreen(viewModel) }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen from another one reports the view
        // again.
        viewModel.effect(SubscriptionPaymentMethodStore.Effect.Analytics.PaymentMethodView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to viewLifecycleOwner rather than to the fragment, so it ends when
        // the view is destroyed even if the fragment stays.
        viewModel.sideEffectFlow
            .onEach(::handleSideEffects)
            .launchWhenStarted(viewLifecycleOwner)
    }

    private fun handleSideEffects(sideEffect: SubscriptionPaymentMethodSideEffect) {
        when (sideEffect) {
            is SubscriptionPaymentMethodSideEffect.OpenSberbank -> {
                // Builds the binding payment effect from the current Context and the side effect's
                // sbolInvoiceId, passes null as its last argument, and hands the result back to
                // the store.
                viewModel.effect(
                    SubscriptionPaymentMethodStore.Effect.BindingEffect(
                        paymentEffect = PaymentEffect.NewPayment.BindingTaldaVel(
                            requireContext(),
                            sideEffect.sbolInvoiceId,
                            null
                        )
                    )
                )
            }
        }
    }

}
