/*
 * Turns an OrderStatusState into the bottom sheet view state by choosing one body from
 * bottomSheetDataState (edit order, pickup info or full-screen QR code) and pairing it with the
 * shared visibility state. The edit-order branch takes its flags and helpers from an
 * EditOrderBodyViewStateMapper built once when this class is constructed. The pickup branches use
 * this class's own context and dateFormatter, through formatPickupInterval. A missing order or
 * missing fields give empty strings, empty lists, false flags or the current time rather than an
 * error. Each call depends only on the state passed in and on values captured at construction.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.analytics.PaymentMethodBlockReason
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.content.editorder.EditOrderBody
import com.torletor.platform.orderstatus.mvi.OrderStatusState.BottomSheetDataState
import com.torletor.platform.orderstatus.mvi.OrderStatusRedesignVariant
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements Function1, so an instance can be called directly as mapper(state).
 */
internal class OrderStatusBottomSheetStateToViewStateMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val togglesRepository: TogglesRepository,
    brandConfigProvider: BrandConfigProvider,
) : Function1<OrderStatusState, OrderStatusViewState.BottomSheetViewState> {

    /**
     * The toggle and brand-config values are read once here, so a toggle that changes after
     * construction does not affect this instance.
     */
    private val editOrderBodyViewStateMapper: EditOrderBodyViewStateMapper = EditOrderBodyViewStateMapper(
        context = context,
        expEditPaymentType = togglesRepository.expEditPaymentType(),
        expEditPaymentTypeNew = togglesRepository.expEditPaymentTypeNew(),
        supportsNoProductActionSelection = brandConfigProvider.cart().supportsNoProductActionSelection,
        supportsPickerComment = brandConfigProvider.cart().supportsPickerComment,
    )

    override fun invoke(state: OrderStatusState): OrderStatusViewState.BottomSheetViewState {
        val redesignVariant: OrderStatusRedesignVariant = state.redesignVariant
        val order: Order? = state.order
        val visibilityState: BottomSheetVisibilityState = state.commonBottomSheetVisibilityState
        // There is no else branch, so every value of bottomSheetDataState must be handled here for
        // this to compile.
        val body: OrderStatusViewState.BottomSheetViewState.Body = when (state.bottomSheetDataState) {
            BottomSheetDataState.EDIT_ORDER -> {
                val noProductActionList: List<NoProductAction> = state.noProductState.noProductActionList
                val isShowPaymentsOnboarding: Boolean = state.isShowPaymentsOnboarding
                val isNeedToLockEditPayments: Boolean = state.isNeedToLockEditPayments
                val mapper: EditOrderBodyViewStateMapper = editOrderBodyViewStateMapper
                val expEditPaymentType: Boolean = mapper.expEditPaymentType
                val mapperDateFormatter: DateFormatter = mapper.dateFormatter
                val mapperContext: Context = mapper.context

                // These formatters are created on each call, so no SimpleDateFormat instance is
                // shared between calls; they use the default locale current at that moment.
                val hourMinuteFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                val dayFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())

                // With no order this is false, because null is not equal to "pickup".
                val isPickup: Boolean = order?.deliveryType == "pickup"

                val title: String = mapperContext.getString(R.string.lp_cart_edit_order_select_title)

                // With goodsCount = 3, the plural form for 3 is chosen and 3 is passed as its
                // format argument, then a bullet separator and the formatted paySum are appended.
                val subtitle: String = if (order == null) {
                    ""
                } else {
                    mapperContext.resources.getQuantityString(
                        R.plurals.lp_cart_goods_plural,
                        order.goodsCount,
                        order.goodsCount,
                    ) + " \u2022 " + mapper.pricesStateMapper.formatCost(order.paySum, null)
                }

                // Sample items are skipped, and an item without a small image URL gives an empty
                // string, so the list has one entry per non-sample item.
                val images: ImmutableList<String> = order?.orderItemList
                    ?.filter { item -> !item.isSample }
                    ?.map { item -> item.imageSmallUrl ?: "" }
                    ?.toImmutableList()
                    ?: persistentListOf()

                val address: String = order?.deliveryAddress ?: ""

                val deliveryDate: Date? = order?.deliveryDate
                // Both the order and its delivery date are required. A missing start or end time
                // falls back to the current time instead of dropping the interval.
                val deliveryInterval: String = if (order != null && deliveryDate != null) {
                    val dayTitle: String = mapperDateFormatter.getDayTitle(deliveryDate, false) { date: Date ->
                        dayFormat.format(date)
                    }
                    val timeFrom: Date = order.deliveryTimeFrom ?: Date()
                    val timeTo: Date = order.deliveryTimeTo ?: Date()
                    // Pickup orders use the type-A interval format with HH:mm times. Delivery
                    // orders get the day title followed by "from - to" built with
                    // formatSingleTime.
                    if (isPickup) {
                        mapperDateFormatter.formatPickupIntervalTypeA(dayTitle, timeFrom, timeTo, false, true) { date: Date ->
                            hourMinuteFormat.format(date)
                        }
                    } else {
                        mapperDateFormatter.getDayTitle(deliveryDate, false) { date: Date ->
                            dayFormat.format(date)
                        } + ", " + mapperDateFormatter.formatSingleTime(timeFrom) +
                            " - " + mapperDateFormatter.formatSingleTime(timeTo)
                    }
                } else {
                    ""
                }

                // Shows the text of the action whose id equals the order's noProductActionId; with
                // no order or no match this is empty.
                val noProductActionText: String = noProductActionList
                    .firstOrNull { action -> order != null && action.id == order.noProductActionId }
                    ?.text
                    ?: ""

                val buyerNote: String = order?.orderBuyerNote ?: ""

                // With no order this is true while isPickup is false, so the two flags are not
                // always opposites of each other.
                val isDelivery: Boolean = order?.deliveryType != "pickup"

                val maskedPan: String = order?.creditCard?.maskedPan ?: ""
                val paymentTypeId: String = order?.paymentTypeId ?: ""
                // A missing masked PAN or payment type id is passed as an empty string, while a
                // missing payment system is passed as null.
                val paymentTitle: String = mapper.baseViewStatePaymentMapper.getTitle(
                    maskedPan,
                    paymentTypeId,
                    order?.creditCard?.paymentSystem,
                )
                val paymentIcon: Int = BaseViewStatePaymentMapper.getIcon(
                    order?.paymentTypeId,
                    order?.creditCard?.paymentSystem,
                )

                // Payment can be edited for accepted planned/express orders,
                // or for accepted pickup orders without ID verification.
                val isPaymentEditable: Boolean = !isNeedToLockEditPayments && (
                    order?.state?.code?.isAcceptedPlannedOrExpress() == true ||
                        (order != null && order.state?.code?.isAcceptedPickup() == true && !order.isIdVerificationRequired)
                    )

                val editPaymentData = EditOrderBody.EditPaymentData(
                    paymentIcon,
                    expEditPaymentType,
                    isPaymentEditable,
                    paymentTitle,
                )

                // The onboarding shows only when both edit-payment experiments are on and the
                // state asks for it.
                val showPaymentsOnboarding: Boolean =
                    expEditPaymentType && mapper.expEditPaymentTypeNew && isShowPaymentsOnboarding

                val editOrderId: String? = order?.id

                // A reason is given only while payment editing is locked and an order exists. The
                // pickup check comes first, so a locked pickup order always gets ONLY_PICKUP. A
                // non-pickup order whose state code is present but not accepted planned/express
                // gets TIME_PASSED. A missing state or code gives null, because the comparison
                // with false fails.
                val blockReason: PaymentMethodBlockReason? = when {
                    !isNeedToLockEditPayments || order == null -> null
                    order.deliveryType == "pickup" -> PaymentMethodBlockReason.ONLY_PICKUP
                    order.state?.code?.isAcceptedPlannedOrExpress() == false -> PaymentMethodBlockReason.TIME_PASSED
                    else -> null
                }

                // EditOrderBody is built from positional arguments, so their order must match its
                // constructor parameters exactly.
                OrderStatusViewState.BottomSheetViewState.Body.EditOrder(
                    editOrderBody = EditOrderBody(
                        title,
                        subtitle,
                        images,
                        address,
                        deliveryInterval,
                        mapper.supportsNoProductActionSelection,
                        noProductActionText,
                        mapper.supportsPickerComment,
                        buyerNote,
                        isPickup,
                        isDelivery,
                        editPaymentData,
                        showPaymentsOnboarding,
                        editOrderId,
                        blockReason,
                    ),
                )
            }

            // Both pickup-related sheets share this body; only the redesign variant changes the
            // content.
            BottomSheetDataState.ABOUT_PICKUP, BottomSheetDataState.ORDER_PICKUP_INFO -> {
                val useRedesign: Boolean = redesignVariant.isRedesign

                val title: String = context.getString(R.string.lp_cart_status_about_pickup)

                val orderId: String? = state.orderId

                // The redesign message leaves out the interval unless both times are present, and
                // leaves out the shop clause when the address is blank. The older message always
                // includes both parts.
                val message: String = when {
                    useRedesign -> buildString {
                        val pickupTimeFrom: Date? = order?.deliveryTimeFrom
                        val pickupTimeTo: Date? = order?.deliveryTimeTo

                        val address: String = order?.deliveryAddress ?: ""

                        append(context.getString(R.string.lp_cart_about_order_pickup_info_format_first))
                        if (pickupTimeFrom != null && pickupTimeTo != null) {
                            append(' ')
                            append(formatPickupInterval(pickupTimeFrom, pickupTimeTo))
                        }
                        if (address.isNotBlank()) {
                            append(' ')
                            append(context.getString(R.string.lp_cart_cnc_type_2_pickup_interval_text_in_the_shop))
                            append(' ')
                            append(address)
                        }
                    }

                    else -> {
                        // Missing times become the current time, so the older message always shows
                        // an interval, even when it is not the order's own.
                        val pickupTimeFrom: Date = order?.deliveryTimeFrom ?: Date()
                        val pickupTimeTo: Date = order?.deliveryTimeTo ?: Date()

                        buildString {
                            append(context.getString(R.string.lp_cart_about_order_pickup_info_format_first))
                            append(' ')
                            append(formatPickupInterval(pickupTimeFrom, pickupTimeTo))
                            append(' ')
                            append(context.getString(R.string.lp_cart_cnc_type_2_pickup_interval_text_in_the_shop))
                            append(' ')
                            append(order?.deliveryAddress ?: "")
                        }
                    }
                }

                val qrCodeEnabled: Boolean = state.expQrCode
                val isIdVerificationRequired: Boolean = order?.isIdVerificationRequired ?: false

                // In the redesign the button depends only on ID verification; otherwise the
                // QR-code flag must also be on.
                val pickupButtonVisible: Boolean = if (useRedesign) {
                    isIdVerificationRequired
                } else {
                    isIdVerificationRequired && qrCodeEnabled
                }

                // In the redesign the QR button needs a non-blank store alias; otherwise it is
                // always visible.
                val qrCodeButtonVisible: Boolean = if (useRedesign) {
                    val alias: String? = order?.deliveryStoreAlias
                    !alias.isNullOrBlank()
                } else {
                    true
                }

                OrderStatusViewState.BottomSheetViewState.Body.AboutPickup(
                    title = title,
                    orderId = orderId,
                    message = message,
                    qrCodeEnabled = qrCodeEnabled,
                    pickupButtonVisible = pickupButtonVisible,
                    pickupButtonEnabled = qrCodeEnabled,
                    qrCodeButtonVisible = qrCodeButtonVisible,
                    useRedesign = useRedesign,
                )
            }

            // A missing QR code URL is passed on as an empty string.
            BottomSheetDataState.FULL_QR_CODE, BottomSheetDataState.ORDER_CHECK_FULLSCREEN_QR -> OrderStatusViewState.BottomSheetViewState.Body.FullQrCode(
                qrCodeUrl = state.qrCodeState.qrCodeUrl ?: "",
                useRedesign = redesignVariant.isRedesign,
            )
        }
        // The visibility state is copied as it is, whichever body was chosen.
        return OrderStatusViewState.BottomSheetViewState(
            commonBottomSheetVisibilityState = visibilityState,
            body = body,
        )
    }

    /**
     * The day title comes only from the start date, with an "dd MMMM" fallback formatter, and both
     * times are formatted as HH:mm. The call uses lowerCase = false and semicolon = true, the same
     * flag values that the edit-order branch passes positionally.
     */
    fun formatPickupInterval(from: Date, to: Date): String = with(receiver = dateFormatter) {
        val hourMinuteFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dayFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())

        val dayFormatter: (Date) -> String = { date: Date ->
            dayFormat.format(date)
        }

        formatPickupIntervalTypeA(
            storeTitle = getDayTitle(
                date = from,
                dayNameFormat = dayFormatter,
            ),
            start = from,
            end = to,
            lowerCase = false,
            semicolon = true,
            formatDate = hourMinuteFormat::format,
        )
    }
}
