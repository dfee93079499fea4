/*
 * Hosts the payment types screen as a Compose view backed by LentaPayPaymentTypesViewModel, which
 * is built from a component that the application supplies, together with the screen's arguments.
 * While the view is started, payment side effects from the view model are wrapped as delivery-tab
 * payment effects and sent back to the interactor. While the screen is resumed, a push handler is
 * registered and resume analytics and effects fire. The first onResume skips the subscriptions
 * reload that every later resume triggers.
 */
package com.torletor.platform.lentapay.payment.types

import ru.talrolor.config.ToggleProviderLambda27
import ru.talrolor.config.ToggleProviderLambda278
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.payment.types.content.LentaPayPaymentTypesScreenContent
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.push.collector.data.ScreenPushHandler
import kotlinx.coroutines.flow.onEach
import pro.userx.UserX

class LentaPayPaymentTypesFragment : Fragment() {

    /**
     * Initialized without synchronization and needs an attached context; the viewModels delegate
     * first reads it when the ViewModel is created, and that read also resolves fragmentArguments.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy(LazyThreadSafetyMode.NONE) {
        LentaPayPaymentTypesViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(LentaPayApi::class.java)
                .lentaPayPaymentTypesComponentFactory,
            fragmentArguments,
        )
    }

    private val fragmentArguments: LentaPayPaymentTypesArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Casts the result of ToggleProviderLambda278(this, 1) to the screen arguments; a result
        // of any other type throws ClassCastException on first access.
        ToggleProviderLambda278(this, 1)() as LentaPayPaymentTypesArguments
    }

    private val viewModel: LentaPayPaymentTypesViewModel by viewModels { viewModelFactory }

    /**
     * A plain field, so it is true again whenever the fragment instance is recreated.
     */
    private var isFirstTime = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                LentaPayPaymentTypesScreenContent(viewModel) {
                    // The second argument is a lambda that casts the result of
                    // ToggleProviderLambda27 to Boolean each time the screen content invokes it.
                    ToggleProviderLambda27(this@LentaPayPaymentTypesFragment, 1)() as Boolean
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserX.removeComposeHiddenView("PaymentMethod")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each branch of this when yields a DeliveryEffect wrapping a new-payment PaymentEffect,
        // which also hands to the interactor. With no else branch, a new SideEffect subtype fails
        // compilation until it is mapped here. Collection is bound to viewLifecycleOwner, so it
        // ends with the view.
        viewModel.sideEffectFlow.onEach { sideEffect ->
            when (sideEffect) {
                is LentaPayPaymentTypesEffect.SideEffect.OpenSPaySDK -> DeliveryTabEffect.DeliveryEffect(
                    paymentEffect = PaymentEffect.NewPayment.BindingSPaySdk(
                        context = requireContext(),
                        binding = sideEffect.binding,
                        orderId = null,
                        cartId = null,
                        buyerId = null,
                        receiveMethod = null
                    )
                )
                is LentaPayPaymentTypesEffect.SideEffect.OpenSberbank -> DeliveryTabEffect.DeliveryEffect(
                    paymentEffect = PaymentEffect.NewPayment.BindingTaldaVel(
                        context = requireContext(),
                        sbolInvoiceId = sideEffect.bankInvoiceId,
                        orderId = null
                    )
                )
                is LentaPayPaymentTypesEffect.SideEffect.OpenYandexPay -> DeliveryTabEffect.DeliveryEffect(
                    paymentEffect = PaymentEffect.NewPayment.BindingYandexPay(
                        paymentUrl = sideEffect.paymentUrl,
                        orderId = sideEffect.orderId,
                        cartId = sideEffect.cartId,
                        receiveMethod = sideEffect.receivingMethod,
                        buyerId = sideEffect.buyerId
                    )
                )
            }.also { viewModel.interactor.effect(it) }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // The handler is registered here and removed in onPause, so pushes reach this screen only
        // while it is resumed.
        viewModel.handlerContainer.handlers.add(customPushHandler)

        // The current state is read once to pick the tab-specific open event, while the page-open
        // event is sent for either tab.
        val stateFlowVal = viewModel.stateFlow.value
        viewModel.analytics.paymentTypesAnalytics.run {
            onPaymentTypesPageOpen()
            when (stateFlowVal.selectedTab) {
                PaymentTypeTab.DELIVERY -> onPaymentTypesOpen()
                PaymentTypeTab.LENTA_PAY -> onLentaPayPaymentTypesOpen()
            }
        }
        viewModel.effect(LentaPayPaymentTypesEffect.Resumed)
        // On the first resume only the flag flips; on each later resume the subscriptions reload
        // with isFromPush = false.
        when (isFirstTime) {
            true -> isFirstTime = false
            false -> viewModel.interactor.effect(LentaPayTabEffect.Subscriptions.Load(isFromPush = false))
        }
    }

    override fun onPause() {
        viewModel.handlerContainer.handlers.remove(customPushHandler)
        super.onPause()
    }

    private val customPushHandler: ScreenPushHandler = object : ScreenPushHandler {
        // Repository-sourced pushes are claimed with no effect sent. LENTA_PAY_CHOOSE_BANK pushes
        // are forwarded to the interactor and claimed. Any other push is reported as not handled.
        override fun isPushHandled(push: NotificationsDto) = when {
            push.handlerSource == NotificationsDto.HandlerSource.Repository -> true
            push.type == NotificationsDto.PushType.LENTA_PAY_CHOOSE_BANK -> {
                viewModel.interactor.effect(LentaPayPaymentTypesEffect.Push(push))
                true
            }
            else -> false
        }
    }
}
