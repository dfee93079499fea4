/*
 * Shows the buy-subscription screen as a Compose view backed by BuySubscriptionViewModel.
 * Parcelable arguments are converted to domain arguments, and these feed the factory that builds
 * the view model. While the fragment is resumed, a push handler sits in the view model's handler
 * container and passes matching pushes to the model as effects. Side effects from the model are
 * collected on the view lifecycle, and an OpenSberbank side effect is sent back to the model as a
 * payment binding effect.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.SubscriptionsApi
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionSideEffect
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.push.collector.data.ScreenPushHandler
import com.torletor.platform.subscriptions.api.toDomain
import kotlinx.coroutines.flow.onEach

class BuySubscriptionFragment : Fragment() {
    private val fragmentArguments: BuySubscriptionArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = requireNotNull(
            requireArguments().getParcelable<BuySubscriptionArgumentsParcelable>("ARGUMENTS")
        ) { "Arguments must be set" }
        BuySubscriptionArguments(
            parcelable.subscription.toDomain(),
            parcelable.contentGuid,
            parcelable.activeActualSubscription?.toDomain(),
            parcelable.analyticsSource,
            parcelable.closeDetailsOnExit
        )
    }

    /**
     * Passed to the UI as a function reference, so the system setting is read each time the UI
     * calls it rather than once at creation.
     */
    private fun areNotificationsEnabled() =
        NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    /**
     * Created on first use, which also triggers the argument parsing above. ViewModelProvider
     * scoped to this fragment returns the stored instance after a configuration change, so the
     * factory only runs when no instance is stored yet.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val component = (requireContext().applicationContext as Application)
            .getComponent(SubscriptionsApi::class.java).buySubscriptionFactory
        val factory = BuySubscriptionFactory(fragmentArguments, component)
        ViewModelProvider(this, factory)[BuySubscriptionViewModel::class.java]
    }

    /**
     * Returning true reports the push as handled by this screen. Pushes whose source is Repository
     * are handled with no effect. LENTA_PAY_CHOOSE_BANK pushes are handed to the model as a Push
     * effect, and any other push is reported as not handled.
     */
    private val customPushHandler = object : ScreenPushHandler {
        override fun isPushHandled(dto: NotificationsDto): Boolean {
            return when {
                dto.handlerSource == NotificationsDto.HandlerSource.Repository -> {
                    true
                }
                dto.type == NotificationsDto.PushType.LENTA_PAY_CHOOSE_BANK -> {
                    viewModel.effect(BuySubscriptionEffect.Push(dto))
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composable reads the view model directly and checks notifications through the
        // function reference.
        setContent {
            BuySubscriptionContent(
                model = viewModel,
                areNotificationsEnabled = ::areNotificationsEnabled
            )
        }
    }

    override fun onPause() {
        // отключение обработчика пушей экрана
        viewModel.handlerContainer.handlers.remove(customPushHandler)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // OnResume is sent before the handler is added, so the model sees the resume before any
        // push routed through this screen.
        viewModel.effect(BuySubscriptionEffect.OnResume)
        // подключение обработчика пушей экрана
        viewModel.handlerContainer.handlers.add(customPushHandler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner rather than the fragment, so each recreated view starts its
        // own collection.
        viewModel.sideEffectFlow
            .onEach(::handleSideEffects)
            .launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * Turns OpenSberbank into a binding payment effect. It carries the current context and the
     * side effect's sbolInvoiceId, with null as the third argument, and goes back through the view
     * model to the store.
     */
    private fun handleSideEffects(it: BuySubscriptionSideEffect) {
        when (it) {
            is BuySubscriptionSideEffect.OpenSberbank -> {
                viewModel.effect(
                    BuySubscriptionEffect.PaymentService.BindingEffect(
                        PaymentEffect.NewPayment.BindingTaldaVel(requireContext(), it.sbolInvoiceId, null)
                    )
                )
            }
        }
    }
}
