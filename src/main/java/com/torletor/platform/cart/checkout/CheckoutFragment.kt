/*
 * Hosts the checkout Compose screen and connects it to its view model and to the Android window.
 * The fragment reads its arguments from the Bundle and builds the view model through the cart
 * component's factory. It records render timing between onCreate and onResume. While the view
 * exists it overrides the window's soft input mode and restores it afterwards. It also turns
 * payment side effects from the view model into follow-up effects that carry a Context.
 */
package com.torletor.platform.cart.checkout

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.checkout.content.CheckoutScreen
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.entity.YandexPayParams
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.bottomsheet.softInputModeForImeBottomSheet
import kotlinx.coroutines.flow.onEach
import pro.userx.UserX
import kotlin.LazyThreadSafetyMode

class CheckoutFragment : Fragment() {

    /**
     * requireContext throws when the fragment is not attached, so this must first be read after
     * attach; NONE locking assumes access only from the main thread.
     */
    internal val viewModelFactory: CheckoutComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CartApi::class.java)
            .checkoutComponentFactory
    }

    private val fragmentArguments: CheckoutArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Arguments are expected under the "ARGUMENTS" key; a missing Bundle or entry fails fast
        // with IllegalStateException instead of running checkout without input.
        val parcelable = arguments?.getParcelable<CheckoutArgumentsParcelable>("ARGUMENTS")
        if (parcelable != null) {
            CheckoutArguments(parcelable.initialStep, parcelable.promocode)
        } else {
            error("Arguments must be set")
        }
    }

    /**
     * ViewModelProvider calls this factory only when its store holds no instance yet, so a new
     * component is built once, not on every configuration change.
     */
    private val viewModel: CheckoutViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(fragmentArguments).viewModel as T
        }
    }

    /**
     * Holds the window's soft input mode from before onViewCreated so onDestroyView can put it
     * back; it stays 0 until then.
     */
    private var softInputMode = 0

    /**
     * The trace is created with the fragment, started in onCreate and stopped in onResume.
     */
    private val screenLoadTrace: Trace = FirebasePerformance.getInstance().newTrace("checkout_load_trace")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This render-start marker pairs with onScreenRenderFinished in onResume under the same
        // "checkout" name.
        OpenTelemetryAnalytics.onScreenRenderStart("checkout")
        screenLoadTrace.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The theme wraps the screen so the composables get the UI kit styling.
            UIKitTheme(false) {
                CheckoutScreen(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        // Restores the mode saved in onViewCreated, so other screens of the activity are not left
        // with the bottom-sheet setting.
        requireActivity().window.setSoftInputMode(softInputMode)
        UserX.removeComposeHiddenView("PaymentTitle")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        OpenTelemetryAnalytics.onScreenRenderFinished("checkout")
        screenLoadTrace.stop()
        // Runs on every resume, including a return from another activity, so the checkout state is
        // checked again each time.
        viewModel.effect(CheckoutEffect.CheckCheckoutState(false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current mode must be read before the override below; in the reverse order the saved
        // value would already be the overridden one.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(softInputModeForImeBottomSheet())
        viewModel.sideEffectFlow
            .onEach {
                // The payment params need a Context, which only the fragment has here, so each
                // side effect comes back to the view model as a new effect; side effects of any
                // other type match no branch and are dropped.
                when (it) {
                    is CheckoutEffect.SideEffect.OpenSberbank -> {
                        viewModel.effect(
                            CheckoutEffect.NewTaldaVel(
                                TaldaVelParams(
                                    context = requireContext(),
                                    bankInvoiceId = it.bankInvoiceId,
                                    orderId = it.orderId
                                )
                            )
                        )
                    }

                    is CheckoutEffect.SideEffect.OpenSPaySDK -> {
                        // Unlike the branch above, the params here are filled from the binding
                        // positionally, and the last argument is null.
                        val binding = it.binding
                        viewModel.effect(
                            CheckoutEffect.NewPaymentTaldaVelSDK(
                                TaldaVelParams(
                                    requireContext(),
                                    binding.sbolInvoiceId,
                                    binding.orderNumber,
                                    binding.merchantLogin,
                                    null
                                )
                            )
                        )
                    }

                    is CheckoutEffect.SideEffect.OpenYandexPay -> {
                        viewModel.effect(
                            CheckoutEffect.NewYandexPay(
                                YandexPayParams(
                                    it.paymentUrl,
                                    it.orderId,
                                    it.cartId,
                                    it.receivingMethod,
                                    it.buyerId
                                )
                            )
                        )
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
