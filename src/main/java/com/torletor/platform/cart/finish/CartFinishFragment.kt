/*
 * Hosts the cart finish screen as a Compose view and wires it to the view model's interactor
 * through lifecycle callbacks. The view model is built by a factory that combines a component
 * taken from the application with the arguments read from the fragment bundle. A Firebase trace
 * measures the time from creation to resume. While the view exists, the window uses a bottom-sheet
 * soft input mode, and the previous mode is restored when the view is torn down. A process-wide
 * observer sends a promo effect each time the app goes to the background.
 */
package com.torletor.platform.cart.finish

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.lansatec.core.feature.getComponent
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.content.CartFinishScreen
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.NewOfferDiscountsState
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.bottomsheet.softInputModeForImeBottomSheet

class CartFinishFragment : Fragment() {

    private val screenLoadTrace: Trace =
        FirebasePerformance.getInstance().newTrace("car\u0435_finish_load_trace")

    private var softInputMode: Int = 0

    /**
     * The application context must be an Application that exposes a CartApi component. Otherwise
     * the cast or the lookup fails the first time the view model is requested.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext()
            .applicationContext as Application)
            .getComponent(CartApi::class.java)
            .cartFinishComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // If the bundle or this key is missing, error() throws IllegalStateException. The
        // parcelable fields are copied into the plain arguments class that the factory takes.
        arguments?.getParcelable<CartFinishArgumentsParcelable>("CART_FINISH_ARGUMENTS")?.run {
            CartFinishArguments(
                promocode = promocode,
                shareCartId = shareCartId,
                shareCartSource = shareCartSource,
                orderIdForRepeat = orderIdForRepeat
            )
        }
            ?: error("Arguments must be set")
    }

    private val viewModel: CartFinishViewModel by viewModels {
        CartFinishFactory(
            viewModelFactory,
            fragmentArguments,
        )
    }

    // Keeps the promo from being cleared while the app is in the background
    private val appLifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            // Reading viewModel here creates it if nothing has touched it yet. The event comes
            // from the whole process, not from this fragment.
            viewModel.dependencies.interactor.effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpenTelemetryAnalytics.onScreenRenderStart("cart")
        // Stopped in onResume, so the trace covers creation through the first resume.
        screenLoadTrace.start()
        // Removed again in onDestroy, so the process-wide lifecycle does not keep this fragment or
        // its view model after destruction.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            UIKitTheme {
                CartFinishScreen(viewModel)
            }
        }
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Puts back the mode saved in onViewCreated before the view goes away.
        requireActivity().window.setSoftInputMode(softInputMode)
        // Sends a NewOfferDiscount effect with PROMO_CODE_APPLY_ONLY_FIRST_TIME and 0L to the
        // interactor each time the view is destroyed.
        viewModel.dependencies.interactor.effect(
            CartFinishEffect.NewOfferDiscount(
                NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME,
                0L
            )
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        screenLoadTrace.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dependencies.interactor.effect(CartFinishEffect.OrdersStatistic.Get)
        // Saved before the override on the next line, otherwise onDestroyView would restore the
        // bottom-sheet mode instead of the original.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(softInputModeForImeBottomSheet())
    }
}
