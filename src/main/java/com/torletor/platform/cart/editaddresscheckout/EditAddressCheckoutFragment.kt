/*
 * Hosts the edit-address checkout screen as a Compose view inside a fragment. The arguments
 * parcelable is read lazily and mapped to domain arguments. Those arguments and a component
 * factory taken from the application build the view model. Once the view exists, the view model's
 * side-effect flow is collected, and each payment side effect is turned into an effect sent back
 * to the view model's interactor. The lazy chain calls requireContext and requireArguments, so the
 * view model must not be touched before the fragment is attached.
 */
package com.torletor.platform.cart.editaddresscheckout

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.orderstatus.toDomain
import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.entity.YandexPayParams
import com.torletor.platform.useraddress.data.parcelable.toDomain
import kotlinx.coroutines.flow.onEach
import kotlin.LazyThreadSafetyMode

@Suppress("TooManyFunctions")
class EditAddressCheckoutFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first access must happen on one thread,
     * which in practice is the main thread.
     */
    private val viewModelFactory: EditAddressCheckoutComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        buildComponent(requireContext())
    }

    /**
     * requireArguments throws if no bundle was set, and error throws if the bundle lacks the
     * parcelable. Arguments are passed by position, so their order must match the
     * EditAddressCheckoutArguments constructor.
     */
    private val fragmentArguments: EditAddressCheckoutArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = requireArguments().getParcelable<EditAddressCheckoutArgumentsParcelable>(ARG_ARGUMENTS)
            ?: error("Arguments must be set")
        EditAddressCheckoutArguments(
            parcelable.selectedAddress.toDomain(),
            parcelable.source,
            parcelable.requestCode,
            parcelable.orderId,
            parcelable.canAcceptEarlyEnabled,
            parcelable.fromDelivery?.toDomain(),
            parcelable.dontCallTheDoorEditable,
            parcelable.dontCallTheDoor,
            parcelable.leaveOrderAtDoor,
            // Raw reason code to its domain type; unknown codes are kept as Other
            when (val reason = parcelable.leaveOrderAtDoorDisabledReason) {
                // A null or empty code both mean there is no reason. For example, "adult_goods"
                // becomes AdultGoods, and "xyz" becomes Other("xyz").
                null, "" -> LeaveOrderAtDoorDisabledReason.None
                "tms_blocked" -> LeaveOrderAtDoorDisabledReason.TmsBlocked
                "adult_goods" -> LeaveOrderAtDoorDisabledReason.AdultGoods
                "time_passed" -> LeaveOrderAtDoorDisabledReason.TimePassed
                else -> LeaveOrderAtDoorDisabledReason.Other(reason)
            }
        )
    }

    /**
     * The lambda runs only when the fragment-scoped view model is first created, and that is when
     * both lazy properties above are forced.
     */
    private val viewModel: EditAddressCheckoutViewModel by viewModels {
        EditAddressCheckoutViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            DefaultApplicationBackground(color = Color.White) { EditAddressCheckoutScreen(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is tied to viewLifecycleOwner rather than the fragment, so it follows
        // this view's lifecycle and not the fragment's lifetime.
        viewModel
            .sideEffectFlow
            .onEach(::handleSideEffects)
            .launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * Every branch adds data the effect lacks, such as the context or the orderId from the
     * arguments, and then sends the result to viewModel.interactor.
     */
    private fun handleSideEffects(effect: EditAddressCheckoutEffect.Checkout.SideEffect) {
        when (effect) {
            is EditAddressCheckoutEffect.Checkout.SideEffect.OpenSberbank -> viewModel.interactor.effect(
                EditAddressCheckoutEffect.Checkout.NewTaldaVel(
                    TaldaVelParams(
                        requireContext(),
                        effect.bankInvoiceId,
                        orderId = fragmentArguments.orderId
                    )
                )
            )
            is EditAddressCheckoutEffect.Checkout.SideEffect.OpenSPaySDK -> {
                // Only sbolInvoiceId, orderNumber and merchantLogin are copied into the new
                // PaymentBindingTaldavel sent with the OpenSPaySDK effect.
                val binding = effect.binding
                viewModel.interactor.effect(
                    EditAddressCheckoutEffect.Checkout.SideEffect.OpenSPaySDK(
                        PaymentBindingTaldavel(binding.sbolInvoiceId, binding.orderNumber, binding.merchantLogin)
                    )
                )
            }
            is EditAddressCheckoutEffect.Checkout.SideEffect.OpenYandexPay -> viewModel.interactor.effect(
                EditAddressCheckoutEffect.Checkout.NewYandexPay(
                    YandexPayParams(
                        effect.paymentUrl,
                        fragmentArguments.orderId,
                        effect.cartId,
                        effect.receivingMethod,
                        effect.buyerId
                    )
                )
            )
        }
    }

    /**
     * The cast assumes the application context is an Application. The CartApi component is then
     * looked up from it to get the factory.
     */
    private fun buildComponent(context: Context): EditAddressCheckoutComponent.Factory =
        (context.applicationContext as Application).getComponent(CartApi::class.java).editAddressCheckoutComponentFactory

    companion object {
        /**
         * This is the bundle key under which the fragmentArguments lazy reads the arguments
         * parcelable.
         */
        private const val ARG_ARGUMENTS = "ARGUMENTS"
    }
}
