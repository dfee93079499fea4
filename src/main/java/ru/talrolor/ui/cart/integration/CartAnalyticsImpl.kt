/*
 * Turns the calls of the CartAnalytics interface into named analytics events sent through the
 * CoreAnalytics held in the analytics field. Nearly every override calls logEvent once with a
 * fixed event name and fills that event's parameters inside a builder lambda with put or putAll.
 * onMissionTabsClick picks one of two names, and completePurchaseItem sends nothing for an empty
 * list. Typed sources become strings before they are stored, through toAnalyticsNaming, an
 * analyticsNaming or analyticsValue property, name, or toString. Methods that add keys only under
 * a condition first build a mutable map and hand it over with putAll. The two companion helpers
 * supply key sets that several events share, and the class keeps no mutable state between calls.
 */
package ru.talrolor.ui.cart.integration

import com.lansatec.core.log.ErrorType
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl
import com.torletor.platform.cart.analytics.ActiveTips
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.analytics.BottomTypeSource
import com.torletor.platform.cart.analytics.CancelEditingPopupAnswer
import com.torletor.platform.cart.analytics.CancelEditingSource
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.analytics.CartChangedPopUpButtonType
import com.torletor.platform.cart.analytics.CompletePurchaseAnalyticParams
import com.torletor.platform.cart.analytics.CompletePurchaseItemBatch
import com.torletor.platform.cart.analytics.DeliveryPriceInfoAnalyticParams
import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource
import com.torletor.platform.cart.analytics.InfoPlaceCncType
import com.torletor.platform.cart.analytics.OrderCancelEditAnalyticsSource
import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.PaymentMethodBlockReason
import com.torletor.platform.cart.analytics.PaymentTypeAnalytic
import com.torletor.platform.cart.analytics.RecommendationsShowSource
import com.torletor.platform.cart.analytics.ResetCanAcceptEarlyReasonType
import com.torletor.platform.cart.analytics.ShipmentTimePressedSource
import com.torletor.platform.cart.analytics.ViewDeliveryIntervalsSource
import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import java.math.BigDecimal

/**
 * Implements CartAnalytics by forwarding to analytics. Every method reads only its own arguments,
 * so calls can come in any order and from any screen without setup.
 */
