/*
 * Turns a CheckoutState snapshot into the CheckoutViewStateOld shown on the checkout screen, and
 * callers use the instance as a plain function. Helper mappers are built once in the constructor
 * and each gets the whole state, while the address, comments, action button, fullscreen error and
 * subtitle sections are computed inline. isLoading and deliveryType.isPickupOrShop feed several
 * sections, so those sections agree on loading and on pickup versus delivery. needAddressAction is
 * used twice: for the address card's needAction flag and for the action button's resume text.
 */
package com.torletor.platform.cart.checkout.mapper

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.kmp.receivemethod.usecase.formatAddress

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * formatter and deliveryIntervalTextFormatter are not kept as fields; they only reach the helper
 * mappers created below.
 */
class CheckoutStateToViewStateMapper(
    formatter: DateFormatter,
    private val context: Context,
    private val addressesService: AddressesService,
    private val checkoutErrorTextFormatter: CheckoutErrorTextFormatter,
    private val promocodeStateToViewStateMapper: PromocodeStateToViewStateMapper,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
    deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter,
) : (CheckoutState) -> CheckoutViewStateOld {

    private val bottomSheetStateToViewStateMapper = BottomSheetStateToViewStateMapper(
        context = context,
        dateFormatter = formatter,
        brandConfigProvider = brandConfigProvider,
    )

    /**
     * Used for the intervals section and again by the subtitle, which needs its dateFormatter and
     * mapIntervalToCard.
     */
    private val deliveryIntervalStateToViewState = DeliveryIntervalStateToViewStateMapper(
        context = context,
        dateFormatter = formatter,
        brandConfigProvider = brandConfigProvider,
        intervalTextFormatter = deliveryIntervalTextFormatter,
    )

    private val paymentTypeStateToViewStateMapper = PaymentTypeStateToViewStateMapper(
        context = context,
    )

    private val summaryViewStateMapper = SummaryViewStateMapper(
        context = context,
        brandConfigProvider = brandConfigProvider,
    )

    private val dialogStateToViewStateMapper = DialogStateToViewStateMapper(
        context = context,
    )

    /**
     * The result also depends on the addresses service's cached lists at the moment of the call,
     * not only on state.
     */
    override fun invoke(state: CheckoutState): CheckoutViewStateOld {
        val isLoading = state.isLoading
        val deliveryType = state.deliveryType
        return CheckoutViewStateOld(
            isLoading = isLoading,
            addressViewState = with(state) {
                val pickupStoreState = pickupStoreState
                val deliveryAddressState = deliveryAddressState
                // Pickup shows the store address with no extra information and never asks for
                // action; it stays loading until the store state arrives.
                if (deliveryType.isPickupOrShop) {
                    CheckoutViewStateOld.AddressViewState(
                        address = pickupStoreState?.store?.address,
                        additionalAddressInformation = "",
                        isLoading = isLoading || pickupStoreState == null,
                        needAction = false
                    )
                } else {
                    CheckoutViewStateOld.AddressViewState(
                        address = deliveryAddressState?.address?.formatAddress(),
                        additionalAddressInformation = deliveryAddressState?.address.let { currentAddress ->
                            if (currentAddress != null) {
                                val vacation = currentAddress.isVacationHome
                                val fill = currentAddress.flatNumber?.isNotBlank() == true
                                // This reduces to "flat filled or vacation home": flat "12" and
                                // not a vacation home gives the information, while a blank flat
                                // and not a vacation home gives null, which is the case
                                // needAddressAction reports.
                                if ((fill && !vacation) || vacation) {
                                    currentAddress.information
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        },
                        isLoading = isLoading || deliveryAddressState == null,
                        needAction = needAddressAction(state)
                    )
                }
            },
            deliveryIntervalsViewState = deliveryIntervalStateToViewState(state),
            commentsViewState = with(state.commentsState) {
                // The picker comment counts only when the brand supports it. The courier comment
                // counts only when it is non-blank, no picker comment is set and the order is not
                // pickup.
                val supportsPicker = brandConfigProvider.cart().supportsPickerComment
                val savedPicker = savedPickerComment.takeIf { supportsPicker }
                val savedCourier = savedCourierComment
                    .takeIf { !it.isNullOrBlank() && savedPicker.isNullOrBlank() && !deliveryType.isPickupOrShop }

                when {
                    // The picker comment wins. With picker "call me" and courier "leave at door",
                    // the result is Applied("call me").
                    savedPicker.isNullOrBlank().not() ->
                        CheckoutViewStateOld.CommentsViewState.Applied(savedPicker.orEmpty())
                    savedCourier.isNullOrBlank().not() ->
                        CheckoutViewStateOld.CommentsViewState.Applied(savedCourier.orEmpty())
                    else -> CheckoutViewStateOld.CommentsViewState.NotApplied
                }
            },
            noGoodsViewState = CheckoutViewStateOld.NoGoodsViewState(
                noProductActionText = with(state) { noProductAction?.text.orEmpty() }
            ),
            paymentTypeViewState = paymentTypeStateToViewStateMapper(state),
            promoCodeAndPointsState = with(state) {
                // Promo and points actions are blocked while loading. Hiding the promo code
                // follows a toggle, and editing follows the state's expAutoFillCoupon flag.
                promocodeStateToViewStateMapper.map(
                    isActionAllowed = !isLoading,
                    promo = promo,
                    points = points,
                    isPromoCodeHidden = togglesRepository.expCartRedesignPromocode(),
                    isPromoCodeEditable = expAutoFillCoupon
                )
            },
            summaryViewState = summaryViewStateMapper.invoke(state),
            actionViewState = with(state) {
                // These defaults hold unless a branch below overrides them, so the Sbp branch
                // keeps SBP colours.
                var actionColors: PaymentColors = PaymentColors.SBP
                var isTaldaVelActive = false
                var isCardPayActive = false
                // Enabling depends only on loading and errors, not on which text branch is picked
                // below.
                val isActionEnabled = !isLoading && error == null && baseError == null
                val actionText = when {
                    // Branch order matters: an action in progress beats a missing address, which
                    // beats the payment type. Here the text is empty, isCardPayActive is set and
                    // only the colour follows the payment type.
                    state.isActionLoading -> {
                        isCardPayActive = true

                        when {
                            paymentMethod?.paymentType?.isTaldaVel == true -> {
                                actionColors = PaymentColors.SBER
                            }

                            paymentMethod?.paymentType is PaymentType.New.Sbp || paymentMethod?.paymentType is PaymentType.Exists.Sbp -> {
                                actionColors = PaymentColors.SBP
                            }

                            else -> {
                                actionColors = PaymentColors.STANDARD
                            }
                        }
                        ""
                    }

                    // An incomplete delivery address turns the button into "resume" with standard
                    // colours, whatever the payment method.
                    needAddressAction(state) -> {
                        isCardPayActive = false

                        actionColors = PaymentColors.STANDARD

                        context.getString(R.string.lp_cart_resume)
                    }

                    paymentMethod?.paymentType?.isTaldaVel == true -> {
                        isTaldaVelActive = true

                        actionColors = PaymentColors.SBER

                        context.getString(R.string.lp_cart_pay_by_sber)
                    }

                    // Sbp sets isTaldaVelActive and reuses the same text resource as the
                    // isTaldaVel branch, but leaves actionColors at the SBP default.
                    paymentMethod?.paymentType is PaymentType.New.Sbp || paymentMethod?.paymentType is PaymentType.Exists.Sbp -> {
                        isTaldaVelActive = true
                        context.getString(R.string.lp_cart_pay_by_sber)
                    }

                    else -> {
                        actionColors = PaymentColors.STANDARD

                        // Standard payments pick the order text by delivery type.
                        if (deliveryType.isPickupOrShop) {
                            context.getString(R.string.lp_cart_create_pickup_order)
                        } else {
                            context.getString(R.string.lp_cart_create_delivery_order)
                        }
                    }
                }

                // The onboarding shows only under the experiment flag and only for a non-null
                // payment method that has no bindings.
                CheckoutViewStateOld.ActionViewState(
                    isEnabled = isActionEnabled,
                    actionText = actionText,
                    actionColors = actionColors,
                    isTaldaVelActive = isTaldaVelActive,
                    isCardPayActive = isCardPayActive,
                    showSpbOnboarding = expCheckoutPaymentOnboarding && paymentMethod.let { it != null && !it.haveBindings },
                    isFullScreenError = false
                )
            },
            bottomSheetStateToViewStateMapper(state),
            fullScreenError = if (state.error != null || state.baseError != null) {
                // When state.error is set it supplies the text; otherwise baseError does, and the
                // outer check guarantees one of them is non-null.
                val title = state.error?.let { checkoutErrorTextFormatter.getFullscreenErrorTitle(it) }
                    ?: checkoutErrorTextFormatter.getFullscreenErrorTitle(state.baseError)
                val subtitle = state.error?.let { checkoutErrorTextFormatter.getFullscreenErrorSubtitle(it) }
                    ?: checkoutErrorTextFormatter.getFullscreenErrorSubtitle(state.baseError)
                // An error with a blank title or subtitle produces no fullscreen error, even
                // though the state holds one.
                if (title.isNotBlank() && subtitle.isNotBlank()) {
                    CheckoutViewStateOld.FullScreenError(title, subtitle)
                } else {
                    null
                }
            } else {
                null
            },
            isCheckoutLoading = state.loadingState == CheckoutState.LoadingState.CHECKOUT,
            dialogViewState = dialogStateToViewStateMapper(state),
            subtitle = with(state) {
                // The subtitle stays empty unless an interval with a start time is selected.
                var pickupTitle = ""
                deliveryIntervalsState.interval?.let { interval ->
                    val dayFormat = with(Locale.getDefault()) {
                        SimpleDateFormat("dd MMMM", this)
                    }

                    // The day title is lower case and reads "tomorrow" for tomorrow's date; other
                    // days use the format above.
                    interval.timeFrom?.let { date ->
                        val deliveryDayTitle = deliveryIntervalStateToViewState.dateFormatter.getDayTitle(
                            date = date,
                            giveLowerCaseWord = true,
                            dayNameFormat = {
                                if (deliveryIntervalStateToViewState.dateFormatter.isTomorrow(date)) {
                                    context.getString(R.string.lp_cart_delivery_day_title_tomorrow)
                                } else {
                                    dayFormat.format(date)
                                }
                            },
                        )
                        // Only the first element of the pair from mapIntervalToCard is used, as
                        // the interval text.
                        val deliveryInterval = deliveryIntervalStateToViewState.mapIntervalToCard(
                            state = state,
                            item = interval,
                            isPickupOrShop = deliveryType.isPickupOrShop,
                        ).first

                        // The string resource follows pickup versus delivery, filled with the day
                        // title and then the interval text.
                        pickupTitle = context.getString(
                            if (deliveryType.isPickupOrShop) R.string.lp_cart_pickup_at else R.string.lp_cart_we_will_deliver_at,
                            deliveryDayTitle,
                            deliveryInterval,
                        )
                    }
                }

                pickupTitle
            },
            isPickupOrShop = deliveryType.isPickupOrShop,
            isBnpl = (deliveryType.isPickupOrShop && state.paymentMethod?.paymentType is PaymentType.Offline),
            isSingleReceivingAddress = when (deliveryType) {
                // For delivery the check looks at cached receiving addresses; every other type
                // looks at cached pickup addresses. Zero or one entry counts as single, so two
                // cached addresses give false.
                DeliveryType.delivery -> addressesService.cachedReceivingAddresses.size <= 1
                else -> addressesService.cachedUserPickupAddresses.size <= 1
            },
            supportsLoyaltyPoints = state.supportsLoyaltyPoints
        )
    }

    companion object {
        // A delivery address without a flat number that is not a vacation home still needs the user's input.
        private fun needAddressAction(
            state: CheckoutState
        ): Boolean {
            // Reads only the delivery address, so a pickup order never needs this action.
            val address = state.deliveryAddressState?.address
            // flatNumber.isNullOrBlank() is true for a null address too, so the address != null
            // check is what keeps a missing address from counting as needing action.
            return (address?.flatNumber.isNullOrBlank()) &&
                    address != null &&
                    !address.isVacationHome &&
                    !state.deliveryType.isPickupOrShop
        }
    }
}
