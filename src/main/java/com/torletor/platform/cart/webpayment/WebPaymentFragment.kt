/*
 * Shows the web payment screen as a Compose view. It turns the WebPaymentArgumentsParcelable
 * stored under "ARGUMENTS" into WebPaymentArguments. It pairs these with the factory taken from
 * the application's CartApi component, and WebPaymentViewModelFactory uses both to build the view
 * model that WebPaymentScreenContent renders. On view teardown it removes the "PaymentWebView"
 * entry from UserX.
 */
package com.torletor.platform.cart.webpayment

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
import com.torletor.platform.orderstatus.OrderStatusArguments
import kotlin.LazyThreadSafetyMode

import pro.userx.UserX

class WebPaymentFragment : Fragment() {

    /**
     * The lazy is not synchronized and needs an attached context, so first access must happen
     * after attach, on one thread.
     */
    internal val viewModelFactory by lazy(mode = LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java)
            .webPaymentComponentFactory
    }

    internal val fragmentArguments: WebPaymentArguments by lazy(mode = LazyThreadSafetyMode.NONE) {
        // requireArguments throws if no bundle was set. A missing or null "ARGUMENTS" entry ends
        // in error("Arguments must be set").
        requireArguments().getParcelable<WebPaymentArgumentsParcelable>("ARGUMENTS")
            ?.let { parcel ->
                WebPaymentArguments(
                    title = parcel.title,
                    url = parcel.url,
                    isNeedLoadContent = parcel.isNeedLoadContent,
                    successUrl = parcel.successUrl,
                    failUrl = parcel.failUrl,
                    orderId = parcel.orderId,
                    orderStatusCode = parcel.orderStatusCode,
                    newCardFlow = parcel.newCardFlow,
                    analyticSource = parcel.analyticSource,
                    fromDelivery = parcel.fromDelivery?.let {
                        // Copies the parcelable delivery fields one to one. A null fromDelivery
                        // stays null.
                        OrderStatusArguments.FromDelivery(
                            it.checkoutDeliveryIntervalType,
                            it.deliveryDate,
                            it.deliveryTimeFrom,
                            it.deliveryTimeTo,
                            it.timeZone
                        )
                    },
                    source = parcel.source
                )
            }
            ?: error("Arguments must be set")
    }

    /**
     * The factory lambda runs only when this fragment's store holds no WebPaymentViewModel yet.
     * Otherwise the existing instance is reused.
     */
    private val viewModel: WebPaymentViewModel by viewModels {
        WebPaymentViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WebPaymentScreenContent(
                    model = viewModel
                )
            }
        }
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the fragment's view still exists.
        UserX.removeComposeHiddenView("PaymentWebView")
        super.onDestroyView()
    }
}