class CartAnalyticsImpl(
    private val analytics: CoreAnalytics,
    impl: AdjustAnalyticsImpl
) : CartAnalytics {

    /**
     * Expression-bodied like most overrides here, so it returns whatever logEvent returns.
     * whatHappen goes to emailReceiptAnalyticsParams as the fifth argument and so fills order_id
     * there, while the other email-receipt events pass null in that place.
     */
    override fun saveEmailErrorV2(
        deliveryType: String,
        customerId: String?,
        orderNumber: String?,
        source: CartAnalyticsSource?,
        whatHappen: String?,
        reason: String?
    ) = analytics.logEvent("save_email_error") {
        // The helper takes its arguments by position: source, receiving method, buyer, cart,
        // order. Reordering the arguments here moves the values to different keys without any
        // compile error, because all of the string parameters have compatible types.
        putAll(emailReceiptAnalyticsParams(source, deliveryType, customerId, orderNumber, whatHappen))
        // This put runs after putAll, and error is not one of the helper's five keys, so the event
        // ends up with six parameters.
        put("error", reason)
    }

    /**
     * Sends only the helper's five keys. The null fifth argument still leaves an order_id entry,
     * with a null value, in the map handed to putAll.
     */
    override fun saveEmailSuccessV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?
    ) = analytics.logEvent("save_email_success") {
        // The same call shape appears in the four methods below. A change to
        // emailReceiptAnalyticsParams therefore alters all six email-receipt events at once.
        putAll(emailReceiptAnalyticsParams(source, deliveryType, customerId, orderNumber, null))
    }

    /**
     * Differs from saveEmailSuccessV2 only in its event name. The parameter list and key set are
     * the same.
     */
    override fun viewAddEmailV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?
    ) = analytics.logEvent("view_add_email") {
        putAll(emailReceiptAnalyticsParams(source, deliveryType, customerId, orderNumber, null))
    }

    /**
     * Fires on the press of the email block. The same five keys as the shown event let the two be
     * joined by cart_id or buyer_id.
     */
    override fun addEmailBlockPressedV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?
    ) = analytics.logEvent("add_email_block_pressed") {
        putAll(emailReceiptAnalyticsParams(source, deliveryType, customerId, orderNumber, null))
    }

    /**
     * The deliveryType argument is the one that is never nullable. It always lands in
     * receiving_method as a non-null value.
     */
    override fun addEmailBlockShownV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?
    ) = analytics.logEvent("add_email_block_shown") {
        putAll(emailReceiptAnalyticsParams(source, deliveryType, customerId, orderNumber, null))
    }

    /**
     * Last of the email-receipt family. Like the others, it gets its keys only from the companion
     * helper and adds none of its own.
     */
    override fun addEmailSavePressedV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?
    ) = analytics.logEvent("add_email_save_pressed") {
        putAll(emailReceiptAnalyticsParams(source, deliveryType, customerId, orderNumber, null))
    }

    /**
     * The safe call on source skips toAnalyticsNaming when source is null and hands null to put.
     * The other two arguments are stored unchanged.
     */
    override fun editTypeOfReplacementPressed(source: OrdersSource?, orderType: String, orderId: String?) =
        analytics.logEvent("edit_type_of_replacement_pressed") {
            put("source", source?.toAnalyticsNaming())
            put("cart_id", orderType)
            put("order_id", orderId)
        }

    /**
     * Has the same three keys as editTypeOfReplacementPressed, so the pressed and success events
     * can be matched on order_id.
     */
    override fun editTypeOfReplacementSuccess(source: OrdersSource?, typeOfReplacement: String, orderId: String?) =
        analytics.logEvent("edit_type_of_replacement_success") {
            put("source", source?.toAnalyticsNaming())
            put("cart_id", typeOfReplacement)
            put("order_id", orderId)
        }

    /**
     * Writes all 25 arguments, one key each, without converting them. BigDecimal amounts, nullable
     * Boolean flags and the two coupon collections go into put as objects, so how they are
     * rendered is left to the builder.
     */
    override fun viewCart(
        sku: Int,
        weight: BigDecimal?,
        cartFinalPrice: BigDecimal?,
        deliveryPrice: BigDecimal?,
        loyaltyPoints: BigDecimal?,
        usedPoints: BigDecimal?,
        couponCode: ArrayList<String>?,
        couponDiscount: BigDecimal?,
        couponDiscountValue: Boolean,
        paymentMethod: String?,
        paymentMethodTypeChanged: Boolean,
        cartPrice: BigDecimal?,
        deliveryIntervalType: String?,
        itemsCount: Int,
        autoApplyCoupons: BigDecimal?,
        earlyPaymentDiscount: BigDecimal?,
        cartId: String?,
        appliedCoupons: List<String>,
        cartSource: String?,
        cartStatus: String?,
        cartSkuSize: Int,
        clientOrdersSize: Int,
        replacementType: String?,
        storesCount: Boolean?,
        pickupStoresCount: Boolean?
    ) = analytics.logEvent("view_cart") {
        // sku lands in sku_size, while cartSkuSize further down lands in cart_sku_size. Both
        // counts are sent side by side.
        put("sku_size", sku)
        put("weight", weight)
        put("cart_final_price", cartFinalPrice)
        put("delivery_price", deliveryPrice)
        put("loyalty_points", loyaltyPoints)
        put("used_points", usedPoints)
        // couponCode, and appliedCoupons further down, are passed as whole collections. Nothing
        // here joins them into a single string.
        put("coupon_code", couponCode)
        put("coupon_discount", couponDiscount)
        put("coupon_discount_value", couponDiscountValue)
        put("payment_method", paymentMethod)
        put("payment_method_type_changed", paymentMethodTypeChanged)
        put("delivery_interval_type", deliveryIntervalType)
        put("items_count", itemsCount)
        put("cart_price", cartPrice)
        put("auto_apply_coupons", autoApplyCoupons)
        put("cart_id", cartId)
        put("applied_coupons", appliedCoupons)
        put("early_payment_discount", earlyPaymentDiscount)
        put("cart_source", cartSource)
        put("cart_status", cartStatus)
        put("cart_sku_size", cartSkuSize)
        put("client_orders_size", clientOrdersSize)
        put("replacement_type", replacementType)
        put("stores_count", storesCount)
        put("pickup_stores_count", pickupStoresCount)
    }

    /**
     * The empty lambda adds no parameters, so the event carries nothing beyond what logEvent
     * itself attaches.
     */
    override fun viewCheckoutArea() =
        analytics.logEvent("view_checkout_area") {}

    /**
     * The three Boolean flags are non-nullable and the other values are nullable strings or a
     * nullable Boolean. Everything except source is stored as received.
     */
    override fun viewCheckoutSteps(
        source: CartAnalyticsSource?,
        hasYandexPayBinding: Boolean?,
        experiment: String?,
        userId: String?,
        isSBPBindingExist: Boolean,
        isPickupVisible: Boolean,
        isPickupChecked: Boolean
    ) = analytics.logEvent("view_checkout_steps") {
        // Uses the function form toAnalyticsNaming(it) inside let. A null source never reaches the
        // mapper and is stored as null.
        put("source", source?.let { toAnalyticsNaming(it) })
        put("amount_diff", hasYandexPayBinding)
        put("order_id", experiment)
        put("payment_type", userId)
        put("ddpt_bottomsheet_open", isSBPBindingExist)
        put("payment_method_type_changed", isPickupVisible)
        put("loyalty_card", isPickupChecked)
    }

    /**
     * RecommendationsShowSource is mapped with the extension form toAnalyticsNaming(), guarded by
     * a safe call.
     */
    override fun viewRecommendations(source: RecommendationsShowSource?, cartId: String?, orderId: String?) =
        analytics.logEvent("view_recommendations") {
            put("source", source?.toAnalyticsNaming())
            put("cart_id", cartId)
            put("order_id", orderId)
        }

    /**
     * skuSize and sum arrive as strings, so the caller formats any numbers before they reach this
     * event.
     */
    override fun errorViewRecommendations(
        source: RecommendationsShowSource?,
        cartId: String?,
        orderId: String?,
        cartStatus: String?,
        skuSize: String?,
        sum: String?,
        deliveryIntervalType: String?
    ) = analytics.logEvent("error_view_recommendations") {
        put("source", source?.toAnalyticsNaming())
        put("cart_status", cartStatus)
        put("sku_size", skuSize)
        put("cart_id", cartId)
        put("order_id", orderId)
        put("sum", sum)
        put("delivery_interval_type", deliveryIntervalType)
    }

    /**
     * Takes 21 arguments and writes each exactly once. checkout, deliveryCost, totalWeight and the
     * Int and Boolean values are non-nullable. The other amounts and strings may be null.
     */
    override fun viewCheckout(
        availablePositionCount: Int,
        hoursForDelivery: Int,
        minutesForDelivery: Int,
        pickupMyself: Boolean?,
        cartId: String,
        cartType: String?,
        deliveryIntervalType: String,
        deliveryType: String?,
        deliveryDate: String?,
        deliveryInterval: String?,
        checkout: BigDecimal,
        discount: BigDecimal?,
        deliveryCost: BigDecimal,
        checkoutBeforeDiscount: BigDecimal?,
        totalWeight: BigDecimal,
        nextPriceDelivery: BigDecimal?,
        baskerTotalForNextPrice: BigDecimal?,
        cheApplied: BigDecimal?,
        cehPercentApplied: BigDecimal?,
        assemblyPrice: BigDecimal?,
        canAcceptEarly: Boolean
    ) = analytics.logEvent("view_checkout") {
        put("sku_size", availablePositionCount)
        put("stamps", hoursForDelivery)
        put("weight", minutesForDelivery)
        put("special_delivery_required", pickupMyself)
        put("delivery_date", cartId)
        put("delivery_time", cartType)
        put("delivery_interval_type", deliveryIntervalType)
        put("delivery_address", deliveryType)
        put("intervals_count", deliveryDate)
        put("stores_availability", deliveryInterval)
        put("cart_price", checkout)
        put("total_price", discount)
        put("total_delivery_price", deliveryCost)
        put("auto_apply_coupons", nextPriceDelivery)
        put("loyalty_points", baskerTotalForNextPrice)
        put("delivery_price", checkoutBeforeDiscount)
        put("applied_coupons", totalWeight)
        put("used_points", cheApplied)
        put("discount_price", cehPercentApplied)
        put("coupon_discount", assemblyPrice)
        put("coupon_discount_value", canAcceptEarly)
    }

    /**
     * sentEnabled and apply are plain Booleans, written without conversion. Only source goes
     * through the naming mapper.
     */
    override fun viewCouponPressed(
        source: CartAnalyticsSource?,
        sentEnabled: Boolean,
        apply: Boolean
    ) = analytics.logEvent("view_coupon_pressed") {
        put("source", source?.let { toAnalyticsNaming(it) })
        put("auto_apply_coupons", sentEnabled)
        put("amount_diff", apply)
    }

    /**
     * source is a plain String here, not a typed source, so it is stored without any naming step.
     */
    override fun qrCodePressed(source: String, isQrAvailable: Boolean) = analytics.logEvent("qr_code_pressed") {
        put("source", source)
        put("is_qr_available", isQrAvailable)
    }

    /**
     * Takes the same two arguments as qrCodePressed but writes them under different keys than that
     * event does.
     */
    override fun qrShown(source: String, isQrAvailable: Boolean) = analytics.logEvent("qr_shown") {
        put("cart_id", source)
        put("force_cache", isQrAvailable)
    }

    /**
     * Shares the event name view_delivery_intervals with viewDeliveryIntervalsCart. Both methods
     * fill the same two keys, so the event name alone does not show which one produced it.
     */
    override fun viewDeliveryIntervalsOrder(orderId: String, source: ViewDeliveryIntervalsSource?) =
        analytics.logEvent("view_delivery_intervals") {
            put("order_id", orderId)
            put("source", source?.toAnalyticsNaming())
        }

    /**
     * Same event name and keys as viewDeliveryIntervalsOrder. Only the Kotlin method name tells
     * the two apart at the call site.
     */
    override fun viewDeliveryIntervalsCart(cartId: String, source: ViewDeliveryIntervalsSource?) =
        analytics.logEvent("view_delivery_intervals") {
            put("order_id", cartId)
            put("source", source?.toAnalyticsNaming())
        }

    /**
     * source and recommendationSource are both RecommendationsShowSource values but are mapped
     * independently, each with its own null check. productId and isAvailable are the only
     * non-nullable values.
     */
    override fun viewItem(
        source: RecommendationsShowSource?,
        recommendationSource: RecommendationsShowSource?,
        parentNumber: Int?,
        cartId: String?,
        parentId: String?,
        parentName: String?,
        parentSku: String?,
        parentPrice: String?,
        parentDiscountPrice: String?,
        parentPricePerUnit: String?,
        parentScu: String?,
        metadata: String?,
        productId: String,
        unitsText: String?,
        isAvailable: Boolean
    ) = analytics.logEvent("view_item") {
        // When source is null, the parameter is null even if recommendationSource is set, and the
        // reverse also holds.
        put("source", source?.toAnalyticsNaming())
        put("recommendations_source", recommendationSource?.toAnalyticsNaming())
        put("parent_number", parentNumber)
        put("cart_id", cartId)
        put("metadata", metadata)
        put("product_id", productId)
        put("parent_id", parentId)
        put("parent_name", parentName)
        put("parent_sku", parentSku)
        put("parent_price", parentPrice)
        put("parent_discount_price", parentDiscountPrice)
        put("parent_price_per_unit", parentPricePerUnit)
        put("parent_scu", parentScu)
        put("units_text", unitsText)
        put("is_available", isAvailable)
    }

    /**
     * orderId is required. The source, cart id and order type may be null and are passed through
     * that way.
     */
    override fun editPickerCommentPressed(source: OrdersSource?, orderId: String, cartId: String?, orderType: String?) =
        analytics.logEvent("edit_picker_comment_pressed") {
            put("source", source?.toAnalyticsNaming())
            put("order_id", orderId)
            put("cart_id", cartId)
            put("order_type", orderType)
        }

    /**
     * Companion success event to editPickerCommentPressed. It takes the same source type and the
     * same required orderId.
     */
    override fun editCommentPickerSuccess(source: OrdersSource?, orderId: String, typeOrder: String?) =
        analytics.logEvent("edit_comment_picker_success") {
            put("source", source?.toAnalyticsNaming())
            put("order_id", orderId)
            put("cart_id", typeOrder)
        }

    /**
     * Takes a single required string and logs it under one key.
     */
    override fun viewGoodsOrderDetails(orderGoodsDefinition: String) =
        analytics.logEvent("view_goods_order_details") {
            put("order_id", orderGoodsDefinition)
        }

    /**
     * orderState is the only required string, and the Boolean flags are non-nullable. cartId,
     * isDelivery, orderId and orderSum may be null.
     */
    override fun viewOrderDetails(
        activeTips: ActiveTips?,
        cartId: String?,
        isDelivery: Boolean?,
        orderState: String,
        orderId: String?,
        orderSum: BigDecimal?,
        reviewEnable: Boolean,
        qrCode: Boolean,
        isPickupMode: Boolean,
        isLockPayment: Boolean,
        orderRefuse: Boolean,
        paymentMethodBlockReason: PaymentMethodBlockReason?
    ) = analytics.logEvent("view_order_details") {
        // activeTips and paymentMethodBlockReason go through toString, not an analytics naming function. Their
        // reported values follow those types' string form and are null when the argument is null.
        put("active_tips", activeTips?.toString())
        put("payment_type", cartId)
        put("receipts_des", isDelivery)
        put("receiving_method", orderState)
        put("order_id", orderId)
        put("order_sum", orderSum)
        put("is_substitute", reviewEnable)
        put("is_item_page", qrCode)
        put("is_review_page", isPickupMode)
        put("is_final_page", isLockPayment)
        put("is_sbp_view", orderRefuse)
        put("disable_reason", paymentMethodBlockReason?.toString())
    }

    /**
     * isFreeRefuseAvailable is a nullable Boolean, so the parameter can be true, false or null. It
     * is not converted to a string.
     */
    override fun comingSoonPressed(
        orderId: String,
        source: OrdersSource?,
        isFreeRefuseAvailable: Boolean?
    ) = analytics.logEvent("coming_soon_pressed") {
        put("order_id", orderId)
        put("source", source?.toAnalyticsNaming())
        put("is_free_refuse_available", isFreeRefuseAvailable)
    }

    /**
     * Single-key event. orderId is required, so the value is never null.
     */
    override fun courierOrderPressed(orderId: String) =
        analytics.logEvent("courier_order_pressed") {
            put("order_id", orderId)
        }

    /**
     * Mirrors courierOrderPressed under its own event name.
     */
    override fun pickerOrderPressed(orderId: String) =
        analytics.logEvent("picker_order_pressed") {
            put("order_id", orderId)
        }

    /**
     * Unlike the two events above, orderId is nullable here.
     */
    override fun thanksBannerShown(orderId: String?) =
        analytics.logEvent("thanks_banner_shown") {
            put("order_id", orderId)
        }

    /**
     * source is optional and mapped through the extension form, while orderId is required.
     */
    override fun thanksBannerPressed(source: OrdersSource?, orderId: String) =
        analytics.logEvent("thanks_banner_pressed") {
            put("source", source?.toAnalyticsNaming())
            put("order_id", orderId)
        }

    /**
     * orderStateCode and orderStateDescription are required strings. orderType is nullable, and
     * the two QR flags are plain Booleans.
     */
    override fun viewOrderStatus(
        orderId: String,
        orderStateCode: String,
        orderStateDescription: String,
        orderType: String?,
        isQrShown: Boolean,
        isQrAvailable: Boolean
    ) = analytics.logEvent("view_order_status") {
        put("order_id", orderId)
        put("status", orderStateCode)
        put("delivery_date_time", orderStateDescription)
        put("sku", orderType)
        put("active_tips", isQrShown)
        put("hot_order_status", isQrAvailable)
    }

    /**
     * All five values arrive as nullable strings, so any number formatting, such as for
     * minCartSize or minimumTerminalCost, is done by the caller.
     */
    override fun viewSorryPopUpAssembleIncomplete(
        paymentType: String?,
        cartSize: String?,
        minCartSize: String?,
        paymentMethod: String?,
        minimumTerminalCost: String?
    ) = analytics.logEvent("view_sorry_pop_up_assemble_incomplete") {
        put("payment_type", paymentType)
        put("cart_size", cartSize)
        put("min_cart_size", minCartSize)
        put("payment_method", paymentMethod)
        put("minimum_terminal_cost", minimumTerminalCost)
    }

    /**
     * Every argument is a nullable string stored under a key of the same meaning. No source
     * mapping is applied, not even to source.
     */
    override fun viewSorryPopUpEditingPayment(
        paymentType: String?,
        sku: String?,
        source: String?,
        applePay: String?,
        googlePay: String?,
        newType: String?
    ) = analytics.logEvent("view_sorry_pop_up_editing_payment") {
        put("payment_type", paymentType)
        put("sku", sku)
        put("source", source)
        put("apple_pay", applePay)
        put("google_pay", googlePay)
        put("new_type", newType)
    }

    /**
     * source is non-nullable here, so toAnalyticsNaming is always called, and source always
     * carries a mapped value.
     */
    override fun cancelEditingPressed(
        source: CancelEditingSource,
        cartId: String
    ) = analytics.logEvent("cancel_editing_pressed") {
        put("source", source.toAnalyticsNaming())
        put("cart_id", cartId)
    }

    /**
     * orderType may be null. orderId is always present.
     */
    override fun popUpCommentCancelOrder(orderId: String, orderType: String?) =
        analytics.logEvent("pop_up_comment_cancel_order") {
            put("order_id", orderId)
            put("order_type", orderType)
        }

    /**
     * answer is stored through its analyticsValue property rather than a naming function. All
     * three arguments are non-nullable.
     */
    override fun cancelEditingPopupPressed(
        answer: CancelEditingPopupAnswer,
        cartId: String,
        orderId: String
    ) = analytics.logEvent("cancel_editing_popup_pressed") {
        put("answer", answer.analyticsValue)
        put("order_id", orderId)
        put("cart_id", cartId)
    }

    /**
     * Parameterless event with an empty builder.
     */
    override fun shopModeOrderUnavailablePressed() =
        analytics.logEvent("shop_mode_order_unavailable_pressed") {}

    /**
     * The logged name is erase_cart_pressed, while eraseCartCompleted below logs erase_cart. sku
     * is the only required value. products, a list, is passed whole under total_products.
     */
    override fun eraseCartPressed(
        sku: Int,
        cartVersion: Int?,
        clientOrdersSize: Int?,
        cartId: String?,
        cartSource: String?,
        cartStatus: String?,
        cartPrice: BigDecimal?,
        earlyPaymentDiscount: BigDecimal?,
        products: List<String>?
    ) = analytics.logEvent("erase_cart_pressed") {
        put("cart_id", cartId)
        put("sku", sku)
        put("cart_price", cartPrice)
        put("early_payment_discount", earlyPaymentDiscount)
        put("total_products", products)
        put("cart_source", cartSource)
        put("cart_status", cartStatus)
        put("cart_version", cartVersion)
        put("client_orders_size", clientOrdersSize)
    }

    /**
     * Logs under erase_cart, not erase_cart_completed. clearedProducts is an ArrayList and goes
     * into put unchanged.
     */
    override fun eraseCartCompleted(
        sku: Int,
        cartVersion: Int?,
        clientOrdersSize: Int?,
        cartId: String?,
        totalDeletedItems: String?,
        totalDeletedItensInStockCount: String?,
        totalDeletedItensOutOfStockCount: BigDecimal?,
        totalItensPrice: BigDecimal?,
        clearedProducts: ArrayList<String>?
    ) = analytics.logEvent("erase_cart") {
        put("sku", sku)
        put("cart_version", cartVersion)
        put("client_orders_size", clientOrdersSize)
        put("cart_id", cartId)
        put("cart_source", totalDeletedItems)
        put("cart_status", totalDeletedItensInStockCount)
        put("cart_price", totalDeletedItensOutOfStockCount)
        put("early_payment_discount", totalItensPrice)
        put("total_products", clearedProducts)
    }

    /**
     * The event name is cart_editmode_shown, with no underscore between edit and mode. unit and
     * productState are the required strings.
     */
    override fun cartEditModeShown(
        sku: Int,
        price: BigDecimal?,
        productPackPrice: BigDecimal?,
        weight: BigDecimal?,
        units: BigDecimal?,
        unit: String,
        productCategory: String?,
        productState: String
    ) = analytics.logEvent("cart_editmode_shown") {
        put("sku", sku)
        put("price", price)
        put("product_pack_price", productPackPrice)
        put("weight", weight)
        put("units", units)
        put("unit", unit)
        put("product_category", productCategory)
        put("product_state", productState)
    }

    /**
     * The BigDecimal amounts may be null and are not formatted here. editedGoodsCount is the only
     * required number.
     */
    override fun completeEditing(
        editedGoodsCount: Int,
        amountTotalOld: BigDecimal?,
        amountTotalNew: BigDecimal?,
        amountTransactionTotalNew: BigDecimal?,
        weightNew: BigDecimal?,
        orderId: String?,
        deliveryType: String?
    ) = analytics.logEvent("complete_editing") {
        put("sku", editedGoodsCount)
        put("price", amountTotalOld)
        put("product_pack_price", amountTotalNew)
        put("weight", amountTransactionTotalNew)
        put("units", weightNew)
        put("unit", orderId)
    }

    /**
     * Ten keys describing the cart at the moment of sharing. products is a nullable list passed
     * whole, and cartSkuSize is the only required count.
     */
    override fun shareCartPressed(
        cartId: String?,
        cartPrice: BigDecimal?,
        cartSource: String?,
        earlyPaymentDiscount: BigDecimal?,
        cartSkuSize: Int,
        products: List<String>?,
        cartStatus: String?,
        earlyPaymentDiscountValue: String?,
        cartVersion: Int?,
        clientOrdersSize: Int?
    ) = analytics.logEvent("share_cart_pressed") {
        put("cart_id", cartId)
        put("cart_price", cartPrice)
        put("cart_source", cartSource)
        put("early_payment_discount", earlyPaymentDiscount)
        put("cart_sku_size", cartSkuSize)
        put("products", products)
        put("cart_status", cartStatus)
        put("early_payment_discount_value", earlyPaymentDiscountValue)
        put("cart_version", cartVersion)
        put("client_orders_size", clientOrdersSize)
    }

    /**
     * Same ten-key layout as shareCartPressed, except that show_pid takes the place of cart_id.
     */
    override fun shareLinkToSendCartPressed(
        showPid: Boolean,
        cartPrice: BigDecimal?,
        cartSource: String?,
        earlyPaymentDiscount: BigDecimal?,
        cartSkuSize: Int,
        products: List<String>?,
        cartStatus: String?,
        earlyPaymentDiscountValue: String?,
        cartVersion: Int?,
        clientOrdersSize: Int?
    ) = analytics.logEvent("share_link_to_send_cart_pressed") {
        put("show_pid", showPid)
        put("cart_price", cartPrice)
        put("cart_source", cartSource)
        put("early_payment_discount", earlyPaymentDiscount)
        put("cart_sku_size", cartSkuSize)
        put("products", products)
        put("cart_status", cartStatus)
        put("early_payment_discount_value", earlyPaymentDiscountValue)
        put("cart_version", cartVersion)
        put("client_orders_size", clientOrdersSize)
    }

    /**
     * Carries both show_pid and cart_id, so it has eleven keys, the other share keys being the
     * same as shareCartPressed.
     */
    override fun shareCartShown(
        showPid: Boolean,
        cartId: String?,
        cartPrice: BigDecimal?,
        cartSource: String?,
        earlyPaymentDiscount: BigDecimal?,
        cartSkuSize: Int,
        products: List<String>?,
        cartStatus: String?,
        earlyPaymentDiscountValue: String?,
        cartVersion: Int?,
        clientOrdersSize: Int?
    ) = analytics.logEvent("share_cart_shown") {
        put("show_pid", showPid)
        put("cart_id", cartId)
        put("cart_price", cartPrice)
        put("cart_source", cartSource)
        put("early_payment_discount", earlyPaymentDiscount)
        put("cart_sku_size", cartSkuSize)
        put("products", products)
        put("cart_status", cartStatus)
        put("early_payment_discount_value", earlyPaymentDiscountValue)
        put("cart_version", cartVersion)
        put("client_orders_size", clientOrdersSize)
    }

    /**
     * A single Boolean parameter, stored as it is.
     */
    override fun shareCartClosed(isQrShown: Boolean) =
        analytics.logEvent("share_cart_closed") {
            put("email_added_successfully", isQrShown)
        }

    /**
     * Parameterless event marking that the share screen opened with nothing to share.
     */
    override fun emptyShareCartShown() = analytics.logEvent("empty_share_cart_shown") {}

    /**
     * Same eleven keys as sendItemsToCartAdded near the end of the class. Keeping the two lists
     * aligned lets the shown and added events be compared key by key.
     */
    override fun sendItemsToCartShown(
        cartId: String?,
        cartSource: String?,
        cartPrice: BigDecimal?,
        cartStatus: String?,
        earlyPaymentDiscount: BigDecimal?,
        cartSkuSize: Int,
        products: List<String>?,
        earlyPaymentDiscountValue: String?,
        orderId: String?,
        cartVersion: Int?,
        clientOrdersSize: Int?
    ) = analytics.logEvent("send_items_to_cart_shown") {
        put("cart_id", cartId)
        put("cart_source", cartSource)
        put("cart_price", cartPrice)
        put("cart_status", cartStatus)
        put("early_payment_discount", earlyPaymentDiscount)
        put("cart_sku_size", cartSkuSize)
        put("products", products)
        put("early_payment_discount_value", earlyPaymentDiscountValue)
        put("order_id", orderId)
        put("cart_version", cartVersion)
        put("client_orders_size", clientOrdersSize)
    }

    /**
     * Both arguments are nullable strings.
     */
    override fun sendItemsToCartClosed(atiId: String?, shareId: String?) =
        analytics.logEvent("send_items_to_cart_closed") {
            put("order_id", atiId)
            put("cart_id", shareId)
        }

    /**
     * Parameterless event. Nothing about the failed item is attached here.
     */
    override fun errorAddToCart() = analytics.logEvent("error_add_to_cart") {}

    /**
     * reason is non-nullable and stored through its analyticsValue property, so the reason key
     * always has a value. cartId may be null.
     */
    override fun resetStateCanAcceptEarly(cartId: String?, reason: ResetCanAcceptEarlyReasonType) =
        analytics.logEvent("reset_state_can_accept_early") {
            put("reason", reason.analyticsValue)
            put("cart_id", cartId)
        }

    /**
     * Shares current_can_accept_early with canAcceptEarlyPressed. Here it holds the current state,
     * and in the pressed event it holds the new isEnabled value.
     */
    override fun canAcceptEarlyShown(source: CartAnalyticsSource?, currentCanAcceptEarly: Boolean) =
        analytics.logEvent("can_accept_early_shown") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("current_can_accept_early", currentCanAcceptEarly)
        }

    /**
     * source goes through the same let guard as the shown event, so a null source gives a null
     * source parameter.
     */
    override fun canAcceptEarlyPressed(source: CartAnalyticsSource?, isEnabled: Boolean) =
        analytics.logEvent("can_accept_early_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("current_can_accept_early", isEnabled)
        }

    /**
     * cartNumber is required. transitionPlace may be null.
     */
    override fun chooseReceivingMethodPressed(cartNumber: String, transitionPlace: String?) =
        analytics.logEvent("choose_receiving_method_pressed") {
            put("cart_id", cartNumber)
            put("order_id", transitionPlace)
        }

    /**
     * Parameterless event.
     */
    override fun allowPushShown() =
        analytics.logEvent("allow_push_shown") {}

    /**
     * type is the only parameter and may be null.
     */
    override fun allowPushAboutPressed(type: String?) =
        analytics.logEvent("allow_push_about_pressed") {
            put("cart_id", type)
        }

    /**
     * All five arguments are required strings, so none of the five parameters can be null.
     */
    override fun allowPushClosed(
        cartId: String,
        hubName: String,
        receivingMethod: String,
        mission: String,
        buyerId: String
    ) = analytics.logEvent("allow_push_closed") {
        put("cart_id", cartId)
        put("agreed_to_push", hubName)
        put("question_path", receivingMethod)
        put("does_push", mission)
        put("user_name", buyerId)
    }

    /**
     * success is a plain Boolean, stored as it is under accepted.
     */
    override fun allowPushResult(success: Boolean) =
        analytics.logEvent("allow_push_result") {
            put("accepted", success)
        }

    /**
     * Both arguments are required, the second a Boolean.
     */
    override fun aboutPickupShown(
        orderId: String, cncShown: Boolean
    ) = analytics.logEvent("about_pickup_shown") {
        put("product_id", orderId)
        put("is_launch_from_main", cncShown)
    }

    /**
     * productId may be null.
     */
    override fun aboutPickupPressed(productId: String?) =
        analytics.logEvent("about_pickup_pressed") {
            put("product_id", productId)
        }

    /**
     * Parameterless event.
     */
    override fun aboutPickupMore() = analytics.logEvent("about_pickup_more") {}

    /**
     * Parameterless event.
     */
    override fun aboutPickupClose() = analytics.logEvent("about_pickup_close") {}

    /**
     * productItems arrives as one required string. Any list has already been joined by the caller.
     */
    override fun aboutPickupFAQPressed(productItems: String) =
        analytics.logEvent("about_pickup_faq_pressed") {
            put("product_items", productItems)
        }

    /**
     * All three arguments are required. isContextCancel is stored as a Boolean.
     */
    override fun popUpAboutOrderShown(orderId: String, orderType: String, isContextCancel: Boolean) =
        analytics.logEvent("popup_about_order_shown") {
            put("order_id", orderId)
            put("is_context_cancel", isContextCancel)
            put("order_type", orderType)
        }

    /**
     * This overload takes an OrderCancelEditAnalyticsSource as its second parameter, and the one
     * further down takes an OrdersSource first. Kotlin picks between them by argument types, and
     * both log the same event with the same three keys.
     */
    override fun editDeliveryTimePressed(cartId: String, source: OrderCancelEditAnalyticsSource, orderId: String?) {
        // The source name is resolved before logEvent is called, and only the resulting value is
        // used inside the lambda.
        val sourceName = source.toAnalyticsNaming()
        analytics.logEvent("edit_delivery_time_pressed") {
            put("cart_id", cartId)
            put("source", sourceName)
            put("order_id", orderId)
        }
    }

    /**
     * editPrice is a required string, and the rest after cartId may be null. source is optional
     * and mapped through the extension form.
     */
    override fun editDeliveryTimeSuccess(
        cartId: String,
        source: OrdersSource?,
        orderId: String?,
        action: String?,
        serviceName: String?,
        comment: String?,
        editPrice: String
    ) = analytics.logEvent("edit_delivery_time_success") {
        put("cart_id", cartId)
        put("source", source?.toAnalyticsNaming())
        put("order_id", orderId)
        put("action", action)
        put("service_name", serviceName)
        put("comment", comment)
        put("edit_price", editPrice)
    }

    /**
     * This overload takes cartId first with an OrderCancelEditAnalyticsSource. The overload below
     * takes an OrdersSource first and requires orderId, and both produce an edit_order_pressed
     * event with identical keys.
     */
    override fun editOrderPressed(cartId: String, source: OrderCancelEditAnalyticsSource, orderId: String?) {
        val sourceName = source.toAnalyticsNaming()
        analytics.logEvent("edit_order_pressed") {
            put("cart_id", cartId)
            put("source", sourceName)
            put("order_id", orderId)
        }
    }

    /**
     * Block-bodied, so it returns Unit. The naming runs on a non-null source, so source always has
     * a value.
     */
    override fun editOrderPressed(source: OrdersSource, cartId: String, orderId: String) {
        val sourceName = source.toAnalyticsNaming()
        analytics.logEvent("edit_order_pressed") {
            put("cart_id", cartId)
            put("source", sourceName)
            put("order_id", orderId)
        }
    }

    /**
     * Second edit_delivery_time_pressed overload. orderId stays nullable here, unlike in the
     * OrdersSource overload of editOrderPressed.
     */
    override fun editDeliveryTimePressed(source: OrdersSource, cartId: String, orderId: String?) {
        val sourceName = source.toAnalyticsNaming()
        analytics.logEvent("edit_delivery_time_pressed") {
            put("cart_id", cartId)
            put("source", sourceName)
            put("order_id", orderId)
        }
    }

    /**
     * Single-key event with a required orderId.
     */
    override fun popUpCancelOrder(orderId: String) =
        analytics.logEvent("pop_up_cancel_order") {
            put("order_id", orderId)
        }

    /**
     * Same shape as popUpCancelOrder under its own name.
     */
    override fun cancelOrderPressed(orderId: String) =
        analytics.logEvent("cancel_order_pressed") {
            put("order_id", orderId)
        }

    /**
     * reasonId and reasonText may be null, as when the user picks no reason or enters no text.
     */
    override fun cancelOrderWithReasonPressed(orderId: String, reasonId: String?, reasonText: String?) = analytics.logEvent("cancel_order_with_reason_pressed") {
        put("order_id", orderId)
        put("cancel_type", reasonId)
        put("cancel_reason", reasonText)
    }

    /**
     * cartId is nullable.
     */
    override fun checkoutPressed(cartId: String?) =
        analytics.logEvent("checkout_pressed") {
            put("cart_id", cartId)
        }

    /**
     * cartId is required here.
     */
    override fun paymentMethodPressed(cartId: String) =
        analytics.logEvent("payment_method_pressed") {
            put("cart_id", cartId)
        }

    /**
     * Parameterless event. No detail of the error is attached.
     */
    override fun paymentMethodSelectionError() =
        analytics.logEvent("payment_method_selection_error") {}

    /**
     * source is optional and mapped. orderId is required and cartId is optional.
     */
    override fun repeatPaymentPressed(source: OrdersSource?, orderId: String, cartId: String?) =
        analytics.logEvent("repeat_payment_pressed") {
            put("source", source?.toAnalyticsNaming())
            put("order_id", orderId)
            put("cart_id", cartId)
        }

    /**
     * The old and new payment types are plain strings. Only source goes through a naming mapper.
     */
    override fun paymentTypeChange(source: PaymentMethodAnalyticsSource?, oldType: String?, newType: String?, appleCheckout: String?, googleCheckout: String?) =
        analytics.logEvent("payment_type_change") {
            put("source", source?.toAnalyticsNaming())
            put("old_type", oldType)
            put("new_type", newType)
            put("apple_checkout", appleCheckout)
            put("google_checkout", googleCheckout)
        }

    /**
     * Both arguments are CartAnalyticsSource values, each mapped through the function form under
     * its own null check. Both pages are sent, which lets the jump between steps be read from one
     * event.
     */
    override fun progressBarCheckoutPressed(previous: CartAnalyticsSource?, current: CartAnalyticsSource?) =
        analytics.logEvent("progress_bar_checkout_pressed") {
            put("source", previous?.let { toAnalyticsNaming(it) })
            put("current_page", current?.let { toAnalyticsNaming(it) })
        }

    /**
     * The three banner SBP events below share this key set, differing only by event name. step is
     * mapped, and the strings are stored as received.
     */
    override fun bannerSbpCheckoutShown(step: CartAnalyticsSource?, deliveryType: String, userId: String?, productGroup: String?) =
        analytics.logEvent("banner_sbp_checkout_shown") {
            put("source", step?.let { toAnalyticsNaming(it) })
            put("screen_id", productGroup)
            put("position", userId)
            put("cart_id", deliveryType)
        }

    /**
     * Same keys as bannerSbpCheckoutShown.
     */
    override fun bannerSbpCheckoutPressed(step: CartAnalyticsSource?, deliveryType: String, userId: String?, productGroup: String?) =
        analytics.logEvent("banner_sbp_checkout_pressed") {
            put("source", step?.let { toAnalyticsNaming(it) })
            put("screen_id", productGroup)
            put("position", userId)
            put("cart_id", deliveryType)
        }

    /**
     * Same keys as bannerSbpCheckoutShown.
     */
    override fun bannerSbpCheckoutClosed(step: CartAnalyticsSource?, deliveryType: String, userId: String?, productGroup: String?) =
        analytics.logEvent("banner_sbp_checkout_closed") {
            put("source", step?.let { toAnalyticsNaming(it) })
            put("screen_id", productGroup)
            put("position", userId)
            put("cart_id", deliveryType)
        }

    /**
     * type here is a plain String, not a CartAnalyticsSource, so no naming function is applied.
     */
    override fun infoSbpCheckoutShown(type: String?, deliveryType: String, userId: String?, productGroup: String?) =
        analytics.logEvent("info_sbp_checkout_shown") {
            put("cart_id", type)
            put("screen_id", productGroup)
            put("position", userId)
            put("source", deliveryType)
        }

    /**
     * Adds the Boolean hasSbp to the banner SBP key set.
     */
    override fun badgeSbpCheckoutPressed(step: CartAnalyticsSource?, hasSbp: Boolean, deliveryType: String, userId: String?, productGroup: String?) =
        analytics.logEvent("badge_sbp_checkout_pressed") {
            put("source", step?.let { toAnalyticsNaming(it) })
            put("show_badge", hasSbp)
            put("screen_id", productGroup)
            put("position", userId)
            put("cart_id", deliveryType)
        }

    /**
     * Sends only the step the user left, mapped through the function form.
     */
    override fun backCheckoutStepPressed(previous: CartAnalyticsSource?) =
        analytics.logEvent("back_checkout_step_pressed") {
            put("source", previous?.let { toAnalyticsNaming(it) })
        }

    /**
     * Mirror of backCheckoutStepPressed for forward navigation.
     */
    override fun nextCheckoutStepPressed(previous: CartAnalyticsSource?) =
        analytics.logEvent("next_checkout_step_pressed") {
            put("source", previous?.let { toAnalyticsNaming(it) })
        }

    /**
     * orderId may be null.
     */
    override fun hideOrderPressed(orderId: String?) =
        analytics.logEvent("hide_order_pressed") {
            put("order_id", orderId)
        }

    /**
     * Steps 1 to 3 and the finish and skip events of this onboarding share one signature and one
     * key set. Only the event name differs, so a change to one usually belongs in all five.
     */
    override fun onBoardingEditingOrderStep1Shown(cartId: String?, buyerId: String?, usedPoints: String, calculatedBalance: String, accessed: String) =
        analytics.logEvent("onboarding_editing_order_step1_shown") {
            put("buyer_id", buyerId)
            put("cart_id", cartId)
            put("used_points", usedPoints)
            put("calculated_balance", calculatedBalance)
            put("accessed", accessed)
        }

    /**
     * Same keys and argument order as step 1.
     */
    override fun onBoardingEditingOrderStep2Shown(cartId: String?, buyerId: String?, usedPoints: String, calculatedBalance: String, accessed: String) =
        analytics.logEvent("onboarding_editing_order_step2_shown") {
            put("buyer_id", buyerId)
            put("cart_id", cartId)
            put("used_points", usedPoints)
            put("calculated_balance", calculatedBalance)
            put("accessed", accessed)
        }

    /**
     * Same keys and argument order as step 1.
     */
    override fun onBoardingEditingOrderStep3Shown(cartId: String?, buyerId: String?, usedPoints: String, calculatedBalance: String, accessed: String) =
        analytics.logEvent("onboarding_editing_order_step3_shown") {
            put("buyer_id", buyerId)
            put("cart_id", cartId)
            put("used_points", usedPoints)
            put("calculated_balance", calculatedBalance)
            put("accessed", accessed)
        }

    /**
     * Has a different signature from the other onboarding steps and writes four keys, without
     * accessed.
     */
    override fun onboardingEditingOrderStep4Shown(cartId: String?, orderId: String?, userId: String?, receivingMethod: String?) =
        analytics.logEvent("onboarding_editing_order_step4_shown") {
            put("cart_id", cartId)
            put("buyer_id", orderId)
            put("used_points", userId)
            put("calculated_balance", receivingMethod)
        }

    /**
     * Same keys and argument order as the step 1 to 3 events.
     */
    override fun onBoardingEditingOrderFinishedPressed(cartId: String?, buyerId: String?, usedPoints: String, calculatedBalance: String, accessed: String) =
        analytics.logEvent("onboarding_editing_order_finished_pressed") {
            put("buyer_id", buyerId)
            put("cart_id", cartId)
            put("used_points", usedPoints)
            put("calculated_balance", calculatedBalance)
            put("accessed", accessed)
        }

    /**
     * Same keys and argument order as the step 1 to 3 events.
     */
    override fun onBoardingEditingOrderSkipPressed(cartId: String?, buyerId: String?, usedPoints: String, calculatedBalance: String, accessed: String) =
        analytics.logEvent("onboarding_editing_order_skip_pressed") {
            put("buyer_id", buyerId)
            put("cart_id", cartId)
            put("used_points", usedPoints)
            put("calculated_balance", calculatedBalance)
            put("accessed", accessed)
        }

    /**
     * The editing-status onboarding events share this signature, with orderId as the only required
     * string. They write the same five keys as the editing-order onboarding events.
     */
    override fun onboardingEditingStatusOrderStep1Shown(cartId: String?, userId: String?, orderId: String, receiveType: String?, orderType: String?) =
        analytics.logEvent("onboarding_editing_status_order_step1_shown") {
            put("buyer_id", userId)
            put("cart_id", cartId)
            put("used_points", orderId)
            put("calculated_balance", receiveType)
            put("accessed", orderType)
        }

    /**
     * Same keys as the step 1 event of this family.
     */
    override fun onboardingEditingStatusOrderStep2Shown(cartId: String?, userId: String?, orderId: String, receiveType: String?, orderType: String?) =
        analytics.logEvent("onboarding_editing_status_order_step2_shown") {
            put("buyer_id", userId)
            put("cart_id", cartId)
            put("used_points", orderId)
            put("calculated_balance", receiveType)
            put("accessed", orderType)
        }

    /**
     * The logged name ends in finished_pressed, although the method is named FinishPressed.
     */
    override fun onboardingEditingStatusOrderFinishPressed(cartId: String?, userId: String?, orderId: String, receiveType: String?, orderType: String?) =
        analytics.logEvent("onboarding_editing_status_order_finished_pressed") {
            put("buyer_id", userId)
            put("cart_id", cartId)
            put("used_points", orderId)
            put("calculated_balance", receiveType)
            put("accessed", orderType)
        }

    /**
     * Single key with a required argument.
     */
    override fun orderTotalPressed(orderId: String) =
        analytics.logEvent("order_total_pressed") {
            put("cart_id", orderId)
        }

    /**
     * Single key with a required argument.
     */
    override fun orderAccrualHistoryPressed(cartId: String) =
        analytics.logEvent("order_accrual_history_pressed") {
            put("cart_id", cartId)
        }

    /**
     * The event name keeps the camel-case copyId. cartId may be null here.
     */
    override fun orderDetailsCopyId(cartId: String?) =
        analytics.logEvent("order_details_copyId") {
            put("cart_id", cartId)
        }

    /**
     * Single key with a required argument.
     */
    override fun orderCheckPressed(cartId: String) =
        analytics.logEvent("order_check_pressed") {
            put("cart_id", cartId)
        }

    /**
     * Single key with a required argument.
     */
    override fun orderChatPressed(cartId: String) =
        analytics.logEvent("order_chat_pressed") {
            put("cart_id", cartId)
        }

    /**
     * The event name keeps the camel-case myGoods.
     */
    override fun orderMyGoodsPressed(cartId: String) =
        analytics.logEvent("order_myGoods_pressed") {
            put("cart_id", cartId)
        }

    /**
     * Single key with a required argument.
     */
    override fun repeatGoodsOrderPressed(cartId: String) =
        analytics.logEvent("repeat_goods_order_pressed") {
            put("cart_id", cartId)
        }

    /**
     * Parameterless event, unlike the sorry variant above, which carries five keys.
     */
    override fun viewPopUpAssembleIncomplete() =
        analytics.logEvent("view_pop_up_assemble_incomplete") {}

    /**
     * Both ids may be null.
     */
    override fun viewPopUpCompleteWithoutCoupon(cartId: String?, orderId: String?) =
        analytics.logEvent("view_pop_up_complete_without_coupon") {
            put("cart_id", cartId)
            put("order_id", orderId)
        }

    /**
     * The logged name is cancel_pop_up_complete_without_coupon, without the view prefix of the
     * method name. action is nullable.
     */
    override fun viewCancelPopUpCompleteWithoutCoupon(cartId: String, orderId: String?, action: String?) =
        analytics.logEvent("cancel_pop_up_complete_without_coupon") {
            put("cart_id", cartId)
            put("order_id", orderId)
            put("coupon_code", action)
        }

    /**
     * Single key with a required argument.
     */
    override fun popUpTotalOrder(orderId: String) =
        analytics.logEvent("pop_up_total_order") {
            put("order_id", orderId)
        }

    /**
     * cartId is required, and turnOnOff is a non-nullable Boolean. The other four strings may be
     * null.
     */
    override fun pickupMyselfPressed(cartId: String, deliverySelection: String?, cartType: String?, marketAlias: String?, turnOnOff: Boolean, userId: String?) =
        analytics.logEvent("pickup_myself_pressed") {
            put("cart_id", cartId)
            put("order_id", deliverySelection)
            put("total_price", cartType)
            put("is_technical_order", marketAlias)
            put("delivery_price", turnOnOff)
            put("receiving_method", userId)
        }

    /**
     * Both flags are non-nullable Booleans. The two ids may be null.
     */
    override fun newUserOfferApplyPressed(cartId: String?, orderId: String?, isPopUpSeen: Boolean, isTechnicalOrder: Boolean) =
        analytics.logEvent("new_user_offer_apply_pressed") {
            put("cart_id", cartId)
            put("order_id", orderId)
            put("is_pop_up_seen", isPopUpSeen)
            put("is_technical_order", isTechnicalOrder)
        }

    /**
     * cartId may be null.
     */
    override fun infoAboutPricePressed(cartId: String?) =
        analytics.logEvent("info_about_price_pressed") {
            put("cart_id", cartId)
        }

    /**
     * Pairs with infoAboutPricePressed and uses the same single key.
     */
    override fun infoAboutPriceShown(cartId: String?) =
        analytics.logEvent("info_about_price_shown") {
            put("cart_id", cartId)
        }

    /**
     * promocodeNotApplicable is the one required string. infoAboutPromocodeCollapse below writes
     * the same five keys.
     */
    override fun infoAboutPromocodePressed(source: CartAnalyticsSource?, promocodeNotApplicable: String, buttonText: String?, bottomsheetResult: String?, priceChanged: String?) =
        analytics.logEvent("info_about_promocode_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("promocode_not_applicable", promocodeNotApplicable)
            put("button_text", buttonText)
            put("bottomsheet_result", bottomsheetResult)
            put("price_changed", priceChanged)
        }

    /**
     * Has no promocode_not_applicable key, but adds cart, delivery method, coupon type and user
     * keys to the shared set.
     */
    override fun infoAboutPromocodeShown(source: CartAnalyticsSource?, buttonText: String?, bottomsheetResult: String?, priceChanged: String?, cartId: String?, deliveryMethod: String?, couponType: String?, userId: String?) =
        analytics.logEvent("info_about_promocode_shown") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("button_text", buttonText)
            put("bottomsheet_result", bottomsheetResult)
            put("price_changed", priceChanged)
            put("cart_id", cartId)
            put("delivery_method", deliveryMethod)
            put("coupon_type", couponType)
            put("user_id", userId)
        }

    /**
     * Same keys and argument order as infoAboutPromocodePressed.
     */
    override fun infoAboutPromocodeCollapse(source: CartAnalyticsSource?, promocodeNotApplicable: String, buttonText: String?, bottomsheetResult: String?, priceChanged: String?) =
        analytics.logEvent("info_about_promocode_collapse") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("promocode_not_applicable", promocodeNotApplicable)
            put("button_text", buttonText)
            put("bottomsheet_result", bottomsheetResult)
            put("price_changed", priceChanged)
        }

    /**
     * source and buttonName are each mapped under their own null check. The two strings are stored
     * as received.
     */
    override fun agreeAboutPromocodePressed(source: CartAnalyticsSource?, buttonName: BottomTypeSource?, deliveryMethod: String?, cartId: String?) =
        analytics.logEvent("agree_about_promocode_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            // buttonName is mapped through its analyticsNaming property, not through a
            // toAnalyticsNaming call.
            put("bottom_type", buttonName?.analyticsNaming)
            put("price_changed", cartId)
            put("bottomsheet_result", deliveryMethod)
        }

    /**
     * Single key with a required argument.
     */
    override fun deliveryAddressPressed(cartId: String) =
        analytics.logEvent("delivery_address_pressed") {
            put("cart_id", cartId)
        }

    /**
     * type is non-nullable and read through its analyticsNaming property, so the type key always
     * has a value. The other seven values may be null.
     */
    override fun requestCoupon(source: CartAnalyticsSource?, serialNumber: String?, couponCode: String?, type: ApplyType, cartId: String?, orderId: String?, orderType: String?, orderVersion: String?) =
        analytics.logEvent("request_coupon") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("serial_number", serialNumber)
            put("coupon_code", couponCode)
            put("type", type.analyticsNaming)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("order_type", orderType)
            put("order_version", orderVersion)
        }

    /**
     * One required string under a single key.
     */
    override fun applyCouponAuto(promocode: String) =
        analytics.logEvent("apply_coupon_auto") {
            put("cart_id", promocode)
        }

    /**
     * type is the last parameter and is sent under source, after passing through the function form
     * of toAnalyticsNaming. All amounts are nullable BigDecimals passed unformatted.
     */
    override fun applyCoupon(priceWithoutDiscount: BigDecimal?, couponDiscountPrice: BigDecimal?, cartFinalPrice: BigDecimal?, deliveryPrice: BigDecimal?, couponCode: String?, cartId: String?, orderId: String?, cartSize: BigDecimal?, skuSize: BigDecimal?, stamps: BigDecimal?, type: CartAnalyticsSource?) =
        analytics.logEvent("apply_coupon") {
            put("price_without_discount", priceWithoutDiscount)
            put("coupon_discount_price", couponDiscountPrice)
            put("cart_final_price", cartFinalPrice)
            put("delivery_price", deliveryPrice)
            put("coupon_code", couponCode)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("cart_size", cartSize)
            put("sku_size", skuSize)
            put("stamps", stamps)
            put("source", type?.let { toAnalyticsNaming(it) })
        }

    /**
     * Builds the whole parameter set in a mutable map first, because three groups of keys are
     * optional. The map is only handed to the builder after the last change.
     */
    override fun completePurchase(params: CompletePurchaseAnalyticParams) {
        // These 27 keys are always present, with null values where params has nulls. Only the keys
        // added below can be missing.
        val eventParams = mutableMapOf<String, Any?>(
            "order_id" to params.orderId,
            "cart_price_without_discount" to params.cartPriceWithoutDiscount,
            "coupon_code" to params.couponCode,
            "coupon_discount_price" to params.couponDiscountPrice,
            "delivery_price" to params.deliveryPrice,
            "cart_final_price" to params.cartFinalPrice,
            "cart_size" to params.cartSize,
            "sku_size" to params.skuSize,
            "weight_kg" to params.weightKg,
            "stamps" to params.stamps,
            "interval" to params.interval,
            "interval_type" to params.intervalType,
            "interval_date" to params.intervalDate,
            "interval_time" to params.intervalTime,
            "date_a" to params.dateA,
            "delivery_changed" to params.deliveryChanged,
            "delivery_changed_in_hours" to params.deliveryChangedInHours,
            "delivery_changed_in_minutes" to params.deliveryChangedInMinutes,
            "diff_h" to params.diffH,
            "diff_m" to params.diffM,
            "loyalty_card" to params.loyaltyCard,
            "loyalty_points" to params.loyaltyPoints,
            "loyalty_points_applied" to params.loyaltyPointsApplied,
            "loyalty_points_percentage" to params.loyaltyPointsPercentage,
            "payment_method" to params.paymentMethod,
            "current_can_accept_early" to params.currentCanAcceptEarly,
            "assembly_cost" to params.assemblyCost
        )
        // Only set when withoutDoorbell is non-null, and then stored as its toString form. With
        // null the key is absent rather than null.
        params.withoutDoorbell?.let { eventParams["without_doorbell"] = it.toString() }
        // Same rule as without_doorbell. A null leaveAtDoor leaves out the key.
        params.leaveAtDoor?.let { eventParams["leave_at_door"] = it.toString() }
        // Adds hub_name, mission and cart_id only when each is non-blank. For example, hubName
        // "A", a null mission and a cartId of "  " add only hub_name. None of these keys exists in
        // the map yet, so nothing is overwritten.
        putOrderAnalyticsParams(eventParams, params.hubName, params.mission, params.cartId)
        // The map is complete before this call, so every conditional key set above is included.
        analytics.logEvent("complete_purchase") {
            putAll(eventParams)
        }
    }

    /**
     * Groups the purchased items into numbered key sets under one complete_purchase_item event,
     * keyed by transactionId.
     */
    override fun completePurchaseItem(transactionId: String, hubName: String?, musId: String?, cartId: String?, items: ArrayList<CompletePurchaseItemBatch>) {
        // An empty list sends no event at all, not even one with only order_id.
        if (items.isEmpty()) return

        // order_id is the first entry. The batch loop never uses that key, so the value stays.
        val eventParams = mutableMapOf<String, Any?>("order_id" to transactionId)
        // Every batch gets its own numbered set of keys, starting at 1
        items.forEachIndexed { index, batch ->
            val batchNumber = index + 1
            // With two items the map gets item_id1, item_price1 and item_quantity1, then
            // item_id2, item_price2 and item_quantity2, plus order_id. Each key holds that batch's
            // whole field, not a single item.
            eventParams["item_id$batchNumber"] = batch.itemIds
            eventParams["item_price$batchNumber"] = batch.itemPrices
            eventParams["item_quantity$batchNumber"] = batch.itemQuantities
        }
        // This runs after the batch keys. The hub_name, musId and cart_id names cannot collide
        // with the item_* or order_id keys, so nothing is overwritten.
        putOrderAnalyticsParams(eventParams, hubName, musId, cartId)
        // At this point the map holds order_id, three keys per batch and up to three order
        // identifiers.
        analytics.logEvent("complete_purchase_item") {
            putAll(eventParams)
        }
    }

    /**
     * The four methods below use the same seven base keys from DeliveryPriceInfoAnalyticParams
     * plus an optional assembly_cost. Only the event name differs between them.
     */
    override fun deliveryPriceInfoPressed(data: DeliveryPriceInfoAnalyticParams) {
        // interval_type is the name property of deliveryIntervalType. That value is read directly,
        // so deliveryIntervalType must be non-null for this map to build.
        val eventParams = mutableMapOf<String, Any?>(
            "count_steps" to data.countSteps,
            "step_number" to data.stepNumber,
            "min_cart_flag" to data.minCartFlag,
            "new_user_flag" to data.newUserFlag,
            "delivery_price" to data.deliveryPrice,
            "interval_type" to data.deliveryIntervalType.name,
            "cart_size" to data.cartSize
        )
        // assembly_cost is added only when present. A null assemblyCost leaves the key out instead
        // of sending null, so events can have seven or eight keys.
        data.assemblyCost?.let { eventParams["assembly_cost"] = it }
        analytics.logEvent("delivery_price_info_pressed") {
            putAll(eventParams)
        }
    }

    /**
     * Same map and optional assembly_cost as deliveryPriceInfoPressed, under the shown event name.
     */
    override fun deliveryPriceInfoShown(data: DeliveryPriceInfoAnalyticParams) {
        val eventParams = mutableMapOf<String, Any?>(
            "count_steps" to data.countSteps,
            "step_number" to data.stepNumber,
            "min_cart_flag" to data.minCartFlag,
            "new_user_flag" to data.newUserFlag,
            "delivery_price" to data.deliveryPrice,
            "interval_type" to data.deliveryIntervalType.name,
            "cart_size" to data.cartSize
        )
        data.assemblyCost?.let { eventParams["assembly_cost"] = it }
        analytics.logEvent("delivery_price_info_shown") {
            putAll(eventParams)
        }
    }

    /**
     * Same key set again. The event name is upsale_shown.
     */
    override fun upSaleShown(data: DeliveryPriceInfoAnalyticParams) {
        val eventParams = mutableMapOf<String, Any?>(
            "count_steps" to data.countSteps,
            "step_number" to data.stepNumber,
            "min_cart_flag" to data.minCartFlag,
            "new_user_flag" to data.newUserFlag,
            "delivery_price" to data.deliveryPrice,
            "interval_type" to data.deliveryIntervalType.name,
            "cart_size" to data.cartSize
        )
        data.assemblyCost?.let { eventParams["assembly_cost"] = it }
        analytics.logEvent("upsale_shown") {
            putAll(eventParams)
        }
    }

    /**
     * Same key set again. The event name is info_upsale_pressed.
     */
    override fun infoUpSalePressed(data: DeliveryPriceInfoAnalyticParams) {
        val eventParams = mutableMapOf<String, Any?>(
            "count_steps" to data.countSteps,
            "step_number" to data.stepNumber,
            "min_cart_flag" to data.minCartFlag,
            "new_user_flag" to data.newUserFlag,
            "delivery_price" to data.deliveryPrice,
            "interval_type" to data.deliveryIntervalType.name,
            "cart_size" to data.cartSize
        )
        data.assemblyCost?.let { eventParams["assembly_cost"] = it }
        analytics.logEvent("info_upsale_pressed") {
            putAll(eventParams)
        }
    }

    /**
     * Adds a leading source key, taken from the non-null DeliveryPriceInfoSource, to the shared
     * delivery-price keys. It always has a value.
     */
    override fun infoUpSaleShown(source: DeliveryPriceInfoSource, parameters: DeliveryPriceInfoAnalyticParams) {
        val eventParams = mutableMapOf<String, Any?>(
            "source" to source.toAnalyticsNaming(),
            "count_steps" to parameters.countSteps,
            "step_number" to parameters.stepNumber,
            "min_cart_flag" to parameters.minCartFlag,
            "new_user_flag" to parameters.newUserFlag,
            "delivery_price" to parameters.deliveryPrice,
            "interval_type" to parameters.deliveryIntervalType.name,
            "cart_size" to parameters.cartSize
        )
        parameters.assemblyCost?.let { eventParams["assembly_cost"] = it }
        analytics.logEvent("info_upsale_shown") {
            putAll(eventParams)
        }
    }

    /**
     * Has the same keys as infoUpSaleShown except cart_size, so a skip event carries seven or
     * eight keys.
     */
    override fun infoUpSaleSkipPressed(source: DeliveryPriceInfoSource, parameters: DeliveryPriceInfoAnalyticParams) {
        val eventParams = mutableMapOf<String, Any?>(
            "source" to source.toAnalyticsNaming(),
            "count_steps" to parameters.countSteps,
            "step_number" to parameters.stepNumber,
            "min_cart_flag" to parameters.minCartFlag,
            "new_user_flag" to parameters.newUserFlag,
            "delivery_price" to parameters.deliveryPrice,
            "interval_type" to parameters.deliveryIntervalType.name
        )
        parameters.assemblyCost?.let { eventParams["assembly_cost"] = it }
        analytics.logEvent("info_upsale_skip_pressed") {
            putAll(eventParams)
        }
    }

    /**
     * source is mapped through the function form and trigger through the extension form, each
     * guarded against null.
     */
    override fun popUpCartChangeShown(source: CartAnalyticsSource?, trigger: CartChangePopUpShowReason?) {
        analytics.logEvent("popup_cart_change_shown") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("trigger", trigger?.toAnalyticsNaming())
        }
    }

    /**
     * Adds order_id and button_type to the keys of the shown and closed events. reason is sent
     * under trigger, so all three pop-up events share that key.
     */
    override fun popUpCartChangePressed(orderId: String?, source: CartAnalyticsSource?, reason: CartChangePopUpShowReason?, action: CartChangedPopUpButtonType?) {
        analytics.logEvent("popup_cart_change_pressed") {
            put("order_id", orderId)
            put("source", source?.let { toAnalyticsNaming(it) })
            put("trigger", reason?.toAnalyticsNaming())
            put("button_type", action?.toAnalyticsNaming())
        }
    }

    /**
     * Same keys as popUpCartChangeShown.
     */
    override fun popUpCartChangeClosed(source: CartAnalyticsSource?, trigger: CartChangePopUpShowReason?) {
        analytics.logEvent("popup_cart_change_closed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("trigger", trigger?.toAnalyticsNaming())
        }
    }

    /**
     * Parameterless event.
     */
    override fun checkoutPaymentOnboardingShown() {
        analytics.logEvent("checkout_payment_onboarding_shown") {}
    }

    /**
     * analyticsSource is non-nullable and always mapped. infoPlaceCncType may be null, in which
     * case info_type is null.
     */
    override fun placeCncShown(orderId: String, analyticsSource: WherePlaceCncSource, infoPlaceCncType: InfoPlaceCncType?) {
        analytics.logEvent("place_cnc_shown") {
            put("order_id", orderId)
            put("source", analyticsSource.toAnalyticsNaming())
            put("info_type", infoPlaceCncType?.toAnalyticsNaming())
        }
    }

    /**
     * Unlike placeCncShown, source is nullable here and guarded by a safe call.
     */
    override fun placeCncPressed(orderId: String, source: WherePlaceCncSource?) {
        analytics.logEvent("place_cnc_pressed") {
            put("order_id", orderId)
            put("source", source?.toAnalyticsNaming())
        }
    }

    /**
     * A single Boolean stored as it is.
     */
    override fun onboardingQrCncShown(isQrAvailable: Boolean) {
        analytics.logEvent("onboarding_qr_cnc_shown") {
            put("is_only_order", isQrAvailable)
        }
    }

    /**
     * Same key as onboardingQrCncShown.
     */
    override fun onboardingQrCncSkipPressed(isQrAvailable: Boolean) {
        analytics.logEvent("onboarding_qr_cnc_skip_pressed") {
            put("is_only_order", isQrAvailable)
        }
    }

    /**
     * Only the exact, case-sensitive string pickup selects change_on_pickup. Every other value,
     * including an empty string or "Pickup", logs change_on_delivery.
     */
    override fun onMissionTabsClick(missionName: String, hubName: String?, isOnboardingPassed: Boolean) {
        val eventName = when (missionName) {
            "pickup" -> "change_on_pickup"
            else -> "change_on_delivery"
        }
        // Both possible events carry the same two keys. hubName may be null.
        analytics.logEvent(eventName) {
            put("hub_name", hubName)
            put("is_onboarding_passed", isOnboardingPassed)
        }
    }

    /**
     * The source is non-nullable and always mapped. code is required, and both ids may be null.
     */
    override fun paymentMethodView(
        paymentMethodAnalyticsSource: PaymentMethodAnalyticsSource,
        cartId: String?,
        orderId: String?,
        code: String
    ) {
        analytics.logEvent("payment_method_view") {
            put("source", paymentMethodAnalyticsSource.toAnalyticsNaming())
            put("payment_type", code)
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * source is optional and mapped through the extension form. The before and after payment
     * values are plain strings.
     */
    override fun removePaymentMethod(
        paymentType: String?,
        source: PaymentMethodAnalyticsSource?,
        paymentTypeBefore: String?,
        paymentMethodAfter: String?,
        cartId: String?,
        orderId: String?
    ) {
        analytics.logEvent("remove_payment_method") {
            put("payment_type", paymentType)
            put("source", source?.toAnalyticsNaming())
            put("payment_type_before", paymentTypeBefore)
            put("payment_method_after", paymentMethodAfter)
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * orderId is the only id argument.
     */
    override fun addNewPaymentTypePressed(
        source: PaymentMethodAnalyticsSource?,
        orderId: String?
    ) {
        analytics.logEvent("add_new_payment_type_pressed") {
            put("source", source?.toAnalyticsNaming())
            put("cart_id", orderId)
        }
    }

    /**
     * Both values may be null.
     */
    override fun errorPurchase(currentPaymentType: String?, orderId: String?) {
        analytics.logEvent("error_purchase") {
            put("current_payment_type", currentPaymentType)
            put("order_id", orderId)
        }
    }

    /**
     * The prices are nullable BigDecimals, and the interval strings are required. Nothing is
     * formatted here.
     */
    override fun viewPopupIntervalChange(
        deliveryInterval: String,
        dayOfWeekInterval: String,
        cartId: String?,
        deliveryDate: String?,
        oldPrice: BigDecimal?,
        currentPrice: BigDecimal?
    ) {
        analytics.logEvent("view_popup_interval_change") {
            put("full_address", deliveryInterval)
            put("latitude", dayOfWeekInterval)
            put("cart_id", cartId)
            put("order_id", deliveryDate)
            put("sku_size", oldPrice)
            put("weight", currentPrice)
        }
    }

    /**
     * Takes five non-nullable Booleans, one per address detail, and stores them unconverted.
     */
    override fun viewAddressAndDeliveryIntervals(
        hasFlat: Boolean,
        hasIntercom: Boolean,
        hasEntrance: Boolean,
        hasFloor: Boolean,
        isPrivateHouse: Boolean
    ) {
        analytics.logEvent("view_address_and_delivery_intervals") {
            put("load_mono_lvl", hasFlat)
            put("load_pre_session", hasIntercom)
            put("load_store_ids", hasEntrance)
            put("load_store_capacity", hasFloor)
            put("everyday_delivery", isPrivateHouse)
        }
    }

    /**
     * latitude arrives as a required string, so it is not rounded or formatted here. skuSize and
     * weight are nullable BigDecimals.
     */
    override fun popupIntervalChangePressed(
        fullAddress: String?,
        latitude: String,
        cartId: String?,
        orderId: String?,
        intervalType: String?,
        skuSize: BigDecimal?,
        weight: BigDecimal?
    ) {
        analytics.logEvent("popup_interval_change_pressed") {
            put("full_address", fullAddress)
            put("latitude", latitude)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("interval_type", intervalType)
            put("sku_size", skuSize)
            put("weight", weight)
        }
    }

    /**
     * Single key with a required argument.
     */
    override fun agreeWithIntervalChangePressed(cartId: String) {
        analytics.logEvent("agree_with_interval_change_pressed") {
            put("cart_id", cartId)
        }
    }

    /**
     * type is stored through toString, not a naming function, so its value follows
     * OrderStatusCode's string form. errorSource uses the extension naming function, and both are
     * null when their argument is null.
     */
    override fun errorPayment(
        error: String,
        type: OrderStatusCode?,
        paymentType: String?,
        errorCode: String?,
        errorSource: PaymentBindingErrorSource?
    ) {
        analytics.logEvent("error_payment") {
            put("error", error)
            put("type_status", type?.toString())
            put("payment_type", paymentType)
            put("time_s", errorCode)
            put("payment_error_source", errorSource?.toAnalyticsNaming())
        }
    }

    /**
     * paymentSource is optional and mapped, and both ids may be null.
     */
    override fun addNewCardPressed(
        paymentSource: PaymentMethodAnalyticsSource?,
        cartId: String?,
        orderId: String?
    ) {
        analytics.logEvent("add_new_card_pressed") {
            put("source", paymentSource?.toAnalyticsNaming())
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * Parameterless event.
     */
    override fun addNewSbpAccountPressed() {
        analytics.logEvent("add_new_sbp_account_pressed") {}
    }

    /**
     * The five strings after paymentSource are all nullable and written as received.
     */
    override fun addNewYapayAccountPressed(
        paymentSource: PaymentMethodAnalyticsSource?,
        userId: String?,
        deliveryType: String?,
        marketAlias: String?,
        marketTitle: String?,
        cartId: String?,
        orderId: String?
    ) {
        analytics.logEvent("add_new_yapay_account_pressed") {
            put("source", paymentSource?.toAnalyticsNaming())
            put("yapay_uuid", userId)
            put("phone_number", deliveryType)
            put("status", marketAlias)
            put("is_default", marketTitle)
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * source is optional and mapped. The three string values are stored as received.
     */
    override fun choosePaymentMethod(
        source: PaymentMethodAnalyticsSource?,
        previousPaymentType: String?,
        newPaymentType: String?,
        orderId: String?
    ) {
        analytics.logEvent("choose_payment_method") {
            put("source", source?.toAnalyticsNaming())
            put("payment_type", previousPaymentType)
            put("cart_id", newPaymentType)
            put("order_id", orderId)
        }
    }

    /**
     * Builds a four-key map before logging. Every key is present even when its value is null,
     * because nothing is added under a condition.
     */
    override fun addNewPaymentMethodSuccess(
        analytic: PaymentTypeAnalytic?,
        source: PaymentMethodAnalyticsSource,
        orderId: String?,
        cartId: String?
    ) {
        // analytic is nullable and mapped only when present. source is non-nullable and always
        // mapped.
        val eventParams = mutableMapOf<String, Any?>(
            "payment_method" to analytic?.toAnalyticsNaming(),
            "source" to source.toAnalyticsNaming(),
            "cart_id" to cartId,
            "order_id" to orderId
        )
        analytics.logEvent("add_new_payment_method_success") {
            putAll(eventParams)
        }
    }

    /**
     * Ten keys are built up front. The source, error source and error type are non-nullable typed
     * values, so their three keys always have mapped values.
     */
    override fun addNewPaymentMethodError(
        analytic: PaymentTypeAnalytic?,
        source: PaymentMethodAnalyticsSource,
        orderId: String?,
        errorMessage: String?,
        errorDescription: String?,
        errorSource: PaymentBindingErrorSource,
        errorType: PaymentBindingErrorType,
        buyerId: String?,
        cartId: String?,
        receivingMethod: String?
    ) {
        // All key names in this map are distinct, and each value is its argument as received or
        // its mapped name.
        val eventParams = mutableMapOf<String, Any?>(
            "payment_method" to analytic?.toAnalyticsNaming(),
            "source" to source.toAnalyticsNaming(),
            "error_message" to errorMessage,
            "error_description" to errorDescription,
            "error_source" to errorSource.toAnalyticsNaming(),
            "error_type" to errorType.toAnalyticsNaming(),
            "cart_id" to cartId,
            "buyer_id" to buyerId,
            "order_id" to orderId,
            "receiving_method" to receivingMethod
        )
        if (!orderId.isNullOrEmpty()) {
            eventParams["order_id"] = orderId
        }
        analytics.logEvent("add_new_payment_method_error") {
            putAll(eventParams)
        }
    }

    /**
     * All seven values are nullable strings stored without mapping, even source.
     */
    override fun editingPaymentMethodSuccess(
        analytic: String?,
        source: String?,
        applePay: String?,
        googlePay: String?,
        yaPayUuid: String?,
        cartId: String?,
        orderId: String?
    ) {
        analytics.logEvent("editing_payment_method_success") {
            put("payment_method", analytic)
            put("source", source)
            put("apple_pay", applePay)
            put("google_pay", googlePay)
            put("ya_pay_uuid", yaPayUuid)
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * orderId and paymentType are required. source is a plain string.
     */
    override fun editingErrorPressed(
        source: String?,
        orderId: String,
        cartId: String?,
        paymentType: String
    ) {
        analytics.logEvent("editing_error_pressed") {
            put("cart_id", cartId)
            put("source", source)
            put("order_id", orderId)
            put("payment_type", paymentType)
        }
    }

    /**
     * paymentType is the one required argument.
     */
    override fun cancelEditingPaymentMethodPressed(
        userId: String?,
        deliveryType: String?,
        counter: String?,
        paymentType: String,
        cartId: String?,
        orderId: String?
    ) {
        analytics.logEvent("cancel_editing_payment_method_pressed") {
            put("payment_method", userId)
            put("source", deliveryType)
            put("apple_pay", counter)
            put("google_pay", paymentType)
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * Same key layout as cancelEditingPaymentMethodPressed, and every argument here is nullable.
     */
    override fun cancelEditingPaymentMethodPopup(
        userId: String?,
        deliveryType: String?,
        counter: String?,
        answer: String?,
        cartId: String?,
        orderId: String?
    ) {
        analytics.logEvent("cancel_editing_payment_method_popup") {
            put("payment_method", userId)
            put("source", deliveryType)
            put("apple_pay", counter)
            put("google_pay", answer)
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * userId is required, and the remaining values may be null.
     */
    override fun editPaymentMethodPressed(
        userId: String,
        receivingMethod: String?,
        deliveryType: String?,
        paymentMethod: String?,
        cartId: String?,
        orderId: String?
    ) {
        analytics.logEvent("edit_payment_method_pressed") {
            put("source", userId)
            put("payment_method", receivingMethod)
            put("apple_pay", deliveryType)
            put("google_pay", paymentMethod)
            put("cart_id", cartId)
            put("order_id", orderId)
        }
    }

    /**
     * source is a non-nullable OrdersSource, so the extension form is called without a safe call.
     */
    override fun generalEditingPagePress(
        cartId: String,
        source: OrdersSource,
        orderId: String?,
        orderType: String?
    ) {
        analytics.logEvent("general_editing_page_press") {
            put("cart_id", cartId)
            put("source", source.toAnalyticsNaming())
            put("payment_method", orderId)
            put("apple_pay", orderType)
        }
    }

    /**
     * paymentMethodBlockReason goes through toString, like disable_reason in viewOrderDetails, and
     * is null when the argument is null. The two block Booleans are nullable and stored
     * unconverted.
     */
    override fun generalEditingPageShown(
        userId: String?,
        orderId: String?,
        cartId: String?,
        receivingMethod: String?,
        deliveryType: String?,
        paymentMethodBlocked: Boolean?,
        addressBlockReason: Boolean?,
        paymentMethodBlockReason: PaymentMethodBlockReason?
    ) {
        analytics.logEvent("general_editing_page_shown") {
            put("source", userId)
            put("order_id", orderId)
            put("cart_id", cartId)
            put("current_payment_method", receivingMethod)
            put("apple_pay", deliveryType)
            put("google_pay", paymentMethodBlocked)
            put("ya_pay", addressBlockReason)
            put("reason", paymentMethodBlockReason?.toString())
        }
    }

    /**
     * orderId may be null.
     */
    override fun repeatPaymentOrderPressed(orderId: String?) {
        analytics.logEvent("repeat_payment_order_pressed") {
            put("order_id", orderId)
        }
    }

    /**
     * Every argument is a nullable string.
     */
    override fun orderDetailPressed(
        userId: String?,
        orderId: String?,
        cartId: String?,
        orderRawCode: String?,
        orderRawTitle: String?
    ) {
        analytics.logEvent("order_detail_pressed") {
            put("source", userId)
            put("order_id", orderId)
            put("cart_id", cartId)
            put("is_substitute", orderRawCode)
            put("status", orderRawTitle)
        }
    }

    /**
     * The skip and change events here and popupReceivingUnavailableShown further down write the
     * same three keys. cartId is the only required value in each.
     */
    override fun popupReceivingUnavailableSkipPressed(
        receivingMethod: String?,
        buyerId: String?,
        cartId: String
    ) {
        analytics.logEvent("popup_receiving_unavailable_skip_pressed") {
            put("receiving_method", receivingMethod)
            put("buyer_id", buyerId)
            put("cart_id", cartId)
        }
    }

    /**
     * Same keys as the skip event.
     */
    override fun popupReceivingUnavailableChangePressed(
        receivingMethod: String?,
        buyerId: String?,
        cartId: String
    ) {
        analytics.logEvent("popup_receiving_unavailable_change_pressed") {
            put("receiving_method", receivingMethod)
            put("buyer_id", buyerId)
            put("cart_id", cartId)
        }
    }

    /**
     * Single key with a required argument.
     */
    override fun viewReplacementMethods(orderId: String) {
        analytics.logEvent("view_replacement_methods") {
            put("order_id", orderId)
        }
    }

    /**
     * Same shape as viewReplacementMethods.
     */
    override fun replacementMethodPressed(orderId: String) {
        analytics.logEvent("replacement_method_pressed") {
            put("order_id", orderId)
        }
    }

    /**
     * source is non-nullable, so toAnalyticsNaming is called directly without a let guard.
     */
    override fun submitReplacementMethod(
        source: CartAnalyticsSource,
        replacement: String?,
        orderId: String?
    ) {
        analytics.logEvent("submit_replacement_method") {
            put("source", toAnalyticsNaming(source))
            put("replacement", replacement)
            put("order_id", orderId)
        }
    }

    /**
     * diffH and diffM are Ints, and deliveryPrice is a required BigDecimal. intervalStart and
     * intervalEnd are the only nullable strings.
     */
    override fun submitShippingTime(
        source: CartAnalyticsSource?,
        orderId: String,
        diffH: Int,
        deliveryPrice: BigDecimal,
        intervalType: String,
        intervalStart: String?,
        intervalEnd: String?,
        diffM: Int
    ) {
        analytics.logEvent("submit_shipping_time") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("order_id", orderId)
            put("diff_h", diffH)
            put("delivery_price", deliveryPrice)
            put("selected_interval_type", intervalType)
            put("interval_start", intervalStart)
            put("interval_end", intervalEnd)
            put("diff_m", diffM)
        }
    }

    /**
     * source is non-nullable and always mapped. numButton and increasedDemand are plain Ints.
     */
    override fun shipmentTimePressed(
        source: ShipmentTimePressedSource,
        intervalType: String,
        time: String?,
        deliveryPrice: BigDecimal,
        numButton: Int,
        increasedDemand: Int
    ) {
        analytics.logEvent("shipment_time_pressed") {
            put("source", source.toAnalyticsNaming())
            put("order_id", intervalType)
            put("is_success", time)
            put("delivery_price", deliveryPrice)
            put("diff_h", numButton)
            put("diff_m", increasedDemand)
        }
    }

    /**
     * Every value is a nullable string stored without mapping.
     */
    override fun errorShareCart(
        source: String?,
        errorType: String?,
        cartId: String?,
        errorDescription: String?,
        errorMessage: String?
    ) {
        analytics.logEvent("error_share_cart") {
            put("early_payment_discount", source)
            put("early_payment_discount_value", errorType)
            put("cart_id", cartId)
            put("cart_price", errorDescription)
            put("cart_sku_size", errorMessage)
        }
    }

    /**
     * pavCode and pavUserId are required, while the other three may be null.
     */
    override fun unavailableProductsPopupShown(
        deliveryType: String?,
        pavCode: String,
        pavOrderId: String?,
        pavUserId: String,
        screen: String?
    ) {
        analytics.logEvent("unavailable_products_popup_shown") {
            put("early_payment_discount", deliveryType)
            put("early_payment_discount_value", pavCode)
            put("cart_id", pavOrderId)
            put("cart_price", pavUserId)
            put("cart_sku_size", screen)
        }
    }

    /**
     * source is mapped through the function form inside let. deliveryChoice is the one required
     * string.
     */
    override fun infoWithoutDoorbellPressed(
        source: CartAnalyticsSource?,
        deliveryChoice: String,
        userLogin: String?,
        orderId: String?
    ) {
        analytics.logEvent("info_without_doorbell_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("buyer_id", deliveryChoice)
            put("cart_id", userLogin)
            put("order_id", orderId)
        }
    }

    /**
     * isChecked is a plain Boolean and always present. personalCartId may be null.
     */
    override fun withoutDoorbellPressed(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String?,
        orderId: String?,
        personalCartId: String?,
        isChecked: Boolean
    ) {
        analytics.logEvent("without_doorbell_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("buyer_id", deliveryType)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("receiving_method", personalCartId)
            put("belling_enabled", isChecked)
        }
    }

    /**
     * Unlike withoutDoorbellPressed, it sends both the enabled state and the checked state, as two
     * Booleans.
     */
    override fun withoutDoorbellShown(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String?,
        orderId: String?,
        personalCartId: String?,
        isEnabled: Boolean,
        isChecked: Boolean
    ) {
        analytics.logEvent("without_doorbell_shown") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("buyer_id", deliveryType)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("receiving_method", personalCartId)
            put("without_doorbell", isEnabled)
            put("belling_enabled", isChecked)
        }
    }

    /**
     * Takes no source, so it has no source key, unlike infoLeaveAtDoorPressed further down.
     */
    override fun infoLeaveAtDoor(
        deliveryType: String,
        cartId: String?,
        orderId: String?,
        personalCartId: String?
    ) {
        analytics.logEvent("info_leave_at_door") {
            put("buyer_id", deliveryType)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("receiving_method", personalCartId)
        }
    }

    /**
     * Same keys as infoLeaveAtDoor.
     */
    override fun infoLeaveAtDoorClosed(
        deliveryType: String,
        cartId: String?,
        orderId: String?,
        personalCartId: String?
    ) {
        analytics.logEvent("info_leave_at_door_closed") {
            put("buyer_id", deliveryType)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("receiving_method", personalCartId)
        }
    }

    /**
     * Same three keys as infoWithoutDoorbellPressed, without source.
     */
    override fun infoWithoutDoorbell(deliveryChoice: String, userLogin: String?, orderId: String?) {
        analytics.logEvent("info_without_doorbell") {
            put("buyer_id", deliveryChoice)
            put("cart_id", userLogin)
            put("order_id", orderId)
        }
    }

    /**
     * Same keys as infoWithoutDoorbell.
     */
    override fun infoWithoutDoorbellClosed(
        deliveryChoice: String,
        userLogin: String?,
        orderId: String?
    ) {
        analytics.logEvent("info_without_doorbell_closed") {
            put("buyer_id", deliveryChoice)
            put("cart_id", userLogin)
            put("order_id", orderId)
        }
    }

    /**
     * Adds the mapped source to the keys of infoLeaveAtDoor.
     */
    override fun infoLeaveAtDoorPressed(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String?,
        orderId: String?,
        personalCartId: String?
    ) {
        analytics.logEvent("info_leave_at_door_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("buyer_id", deliveryType)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("receiving_method", personalCartId)
        }
    }

    /**
     * isChecked is a non-nullable Boolean stored under leave_at_door.
     */
    override fun leaveAtDoorPressed(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String?,
        orderId: String?,
        personalCartId: String?,
        isChecked: Boolean
    ) {
        analytics.logEvent("leave_at_door_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
            put("buyer_id", deliveryType)
            put("cart_id", cartId)
            put("order_id", orderId)
            put("receiving_method", personalCartId)
            put("leave_at_door", isChecked)
        }
    }

    /**
     * Built as a map, and unlike the other map-based events, every key is written, even when its
     * value is null.
     */
    override fun leaveAtDoorShown(
        source: CartAnalyticsSource,
        deliveryType: String,
        personalCartId: String?,
        cartId: String?,
        orderId: String?,
        isEnabled: Boolean,
        disabledReason: LeaveOrderAtDoorDisabledReason,
        isChecked: Boolean,
        featureNew: Boolean?
    ) {
        // disabledReason is non-null, so disable_reason always carries its value property. source
        // is non-null too and is always mapped.
        val eventParams = mutableMapOf<String, Any?>(
            "source" to toAnalyticsNaming(source),
            "receiving_method" to deliveryType,
            "buyer_id" to personalCartId,
            "cart_id" to cartId,
            "order_id" to orderId,
            "leave_at_door_enabled" to isEnabled,
            "current_value" to isChecked,
            "disable_reason" to disabledReason.value
        )
        // This key is set outside the initial map but without a null check. A null featureNew
        // therefore still puts baige_new_flag with a null value, unlike the let-guarded optional
        // keys in completePurchase and the delivery price events.
        eventParams["baige_new_flag"] = featureNew
        // The map holds all nine keys at this point, whatever the nullable arguments were.
        analytics.logEvent("leave_at_door_shown") {
            putAll(eventParams)
        }
    }

    /**
     * All values are nullable strings without mapping.
     */
    override fun onCancelCoupon(
        source: String?,
        discountStatus: String?,
        receivingMethod: String?,
        cartId: String?,
        buyerId: String?
    ) {
        analytics.logEvent("cancel_coupon") {
            put("source", source)
            put("discount_status", discountStatus)
            put("receiving_method", receivingMethod)
            put("cart_id", cartId)
            put("buyer_id", buyerId)
        }
    }

    /**
     * message, name and description are required. cartId, orderId and errorCode may be null.
     */
    override fun onErrorCartEditingPressed(
        cartId: String?,
        orderId: String?,
        message: String,
        name: String,
        description: String,
        errorCode: String?
    ) {
        analytics.logEvent("error_cart_editing_pressed") {
            put("cart_id", cartId)
            put("order_id", orderId)
            put("error_msg", message)
            put("error_name", name)
            put("error_description", description)
            put("error_code", errorCode)
        }
    }

    /**
     * type is an ErrorType stored through toString, and null when absent. description and uid are
     * the required strings.
     */
    override fun onErrorCartEditing(
        message: String?,
        name: String?,
        description: String,
        price: String?,
        id: String?,
        uid: String,
        type: ErrorType?
    ) {
        analytics.logEvent("error_cart_editing") {
            put("error_msg", message)
            put("error_name", name)
            put("error_description", description)
            put("error_price", price)
            put("error_id", id)
            put("uid", uid)
            put("error_type", type?.toString())
        }
    }

    /**
     * All five strings are required, and only errorType may be null. It is stored through
     * toString.
     */
    override fun onCartError(
        errorMessage: String,
        errorDescription: String,
        receivingMethod: String,
        cartId: String,
        buyerId: String,
        errorType: ErrorType?
    ) {
        analytics.logEvent("error_cart") {
            put("error_msg", errorMessage)
            put("error_name", errorDescription)
            put("error_description", receivingMethod)
            put("error_price", cartId)
            put("error_id", buyerId)
            put("error_type", errorType?.toString())
        }
    }

    /**
     * receivingMethod is the only required string. errorType is stored through toString.
     */
    override fun onCheckoutError(
        errorMessage: String?,
        errorDescription: String?,
        receivingMethod: String,
        cartId: String?,
        buyerId: String?,
        source: String?,
        errorType: ErrorType?
    ) {
        analytics.logEvent("error_checkout") {
            put("error_msg", errorMessage)
            put("error_name", errorDescription)
            put("error_description", receivingMethod)
            put("error_price", cartId)
            put("error_id", buyerId)
            put("uid", source)
            put("error_type", errorType?.toString())
        }
    }

    /**
     * loadTimeMs is a Long stored unconverted, so its unit depends on what the caller measured.
     */
    override fun sdk3dsFormLoad(loadTimeMs: Long, orderId: String) {
        analytics.logEvent("sdk_3ds_form_load") {
            put("order", orderId)
            put("time_ms", loadTimeMs)
        }
    }

    /**
     * Single key with a required argument.
     */
    override fun a2cManualQtyInputPressed(productId: String) =
        analytics.logEvent("a2c_manual_qty_input_pressed") {
            put("product_id", productId)
        }

    /**
     * goodsCost is a required BigDecimal. goodsCount arrives already as a string.
     */
    override fun a2cManualQtyPressed(goodsPosition: Int, goodsId: String, goodsName: String, goodsCount: String, goodsCost: BigDecimal) =
        analytics.logEvent("a2c_manual_qty_pressed") {
            put("quantity", goodsPosition)
            put("product_id", goodsId)
            put("product_name", goodsName)
            put("source", goodsCount)
            put("price", goodsCost)
        }

    /**
     * Single key with a required argument.
     */
    override fun a2cManualQtySavePressed(productId: String) =
        analytics.logEvent("a2c_manual_qty_save_pressed") {
            put("product_id", productId)
        }

    /**
     * Both arguments are required strings. source is not mapped.
     */
    override fun a2cManualQtyShown(productId: String, source: String) =
        analytics.logEvent("a2c_manual_qty_shown") {
            put("product_id", productId)
            put("source", source)
        }

    /**
     * points may be null.
     */
    override fun applyLoyaltyPoints(points: BigDecimal?) =
        analytics.logEvent("apply_loyalty_points") {
            put("loyalty_points", points)
        }

    /**
     * Parameterless event.
     */
    override fun catalogPressed() =
        analytics.logEvent("catalog_pressed") {}

    /**
     * delivery and totalWeight are required BigDecimals, and paySum may be null. itemsCount is an
     * Int.
     */
    override fun clickCheckout(
        cartId: String?,
        paySum: BigDecimal?,
        delivery: BigDecimal,
        itemsCount: Int,
        totalWeight: BigDecimal,
        paymentMethod: String?
    ) = analytics.logEvent("click_checkout") {
        put("cart_id", cartId)
        put("cart_price", paySum)
        put("total_price", delivery)
        put("sku_size", itemsCount)
        put("weight", totalWeight)
        put("delivery_interval_type", paymentMethod)
    }

    /**
     * The logged name is banner_closed, without the closable prefix of the method name.
     */
    override fun closableBannerClosed(id: String, name: String) =
        analytics.logEvent("banner_closed") {
            put("banner_id", id)
            put("banner_name", name)
        }

    /**
     * bannerSource is non-nullable and stored through toString, so its value follows
     * BannerSourceAnalytics's string form. id is an Int.
     */
    override fun closableBannerPressed(
        id: Int,
        bannerSource: BannerSourceAnalytics,
        bannerId: String,
        name: String,
        isClosable: Boolean
    ) = analytics.logEvent("banner_pressed") {
        put("position", id)
        put("source", bannerSource.toString())
        put("banner_id", bannerId)
        put("banner_name", name)
        put("is_closable", isClosable)
    }

    /**
     * Same five keys as closableBannerPressed, under banner_shown.
     */
    override fun closableBannerShown(
        id: Int,
        bannerSource: BannerSourceAnalytics,
        bannerId: String,
        name: String,
        isClosable: Boolean
    ) = analytics.logEvent("banner_shown") {
        put("position", id)
        put("source", bannerSource.toString())
        put("banner_id", bannerId)
        put("banner_name", name)
        put("is_closable", isClosable)
    }

    /**
     * source is guarded by let and mapped through the function form.
     */
    override fun couponPressed(source: CartAnalyticsSource?) =
        analytics.logEvent("coupon_pressed") {
            put("source", source?.let { toAnalyticsNaming(it) })
        }

    /**
     * Starts with two required keys and adds the two door flags only when they are non-null.
     */
    override fun editAddressPressed(orderId: String, source: OrdersSource, dontCallDoor: Boolean?, leaveOrderAtDoor: Boolean?) {
        val eventParams = mutableMapOf<String, Any?>(
            "order_id" to orderId,
            "source" to source.toAnalyticsNaming()
        )
        if (dontCallDoor != null) {
            // Stored as the strings "true" or "false", not as Booleans. A null dontCallDoor leaves
            // the key out.
            eventParams["without_doorbell"] = dontCallDoor.toString()
        }
        if (leaveOrderAtDoor != null) {
            // Same rule. For example, leaveOrderAtDoor false gives leave_at_door "false", while
            // null leaves out the key.
            eventParams["leave_at_door"] = leaveOrderAtDoor.toString()
        }
        // The map has two to four keys here, depending on how many flags were non-null.
        analytics.logEvent("edit_address_pressed") {
            putAll(eventParams)
        }
    }

    /**
     * Same construction and conditional keys as editAddressPressed, under the success event name.
     */
    override fun editAddressSuccess(orderId: String, source: OrdersSource, dontCallMeBack: Boolean?, leaveOrderAtDoor: Boolean?) {
        val eventParams = mutableMapOf<String, Any?>(
            "order_id" to orderId,
            "source" to source.toAnalyticsNaming()
        )
        if (dontCallMeBack != null) {
            eventParams["without_doorbell"] = dontCallMeBack.toString()
        }
        if (leaveOrderAtDoor != null) {
            eventParams["leave_at_door"] = leaveOrderAtDoor.toString()
        }
        analytics.logEvent("edit_address_success") {
            putAll(eventParams)
        }
    }

    /**
     * useSavedAddress is the only nullable argument.
     */
    override fun finishEditingPressed(orderId: String, useSavedAddress: String?, deliveryType: String) =
        analytics.logEvent("finish_editing_pressed") {
            put("cart_id", useSavedAddress)
            put("order_id", orderId)
            put("payment_type", deliveryType)
        }

    /**
     * Parameterless event.
     */
    override fun limitHintShown() =
        analytics.logEvent("limit_hint_shown") {}

    /**
     * The logged name is onboarding_share_cart, without the shown suffix.
     */
    override fun onboardingShareCartShown(cartId: String?) =
        analytics.logEvent("onboarding_share_cart") {
            put("cart_id", cartId)
        }

    /**
     * The logged name is the generic onboarding_shown.
     */
    override fun onboardingWillBeSoonShown() =
        analytics.logEvent("onboarding_shown") {}

    /**
     * Single key with a required argument.
     */
    override fun popUpCheckOrder(orderId: String) =
        analytics.logEvent("pop_up_check_order") {
            put("order_id", orderId)
        }

    /**
     * source is guarded and mapped through the function form.
     */
    override fun popUpCommentPickerAndCourierShown(source: CartAnalyticsSource?) =
        analytics.logEvent("popup_comment_picker_and_courier_shown") {
            put("source", source?.let { toAnalyticsNaming(it) })
        }

    /**
     * cartId is required, and the other six strings may be null. popupLowerMinCartSizeShown below
     * writes the same keys except button_type.
     */
    override fun popupLowerMinCartSizePressed(
        cartId: String,
        deliverySelection: String?,
        cartType: String?,
        marketAlias: String?,
        userId: String?,
        checkoutStep: String?,
        button: String?
    ) = analytics.logEvent("popup_lower_min_cart_size_pressed") {
        put("cart_id", cartId)
        put("order_id", deliverySelection)
        put("cart_size", cartType)
        put("min_cart_size", marketAlias)
        put("delivery_price", userId)
        put("receiving_method", checkoutStep)
        put("button_type", button)
    }

    /**
     * Same keys as the pressed event, without button_type.
     */
    override fun popupLowerMinCartSizeShown(
        cartId: String,
        deliverySelection: String?,
        cartType: String?,
        marketAlias: String?,
        userId: String?,
        checkoutStep: String?
    ) = analytics.logEvent("popup_lower_min_cart_size_shown") {
        put("cart_id", cartId)
        put("order_id", deliverySelection)
        put("cart_size", cartType)
        put("min_cart_size", marketAlias)
        put("delivery_price", userId)
        put("receiving_method", checkoutStep)
    }

    /**
     * Same three keys as the skip and change events of this pop-up.
     */
    override fun popupReceivingUnavailableShown(
        receivingMethod: String?,
        buyerId: String?,
        cartId: String
    ) = analytics.logEvent("popup_receiving_unavailable_shown") {
        put("receiving_method", receivingMethod)
        put("buyer_id", buyerId)
        put("cart_id", cartId)
    }

    /**
     * source is optional and mapped, and orderId is required.
     */
    override fun repeatOrderPressed(source: OrdersSource?, orderId: String) =
        analytics.logEvent("repeat_order_pressed") {
            put("source", source?.toAnalyticsNaming())
            put("order_id", orderId)
        }

    /**
     * step is a CartAnalyticsSource mapped through the function form, just as source is in the
     * picker variant below.
     */
    override fun saveCommentToCourierSuccess(step: CartAnalyticsSource?) =
        analytics.logEvent("save_comment_to_courier_success") {
            put("source", step?.let { toAnalyticsNaming(it) })
        }

    /**
     * Mirror of saveCommentToCourierSuccess for the picker comment.
     */
    override fun saveCommentToPickerSuccess(source: CartAnalyticsSource?) =
        analytics.logEvent("save_comment_to_picker_success") {
            put("source", source?.let { toAnalyticsNaming(it) })
        }

    /**
     * Same eleven keys and argument order as sendItemsToCartShown, so the two events can be
     * compared directly.
     */
    override fun sendItemsToCartAdded(
        cartId: String?,
        cartSource: String?,
        cartPrice: BigDecimal?,
        cartStatus: String?,
        earlyPaymentDiscount: BigDecimal?,
        cartSkuSize: Int,
        products: List<String>?,
        earlyPaymentDiscountValue: String?,
        orderId: String?,
        cartVersion: Int?,
        clientOrdersSize: Int?
    ) = analytics.logEvent("send_items_to_cart_added") {
        put("cart_id", cartId)
        put("cart_source", cartSource)
        put("cart_price", cartPrice)
        put("cart_status", cartStatus)
        put("early_payment_discount", earlyPaymentDiscount)
        put("cart_sku_size", cartSkuSize)
        put("products", products)
        put("early_payment_discount_value", earlyPaymentDiscountValue)
        put("order_id", orderId)
        put("cart_version", cartVersion)
        put("client_orders_size", clientOrdersSize)
    }

    /**
     * Parameterless event.
     */
    override fun userReturnBySbpSuccessUrl() =
        analytics.logEvent("user_return_by_sbp_success_url") {}

    companion object {
        // Adds the order identifiers that are present and not blank
        @JvmStatic
        fun putOrderAnalyticsParams(
            map: MutableMap<String, Any?>,
            hubName: String?,
            mission: String?,
            cartId: String?
        ) {
            // isNullOrBlank treats null, an empty string and whitespace-only strings alike, so
            // hubName " " adds nothing, while "A" adds hub_name.
            if (hubName.isNullOrBlank().not()) {
                map["hub_name"] = hubName
            }

            // mission follows the same rule as hubName.
            if (mission.isNullOrBlank().not()) {
                map["mission"] = mission
            }

            // This writes into the caller's map and would replace an existing cart_id entry. Both
            // callers build maps without cart_id, so none is replaced there.
            if (cartId.isNullOrBlank().not()) {
                map["cart_id"] = cartId
            }
        }

        /**
         * Returns a read-only map that always holds the same five keys, with null values allowed.
         * The email-receipt events copy it into their events with putAll.
         */
        @JvmStatic
        fun emailReceiptAnalyticsParams(
            source: CartAnalyticsSource?,
            receivingMethod: String,
            buyerId: String?,
            cartId: String?,
            orderId: String?
        ): Map<String, Any?> = mapOf(
            "receiving_method" to receivingMethod,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "order_id" to orderId,
            "source" to source?.let { toAnalyticsNaming(it) }
        )
    }
}
