/*
 * Hosts the repeat-payment screen. It unpacks the parcel stored under "ARGUMENTS" into
 * PaymentArguments, builds RepeatPaymentViewModel through the component factory taken from the
 * application, and renders RepeatPaymentScreenContent in a ComposeView. The UI's events and an
 * OnResume signal go to viewModel.effect. Side effects emitted by the view model come back here
 * and are turned into NewPayment binding effects on its interactor, adding a Context that only the
 * fragment can supply. The arguments and factory are lazy, so they are first read when the view
 * model is created, after the fragment is attached.
 */
package com.torletor.platform.cart.repeatpayment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.coroutine.android.launchWhenStarted
import kotlinx.coroutines.flow.onEach
import pro.userx.UserX

class RepeatPaymentFragment : Fragment() {

    /**
     * Resolved lazily because requireContext() throws before the fragment is attached;
     * LazyThreadSafetyMode.NONE skips locking and relies on reads coming from one thread, as
     * lifecycle callbacks do.
     */
    private val viewModelFactory: RepeatPaymentComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java).repeatPaymentComponentFactory
    }
    /**
     * Maps each parcel mode variant one-to-one onto PaymentMode: EditPaymentOrder keeps orderId
     * and orderType, and Order keeps paySum and orderId. All other fields are copied unchanged. A
     * missing parcel makes error() throw IllegalStateException, so the fragment must be created
     * with this bundle entry.
     */
    private val fragmentArguments: PaymentArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<RepeatPaymentArgumentsParcelable>("ARGUMENTS")?.let { argumentsParcelable ->
            PaymentArguments(
                mode = when (val metaParcelable = argumentsParcelable.mode) {
                    is RepeatPaymentArgumentsParcelable.PaymentModeParcelable.EditPaymentOrder -> PaymentMode.EditPaymentOrder(
                        orderId = metaParcelable.orderId,
                        orderType = metaParcelable.orderType
                    )

                    is RepeatPaymentArgumentsParcelable.PaymentModeParcelable.Checkout -> PaymentMode.Checkout
                    is RepeatPaymentArgumentsParcelable.PaymentModeParcelable.CheckoutEmbedded -> PaymentMode.CheckoutEmbedded
                    is RepeatPaymentArgumentsParcelable.PaymentModeParcelable.Order -> PaymentMode.Order(
                        paySum = metaParcelable.paySum,
                        orderId = metaParcelable.orderId
                    )

                    is RepeatPaymentArgumentsParcelable.PaymentModeParcelable.WithoutOrder -> PaymentMode.WithoutOrder
                },
                startScreen = argumentsParcelable.startScreen,
                isSuccessBinding = argumentsParcelable.isSuccessBinding,
                isRepeatPayment = argumentsParcelable.isRepeatPayment,
                orderId = argumentsParcelable.orderId,
                cartHasAdultGoods = argumentsParcelable.cartHasAdultGoods,
                isIdVerificationRequired = argumentsParcelable.isIdVerificationRequired,
                fromDeeplink = argumentsParcelable.fromDeeplink,
                initialPaymentSnackbar = argumentsParcelable.initialPaymentSnackbar,
                sendRepeatPaymentOrderPressed = argumentsParcelable.sendRepeatPaymentOrderPressed
            )
        } ?: error("Arguments must be set")
    }

    /**
     * Scoped to the fragment; the built factory is only used when no instance is stored, so after
     * a configuration change the retained view model keeps the arguments it was first built with.
     */
    private val viewModel: RepeatPaymentViewModel by viewModels {
        RepeatPaymentViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new ComposeView is made each time the view is created; the screen reads state from the
        // view model and sends its events back through viewModel::effect.
        return ComposeView(requireContext()).apply {
            setContent {
                RepeatPaymentScreenContent(viewModel = viewModel, onEffect = viewModel::effect)
            }
        }
    }

    override fun onDestroyView() {
        // Calls UserX.removeComposeHiddenView for the two tags "PaymentMethod" and "PaymentTitle"
        // before super tears the view down.
        listOf("PaymentMethod", "PaymentTitle").forEach {
            UserX.removeComposeHiddenView(it)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, the first one included, so the interactor learns each time the
        // screen becomes active again.
        viewModel.effect(PaymentEffect.OnResume)
    }

    /**
     * Each of the three SideEffect kinds handled here becomes a NewPayment binding effect passed
     * to the interactor. The last kind takes its orderId from the side effect itself, sets cartId
     * to null and passes no context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected with the view lifecycle, only while it is started, so requireContext() is
        // valid inside. The order id comes from the mode for EditPaymentOrder and Order and is
        // null otherwise. TaldaVel uses the top-level orderId instead.
        viewModel.sideEffectFlow
            .onEach { sideEffect ->
                when (sideEffect) {
                    is PaymentEffect.SideEffect.OpenSPaySDK -> viewModel.interactor.effect(
                        PaymentEffect.NewPayment.BindingSPaySdk(
                            context = requireContext(),
                            binding = sideEffect.data,
                            orderId = when (val mode = fragmentArguments.mode) {
                                is PaymentMode.EditPaymentOrder -> mode.orderId
                                is PaymentMode.Order -> mode.orderId
                                else -> null
                            },
                            cartId = sideEffect.cartID,
                            buyerId = sideEffect.userID,
                            receiveMethod = sideEffect.deliveryType
                        )
                    )
                    is PaymentEffect.SideEffect.OpenSberbank -> viewModel.interactor.effect(
                        PaymentEffect.NewPayment.BindingTaldaVel(
                            context = requireContext(),
                            sbolInvoiceId = sideEffect.bankInvoiceId,
                            orderId = fragmentArguments.orderId
                        )
                    )
                    is PaymentEffect.SideEffect.OpenYandexPay -> viewModel.interactor.effect(
                        PaymentEffect.NewPayment.BindingYandexPay(
                            paymentUrl = sideEffect.data,
                            orderId = sideEffect.orderId,
                            cartId = null,
                            receiveMethod = sideEffect.deliveryType,
                            buyerId = sideEffect.userId
                        )
                    )
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
