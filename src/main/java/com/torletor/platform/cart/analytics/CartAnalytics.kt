package com.torletor.platform.cart.analytics

import com.lansatec.core.log.ErrorType
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import java.math.BigDecimal

/**
 * Each method reports one event and returns Unit, so a caller cannot learn whether the event was
 * delivered. Default values declared here apply to every implementation, because Kotlin does not
 * let an override redeclare them. Parameter names are what named-argument call sites compile
 * against, so renaming one breaks those calls.
 */
interface CartAnalytics {

    /**
     * Both values are non-null, so the caller must have the product's id and name before it
     * reports the event.
     */
    fun a2cManualQtyShown(
        goodsId: String,
        goodsName: String,
    )

    fun a2cManualQtyInputPressed(orderType: String?)
    fun a2cManualQtySavePressed(value: String?)
    /**
     * value2, value3 and value4 are all String? and sit next to each other. A positional call that
     * swaps them still compiles, so pass them by name.
     */
    fun a2cManualQtyPressed(
        value: Int,
        value2: String?,
        value3: String?,
        value4: String?,
        currentWeight: BigDecimal?,
    )

    /**
     * This is the cart variant and is keyed by store number. viewDeliveryIntervalsOrder is the
     * order variant, keyed by order number, and shares the same source enum.
     */
    fun viewDeliveryIntervalsCart(
        storeNum: String,
        source: ViewDeliveryIntervalsSource,
    )

    fun viewDeliveryIntervalsOrder(
        orderNum: String,
        source: ViewDeliveryIntervalsSource,
    )

    /**
     * goods, soft_chq, hard_chq and saveDataSucceed are required. The long run of adjacent
     * BigDecimal? discount and weight values can be swapped without a compile error, so name the
     * arguments.
     */
    fun viewCheckout(
        goods: Int,
        soft_chq: Int,
        hard_chq: Int,
        isFirstOrder: Boolean?,
        paymentMethod: String?,
        promoCode: String?,
        shipmentDate: String?,
        type: String?,
        intervalTimeDay: String?,
        recommendation: String?,
        discount: BigDecimal?,
        hardChqBackWeight: BigDecimal?,
        goodsAmount: BigDecimal?,
        totalWeight: BigDecimal?,
        automatDiscount: BigDecimal?,
        personalDiscount: BigDecimal?,
        couponDiscount: BigDecimal?,
        adGum: BigDecimal?,
        adBakery: BigDecimal?,
        shopWorksAd: BigDecimal?,
        saveDataSucceed: Boolean,
    )

    /**
     * changeMethod, viewPreview and payHidden are three adjacent required Booleans. A positional
     * call can swap them without any compile error.
     */
    fun viewCheckoutSteps(
        step: CartAnalyticsSource,
        payment: Boolean?,
        paymentMethod: String?,
        type: String?,
        changeMethod: Boolean,
        viewPreview: Boolean,
        payHidden: Boolean,
    )

    fun nextCheckoutStepPressed(analyticsSource: CartAnalyticsSource)

    fun backCheckoutStepPressed(analyticsSource: CartAnalyticsSource)

    fun viewCheckoutArea()

    fun agreeWithIntervalChangePressed(source: String?)

    /**
     * shopSalesOrg is required even though the price and both discounts may be null.
     */
    fun clickCheckout(
        source: String,
        discount: BigDecimal?,
        personalDiscount: BigDecimal?,
        quantity: Int,
        price: BigDecimal?,
        shopSalesOrg: String,
    )

    fun completePurchase(analyticsParams: CompletePurchaseAnalyticParams)

    /**
     * Prices arrive here as preformatted Strings, while most other events take BigDecimal.
     * promoList is non-null, so pass an empty list when there are no promos.
     */
    fun completePurchaseItem(
        id: String,
        price: String,
        priceQ: String?,
        discount: String?,
        promoList: ArrayList<String>,
    )

    fun errorPurchase(
        source: String,
        errorCode: String?,
    )

    fun qrShown(
        id: String,
        used: Boolean,
    )

    /**
     * copied defaults to null, so the existing qrCodePressed(id) calls compile. null is a third
     * state, distinct from false.
     */
    fun qrCodePressed(
        id: String,
        copied: Boolean? = null,
    )

    /**
     * weight comes before orderPrice here, but submitShippingTime takes them in the opposite
     * order. Copying arguments positionally between the two puts the values in the wrong slots.
     */
    fun shipmentTimePressed(
        source: ShipmentTimePressedSource,
        orderType: String?,
        shipmentTimeCode: String?,
        weight: BigDecimal?,
        orderPrice: Int,
        goodsCount: Int,
    )

    /**
     * Here orderPrice comes before weight, and shipmentTimeCode, shipmentDate and intervalTimeDay
     * are adjacent String? values. Named arguments keep them apart.
     */
    fun submitShippingTime(
        source: CartAnalyticsSource,
        orderType: String?,
        orderPrice: Int,
        weight: BigDecimal?,
        shipmentTimeCode: String?,
        shipmentDate: String?,
        intervalTimeDay: String?,
        goodsCount: Int,
    )

    fun onboardingShareCartShown(address: String?)

    fun saveCommentToCourierSuccess(source: CartAnalyticsSource)

    /**
     * This overload is chosen when the first argument is a String. The overload taking an
     * OrdersSource first is a separate event with different fields.
     */
    fun editDeliveryTimePressed(
        source: String,
        cancelEditSource: OrderCancelEditAnalyticsSource,
        deliveryIntervalTime: String?,
    )

    /**
     * Every payload value here is a String?, including weight, price and count. Callers format the
     * numbers before the call.
     */
    fun editDeliveryTimeSuccess(
        source: String,
        button: OrdersSource,
        orderType: String?,
        shipmentTimeCode: String?,
        weight: String?,
        orderPrice: String?,
        goodsCount: String?,
    )

    fun popUpTotalOrder(source: String)
    fun popUpAboutOrderShown(
        source: String,
        orderType: String?,
        isCnc: Boolean,
    )

    fun popUpCancelOrder(source: String)

    fun popUpCheckOrder(source: String)

    fun popUpCommentCancelOrder(
        source: String,
        orderNum: String,
    )

    fun orderDetailsCopyId(source: String)

    fun orderCheckPressed(source: String)

    /**
     * This overload is chosen by a String first argument. The one below is chosen by an
     * OrdersSource first argument, so the type of the first argument decides which event fires.
     */
    fun editOrderPressed(
        source: String,
        cancelEditSource: OrderCancelEditAnalyticsSource,
        orderNum: String? = null,
    )

    fun editOrderPressed(
        button: OrdersSource,
        orderType: String?,
        orderNum: String?,
    )

    /**
     * Only source is required. Every other field defaults to null and can be omitted.
     */
    fun orderDetailPressed(
        source: String,
        orderNum: String? = null,
        storeNum: String? = null,
        orderType: String? = null,
        trackerStatus: String? = null,
    )

    fun viewGoodsOrderDetails(orderType: String?)

    fun popUpCartChangeShown(
        source: CartAnalyticsSource,
        reason: CartChangePopUpShowReason,
    )

    /**
     * This event takes the same source and reason as the shown and closed events for the popup,
     * plus the pressed type. option defaults to null.
     */
    fun popUpCartChangePressed(
        type: String,
        source: CartAnalyticsSource,
        reason: CartChangePopUpShowReason,
        option: CartChangedPopUpButtonType? = null,
    )

    fun popUpCartChangeClosed(
        source: CartAnalyticsSource,
        reason: CartChangePopUpShowReason,
    )

    /**
     * Apart from recViewSource, every field is a nullable String, and six of them are adjacent.
     * Pass them by name.
     */
    fun errorViewRecommendations(
        recViewSource: RecommendationsShowSource,
        source: String?,
        recLogic: String?,
        recLogicSource: String?,
        listName: String?,
        logicQuant: String?,
        recLogicSelectors: String?,
    )

    fun viewRecommendations(
        recViewSource: RecommendationsShowSource,
        source: String?,
        listName: String?,
    )

    /**
     * locationEnabled is the only non-null value after source. methodShowGoods reuses the
     * RecommendationsShowSource type as an optional second dimension.
     */
    fun viewItem(
        source: RecommendationsShowSource,
        methodShowGoods: RecommendationsShowSource?,
        judgeLine: Int?,
        orderId: String?,
        goodsGroup: String?,
        promocodeId: String?,
        recLogic: String?,
        recLogicSource: String?,
        logicQuant: String?,
        recGroups: String?,
        recLogicSelectors: String?,
        sapCode: String?,
        goodsName: String?,
        locationEnabled: Boolean,
    )

    /**
     * value and changeInterval are adjacent required Strings. The view counterpart below has no
     * changeInterval.
     */
    fun popupIntervalChangePressed(
        source: String,
        value: String,
        changeInterval: String,
        orderType: String?,
        shipmentTimeCode: String?,
        weight: BigDecimal?,
        price: BigDecimal?,
    )

    fun viewPopupIntervalChange(
        source: String,
        value: String,
        orderType: String?,
        shipmentTimeCode: String?,
        weight: BigDecimal?,
        price: BigDecimal?,
    )

    fun addNewYapayAccountPressed(
        source: PaymentMethodAnalyticsSource,
        type: String?,
        value: String?,
        maskedCard: String?,
        cardEndDate: String?,
        paymentStatus: String?,
        paymentMethodError: String?,
    )

    fun addNewPaymentTypePressed(
        source: PaymentMethodAnalyticsSource,
        orderType: String? = null,
    )

    fun choosePaymentMethod(
        source: PaymentMethodAnalyticsSource,
        maskedCard: String?,
        type: String?,
        orderType: String? = null,
    )

    fun paymentTypeChange(
        source: PaymentMethodAnalyticsSource,
        oldType: String?,
        newType: String?,
        orderType: String?,
        paymentMethodAvailable: String?,
    )

    /**
     * orderStatus has a default, but maskedCard after it does not. A caller that skips orderStatus
     * must pass maskedCard by name.
     */
    fun removePaymentMethod(
        orderType: String?,
        source: PaymentMethodAnalyticsSource,
        orderStatus: String? = null,
        maskedCard: String?,
        paymentType: String? = null,
        errorSource: String? = null,
    )

    fun addNewCardPressed(
        source: PaymentMethodAnalyticsSource,
        orderType: String? = null,
        orderStatus: String? = null,
    )

    /**
     * Every parameter defaults to null, so an empty argument list is a valid call.
     */
    fun addNewPaymentMethodSuccess(
        type: PaymentTypeAnalytic? = null,
        source: PaymentMethodAnalyticsSource? = null,
        bindingError: String? = null,
        paymentMethodAvailable: String? = null,
    )

    /**
     * Every parameter is optional. The PaymentBindingErrorSource and PaymentBindingErrorType enums
     * sit among String? values of similar meaning, so name the arguments.
     */
    fun addNewPaymentMethodError(
        type: PaymentTypeAnalytic? = null,
        source: PaymentMethodAnalyticsSource? = null,
        bindingError: String? = null,
        paymentStatus: String? = null,
        orderType: String? = null,
        errorSource: PaymentBindingErrorSource? = null,
        errorType: PaymentBindingErrorType? = null,
        orderStatus: String? = null,
        addNewPaymentMethodError: String? = null,
        paymentMethodAvailable: String? = null,
    )

    fun addNewSbpAccountPressed()

    fun sdk3dsFormLoad(
        time: Long,
        status: String?,
    )

    fun userReturnBySbpSuccessUrl()

    /**
     * type is the only required value and is positional. The rest default to null.
     */
    fun errorPayment(
        type: String?,
        status: OrderStatusCode? = null,
        paymentMethodError: String? = null,
        bindingError: String? = null,
        errorSource: PaymentBindingErrorSource? = null,
    )

    fun editingPaymentMethodSuccess(
        source: String,
        businessEditingStatus: String?,
        maskedCard: String?,
        cardType: String?,
        orderStatus: String?,
        orderType: String? = null,
        paymentType: String? = null,
    )

    fun editingErrorPressed(
        source: String,
        businessEditingStatus: String?,
        maskedCard: String?,
        editingPaymentMethod: String?,
    )

    fun errorAddToCart()

    /**
     * promoCode and recommendationSource are non-null Strings, so pass an empty value rather than
     * null when there is nothing. recommendationGroupName is an Int despite its name.
     */
    fun viewCart(
        goods: Int,
        discount: BigDecimal?,
        weight: BigDecimal?,
        cartPrice: BigDecimal?,
        cartPricePerKg: BigDecimal?,
        goodsAmount: BigDecimal?,
        item: ArrayList<EcommerceItem>?,
        totalWeight: BigDecimal?,
        minimalSum: Boolean,
        promoCode: String,
        oldClient: Boolean,
        availableCredit: BigDecimal?,
        banner: String?,
        allCrossAdBlockSize: Int,
        adGum: BigDecimal?,
        adBakery: BigDecimal?,
        recommendationSource: String,
        shopAssortmentName: List<String>?,
        source: String?,
        goodsSegment: String?,
        recommendationGroupName: Int,
        recommendationGroupIndex: Int,
        recommendationLines: String?,
        checkoutWithoutProducts: Boolean?,
        isTrkShop: Boolean?,
    )

    /**
     * These are five adjacent required Booleans, each a block's validity. A positional call can
     * silently swap them.
     */
    fun viewAddressAndDeliveryIntervals(
        emailBlockValid: Boolean,
        withoutDoorbellBlockValid: Boolean,
        leaveAtDoorBlockValid: Boolean,
        deliveryTypeAndTimeBlockValid: Boolean,
        advertisementsBlockValid: Boolean,
    )

    fun catalogPressed()

    fun limitHintShown()

    /**
     * The shape matches completeEditing plus shoreTierRequired. The numeric values are nullable
     * BigDecimal and the ids are nullable Strings.
     */
    fun cartEditModeShown(
        position: Int,
        itemPrice: BigDecimal?,
        itemPricePerKg: BigDecimal?,
        accommodation: BigDecimal?,
        currentWeight: BigDecimal?,
        sapCode: String?,
        itemGroupRef: String?,
        shoreTierRequired: String?,
    )

    /**
     * The signature is identical to eraseCartCompleted, so change both together. item is non-null,
     * so pass an empty list for an empty cart.
     */
    fun eraseCartPressed(
        position: Int,
        cartPrice: Int?,
        cartPositions: Int?,
        itemPrice: String?,
        itemPricePerKg: String?,
        hardTier: String?,
        softWeight: BigDecimal?,
        hardWeight: BigDecimal?,
        item: ArrayList<EcommerceItem>,
    )

    fun eraseCartCompleted(
        position: Int,
        cartPrice: Int?,
        cartPositions: Int?,
        itemPrice: String?,
        itemPricePerKg: String?,
        hardTier: String?,
        softWeight: BigDecimal?,
        hardWeight: BigDecimal?,
        item: ArrayList<EcommerceItem>,
    )

    fun completeEditing(
        position: Int,
        itemPrice: BigDecimal?,
        itemPricePerKg: BigDecimal?,
        accommodation: BigDecimal?,
        currentWeight: BigDecimal?,
        sapCode: String?,
        itemGroupRef: String?,
    )

    /**
     * source and hardTier have defaults, but softWeight and hardWeight between them do not.
     * Skipping a defaulted value forces the following required values to be named.
     */
    fun shareCartPressed(
        source: String? = null,
        softWeight: BigDecimal?,
        hardTier: String? = null,
        hardWeight: BigDecimal?,
        position: Int,
        items: ArrayList<EcommerceItem>? = null,
        itemPrice: String? = null,
        itemPricePerKg: String? = null,
        cartPrice: Int? = null,
        cartPositions: Int? = null,
    )

    /**
     * This is the same layout as shareCartPressed with withChanges in front. The same naming rule
     * applies after the defaulted source.
     */
    fun shareCartShown(
        withChanges: Boolean,
        source: String? = null,
        softWeight: BigDecimal?,
        hardTier: String? = null,
        hardWeight: BigDecimal?,
        position: Int,
        items: ArrayList<EcommerceItem>? = null,
        itemPrice: String? = null,
        itemPricePerKg: String? = null,
        cartPrice: Int? = null,
        cartPositions: Int? = null,
    )

    fun shareCartClosed(withChanges: Boolean)

    /**
     * Nothing here has a default, unlike the shown and pressed share events, so every field must
     * be supplied.
     */
    fun shareLinkToSendCartPressed(
        withChanges: Boolean,
        softWeight: BigDecimal?,
        hardTier: String?,
        hardWeight: BigDecimal?,
        position: Int,
        items: ArrayList<EcommerceItem>?,
        itemPrice: String?,
        itemPricePerKg: String?,
        cartPrice: Int?,
        cartPositions: Int?,
    )

    fun emptyShareCartShown()

    /**
     * The signature is identical to sendItemsToCartAdded. userSAP, userName, userSegment and
     * userRole are required. The registration point codes are nullable Ints.
     */
    fun sendItemsToCartShown(
        userSAP: String,
        userName: String,
        discountAmount: BigDecimal?,
        sellerFullName: String?,
        sellerRefAmount: BigDecimal?,
        goodsCount: Int,
        items: ArrayList<EcommerceItem>?,
        userSegment: String,
        userRole: String,
        authorRegistrationPointCode: Int?,
        authorRegistrationPointCityCode: Int?,
    )

    fun sendItemsToCartClosed(
        userSAP: String,
        userName: String,
    )

    fun sendItemsToCartAdded(
        userSAP: String,
        userName: String,
        discountAmount: BigDecimal?,
        sellerFullName: String?,
        sellerRefAmount: BigDecimal?,
        goodsCount: Int,
        items: ArrayList<EcommerceItem>?,
        userSegment: String,
        userRole: String,
        authorRegistrationPointCode: Int?,
        authorRegistrationPointCityCode: Int?,
    )

    /**
     * Every value except errorDesc and errorExt is required, including option.
     */
    fun errorShareCart(
        errorType: String,
        errorCode: String,
        errorDesc: String?,
        errorExt: String?,
        option: String,
    )

    /**
     * errorSource is the ErrorType enum from core log, not a String like the other error events.
     */
    fun onErrorCartEditing(
        source: String,
        analyticsParam: String?,
        editingStatus: String?,
        paymentMethod: String?,
        orderType: String?,
        orderNum: String?,
        errorSource: ErrorType,
    )

    /**
     * analyticsParam is non-null here, while onErrorCartEditing takes it as String?.
     */
    fun onErrorCartEditingPressed(
        source: String,
        analyticsParam: String,
        editingStatus: String?,
        paymentMethod: String?,
        orderType: String?,
        buttonStatus: String?,
    )

    fun onCheckoutError(
        viewSource: String,
        url: String?,
        code: String?,
        description: String?,
        eventType: String?,
        orderNum: String?,
        errorSource: ErrorType,
    )

    fun onCartError(
        send: String,
        descriptions: String?,
        param: String?,
        code: String?,
        option: String?,
        errorSource: ErrorType,
    )

    fun onCancelCoupon(
        sale: String,
        source: String,
        desc: String?,
        event: String?,
        ext: String?,
    )

    /**
     * autoApply is required but comes after the defaulted coupons. A call that omits coupons must
     * name autoApply.
     */
    fun requestCoupon(
        viewSource: CartAnalyticsSource,
        coupon: String?,
        coupons: String? = null,
        autoApply: ApplyType,
        number: String? = null,
        ostGift: String? = null,
        shopCode: String? = null,
        shopCodes: String? = null,
    )

    /**
     * Eight nullable values sit in a row, split between BigDecimal and String. Only viewSource is
     * required.
     */
    fun applyCoupon(
        discount: BigDecimal?,
        price: BigDecimal?,
        priceDiscount: BigDecimal?,
        weight: BigDecimal?,
        coupon: String?,
        coupons: String?,
        couponCode: String?,
        cartPrice: BigDecimal?,
        cartPricePerKg: BigDecimal?,
        cartPricePromo: BigDecimal?,
        viewSource: CartAnalyticsSource,
    )

    fun applyCouponAuto(autoApply: String?)

    fun applyLoyaltyPoints(points: BigDecimal?)

    fun viewPopUpCompleteWithoutCoupon(
        coupon: String?,
        orderType: String?,
    )

    fun viewCancelPopUpCompleteWithoutCoupon(
        coupon: String?,
        orderType: String?,
        orderNum: String?,
    )

    /**
     * The five onboarding editing events share this exact signature. orderNum is required and the
     * rest may be null.
     */
    fun onBoardingEditingOrderStep1Shown(
        envSource: String,
        orderNum: String,
        storeNum: String?,
        orderType: String?,
        trackerStatus: String?,
    )

    fun onBoardingEditingOrderStep2Shown(
        envSource: String,
        orderNum: String,
        storeNum: String?,
        orderType: String?,
        trackerStatus: String?,
    )

    fun onBoardingEditingOrderStep3Shown(
        envSource: String,
        orderNum: String,
        storeNum: String?,
        orderType: String?,
        trackerStatus: String?,
    )

    fun onBoardingEditingOrderSkipPressed(
        envSource: String,
        orderNum: String,
        storeNum: String?,
        orderType: String?,
        trackerStatus: String?,
    )

    fun onBoardingEditingOrderFinishedPressed(
        envSource: String,
        orderNum: String,
        storeNum: String?,
        orderType: String?,
        trackerStatus: String?,
    )

    fun thanksBannerShown(orderType: String?)

    fun courierOrderPressed(trackingType: String?)

    fun pickerOrderPressed(trackingType: String?)

    /**
     * isFinal defaults to null, so the two-argument calls still compile.
     */
    fun comingSoonPressed(
        trackingArea: String,
        editingButton: OrdersSource,
        isFinal: Boolean? = null,
    )

    fun hideOrderPressed(trackingType: String?)

    fun popUpCommentPickerAndCourierShown(envSource: CartAnalyticsSource)

    fun orderMyGoodsPressed(trackingType: String?)

    fun orderTotalPressed(trackingType: String?)

    fun deliveryAddressPressed(trackingType: String?)

    fun orderChatPressed(trackingType: String?)

    fun thanksBannerPressed(
        button: OrdersSource,
        trackingType: String? = null,
    )

    fun orderAccrualHistoryPressed(trackingType: String?)

    fun repeatOrderPressed(
        button: OrdersSource,
        trackingType: String? = null,
    )

    fun editTypeOfReplacementSuccess(
        newTypeOfReplacement: OrdersSource,
        orderType: String? = null,
        orderNum: String? = null,
    )

    fun editTypeOfReplacementPressed(
        button: OrdersSource,
        orderType: String? = null,
        orderNum: String? = null,
    )

    fun saveCommentToPickerSuccess(envSource: CartAnalyticsSource)

    fun editPickerCommentPressed(
        button: OrdersSource,
        orderType: String? = null,
        orderStatus: String? = null,
    )

    /**
     * button is the only required value. It is a String here, while several neighbouring events
     * take an OrdersSource.
     */
    fun editPaymentMethodPressed(
        button: String,
        orderType: String? = null,
        orderNum: String? = null,
        paymentType: String? = null,
        paymentStatus: String? = null,
        orderStatus: String? = null,
    )

    /**
     * The pressed, popup and sorry-popup events for payment editing share these six nullable
     * Strings in the same order.
     */
    fun cancelEditingPaymentMethodPressed(
        source: String?,
        businessEditingStatus: String?,
        maskedCard: String?,
        cardType: String?,
        orderType: String?,
        orderStatus: String?,
    )

    fun cancelEditingPaymentMethodPopup(
        source: String?,
        businessEditingStatus: String?,
        maskedCard: String?,
        cardType: String?,
        orderType: String?,
        orderStatus: String?,
    )

    fun viewSorryPopUpEditingPayment(
        source: String?,
        businessEditingStatus: String?,
        maskedCard: String?,
        cardType: String?,
        orderType: String?,
        orderStatus: String?,
    )

    /**
     * Only errorSource must be given. editingReceivingMethodAvailable is typed
     * PaymentMethodBlockReason, not Boolean like the two before it.
     */
    fun generalEditingPageShown(
        errorSource: String?,
        orderId: String? = null,
        orderType: String? = null,
        orderStatus: String? = null,
        editingPaymentMethodAvailable: String? = null,
        editingAddressAvailable: Boolean? = null,
        editingDeliveryTimeAvailable: Boolean? = null,
        editingReceivingMethodAvailable: PaymentMethodBlockReason? = null,
    )

    /**
     * orderType is the OrdersSource value and orderType1 is the optional String. Do not swap them.
     */
    fun generalEditingPagePress(
        button: String,
        orderType: OrdersSource,
        orderType1: String? = null,
        orderStatus: String? = null,
    )

    fun editAddressPressed(
        button: String,
        orderType: OrdersSource,
        deliveryTimeAvailable: Boolean? = null,
        availabilityReceiveMethods: Boolean? = null,
    )

    fun editAddressSuccess(
        button: String,
        orderType: OrdersSource,
        deliveryTimeAvailable: Boolean? = null,
        availabilityReceiveMethods: Boolean? = null,
    )

    /**
     * answer is the only required value. The error fields default to null.
     */
    fun cancelEditingPopupPressed(
        answer: CancelEditingPopupAnswer,
        errorSource: String? = null,
        businessEditingStatus: String? = null,
    )

    fun cancelEditingPressed(
        source: CancelEditingSource,
        orderType: String?,
    )

    fun finishEditingPressed(
        source: String?,
        orderType: String?,
        orderNum: String?,
    )

    fun onboardingWillBeSoonShown()

    fun onboardingQrCncShown(backward: Boolean)

    fun onboardingQrCncSkipPressed(backward: Boolean)

    fun chooseReceivingMethodPressed(
        source: String,
        businessEditingStatus: String,
    )

    /**
     * isCnc is the only non-null value.
     */
    fun pickupMyselfPressed(
        source: String?,
        storeNum: String?,
        orderType: String?,
        isCnc: Boolean,
        shipmentTimeCode: String?,
        paymentMethodAvailable: String?,
    )

    fun placeCncPressed(
        storeNum: String?,
        source: WherePlaceCncSource,
    )

    fun placeCncShown(
        storeNum: String?,
        source: WherePlaceCncSource,
        type: InfoPlaceCncType,
    )

    fun submitReplacementMethod(
        submissionSource: CartAnalyticsSource,
        outOfStockStrategy: String?,
        orderType: String?,
    )

    fun viewReplacementMethods(orderType: String?)

    fun paymentMethodSelectionError()

    fun replacementMethodPressed(outOfStockStrategy: String?)

    fun paymentMethodView(
        envSource: PaymentMethodAnalyticsSource,
        orderType: String? = null,
        simpleTypePayment: String? = null,
        paymentMethodAvailable: String? = null,
    )

    /**
     * reason defaults to null, so orderId alone is a valid call.
     */
    fun resetStateCanAcceptEarly(
        orderId: String,
        reason: ResetCanAcceptEarlyReasonType? = null,
    )

    fun cancelOrderWithReasonPressed(
        errorSource: String,
        orderId: String,
        cancellationReasonCode: String,
    )

    fun viewPopUpAssembleIncomplete()

    fun viewSorryPopUpAssembleIncomplete(
        envSource: String?,
        orderNum: String?,
        storeNum: String?,
        orderType: String?,
        trackerStatus: String?,
    )

    fun repeatGoodsOrderPressed(orderType: String? = null)

    fun cancelOrderPressed(orderType: String? = null)

    /**
     * paymentMethodAvailable is Boolean? here, while most other events take it as String?.
     * disableReason may be null when the option is enabled.
     */
    fun leaveAtDoorShown(
        analyticsSource: CartAnalyticsSource,
        address: String,
        userPhoneNumber: String,
        time: String,
        refId: String,
        editable: Boolean,
        disableReason: LeaveOrderAtDoorDisabledReason?,
        isCnc: Boolean,
        paymentMethodAvailable: Boolean? = null,
    )

    fun leaveAtDoorPressed(
        analyticsSource: CartAnalyticsSource,
        address: String,
        userPhoneNumber: String,
        time: String,
        refId: String,
        selected: Boolean,
    )

    fun infoLeaveAtDoor(
        data: String,
        address: String,
        userPhoneNumber: String,
        loyalUCode: String,
    )

    fun infoLeaveAtDoorPressed(
        analyticsSource: CartAnalyticsSource,
        address: String,
        userPhoneNumber: String,
        time: String,
        refId: String,
    )

    fun infoLeaveAtDoorClosed(
        data: String,
        address: String,
        userPhoneNumber: String,
        loyalUCode: String,
    )

    /**
     * earliestTimeModel and initiallySelected are adjacent required Booleans. Five required
     * Strings precede them.
     */
    fun withoutDoorbellShown(
        analyticsSource: CartAnalyticsSource,
        paymentInfoSource: String,
        deliveryType: String,
        orderNum: String,
        value: String,
        earliestTimeModel: Boolean,
        initiallySelected: Boolean,
    )

    fun infoWithoutDoorbell(
        data: String,
        address: String,
        userPhoneNumber: String,
    )

    fun infoWithoutDoorbellPressed(
        analyticsSource: CartAnalyticsSource,
        paymentInfoSource: String,
        deliveryType: String,
        orderNum: String,
    )

    fun infoWithoutDoorbellClosed(
        data: String,
        address: String,
        userPhoneNumber: String,
    )

    fun withoutDoorbellPressed(
        analyticsSource: CartAnalyticsSource,
        paymentInfoSource: String,
        deliveryType: String,
        orderNum: String,
        value: String,
        selected: Boolean,
    )

    /**
     * inLaw and to are adjacent required Booleans and are easy to swap positionally.
     */
    fun newUserOfferApplyPressed(
        already: String,
        source: String,
        inLaw: Boolean,
        to: Boolean,
    )

    fun couponPressed(viewSource: CartAnalyticsSource)

    fun infoAboutPromocodeShown(
        source: CartAnalyticsSource,
        promoCode: String?,
        orderId: String?,
        orderType: String?,
    )

    fun infoAboutPromocodePressed(
        source: CartAnalyticsSource,
        promoCode: String?,
        state: String?,
        orderId: String?,
        orderType: String?,
    )

    fun infoAboutPromocodeCollapse(
        source: CartAnalyticsSource,
        promoCode: String?,
        state: String?,
        orderId: String?,
        orderType: String?,
    )

    fun agreeAboutPromocodePressed(
        source: CartAnalyticsSource,
        bottomType: BottomTypeSource,
        promoCode: String?,
        orderType: String?,
    )

    fun allowPushShown()

    fun allowPushAboutPressed(address: String)

    /**
     * All five values are required Strings in a fixed order. Pass them by name.
     */
    fun allowPushClosed(
        viewSource: String,
        userPhoneNumber: String,
        buttonName: String,
        channelId: String,
        pushStatus: String,
    )

    fun allowPushResult(allowed: Boolean)

    fun canAcceptEarlyShown(
        analyticsSource: CartAnalyticsSource,
        allowed: Boolean,
    )

    fun canAcceptEarlyPressed(
        analyticsSource: CartAnalyticsSource,
        allowed: Boolean,
    )

    /**
     * onChat, onReplacePayment, onReplaceType, editEnabled and isCancellable are five adjacent
     * Booleans. Positional calls can swap them without a compile error.
     */
    fun viewOrderDetails(
        activeTips: ActiveTips?,
        status: String,
        showStoreNumber: Boolean?,
        orderNumber: String,
        orderType: String,
        courierTips: BigDecimal?,
        onChat: Boolean,
        onReplacePayment: Boolean,
        onReplaceType: Boolean,
        editEnabled: Boolean,
        isCancellable: Boolean,
        paymentMethodAvailable: PaymentMethodBlockReason?,
    )

    fun editCommentPickerSuccess(
        comment: OrdersSource,
        editingButton: String?,
        paymentMethodAvailable: String?,
    )

    /**
     * This overload is chosen by an OrdersSource first argument. It is a different event from the
     * String-first editDeliveryTimePressed above.
     */
    fun editDeliveryTimePressed(
        comment: OrdersSource,
        editingButton: String?,
        paymentMethodAvailable: String?,
    )

    fun viewOrderStatus(
        status: String,
        refDeliver: String,
        orderNumber: String,
        orderType: String,
        cancelable: Boolean,
        dropDownWindow: Boolean,
    )

    fun repeatPaymentOrderPressed(buttonSource: String)

    fun repeatPaymentPressed(
        status: OrdersSource,
        repeatTrial: String,
        errorSource: String,
    )

    fun paymentMethodPressed(buttonSource: String)

    fun viewCouponPressed(
        source: CartAnalyticsSource,
        promoPoints: Boolean,
        sber: Boolean,
    )

    /**
     * params may be null. The deliveryPriceInfoSource enum is required only on this event and on
     * infoUpSaleSkipPressed.
     */
    fun infoUpSaleShown(deliveryPriceInfoSource: DeliveryPriceInfoSource, params: DeliveryPriceInfoAnalyticParams?)

    fun upSaleShown(params: DeliveryPriceInfoAnalyticParams?)

    fun progressBarCheckoutPressed(currentScreen: CartAnalyticsSource, target: CartAnalyticsSource)

    fun infoUpSalePressed(params: DeliveryPriceInfoAnalyticParams?)

    fun deliveryPriceInfoShown(params: DeliveryPriceInfoAnalyticParams?)

    fun deliveryPriceInfoPressed(params: DeliveryPriceInfoAnalyticParams?)

    fun infoAboutPriceShown(storeNumber: String)

    fun infoAboutPricePressed(storeNumber: String)

    fun infoUpSaleSkipPressed(deliveryPriceInfoSource: DeliveryPriceInfoSource, params: DeliveryPriceInfoAnalyticParams?)

    fun aboutPickupShown(city: String, isCnc: Boolean)

    fun aboutPickupMore()

    fun aboutPickupPressed(state: String)

    fun aboutPickupClose()

    fun aboutPickupFAQPressed(state: String)

    fun unavailableProductsPopupShown(orderType: String?, orderNum: String?, orderStatus: String?, paymentMethodSuggested: String?, paymentMethodChosen: String?)

    /**
     * Every field is a nullable String, including weight and price, which are formatted before the
     * call.
     */
    fun popupLowerMinCartSizeShown(source: String?, orderType: String?, shipmentTimeCode: String?, weight: String?, price: String?, paymentMethodAvailable: String?)

    fun popupLowerMinCartSizePressed(action: String?, source: String?, orderType: String?, shipmentTimeCode: String?, weight: String?, price: String?, paymentMethodAvailable: String?)

    fun popupReceivingUnavailableShown(source: String?, orderType: String?, shipmentTimeCode: String?)

    fun popupReceivingUnavailableChangePressed(source: String?, orderType: String?, shipmentTimeCode: String?)

    fun popupReceivingUnavailableSkipPressed(source: String?, orderType: String?, shipmentTimeCode: String?)

    fun shopModeOrderUnavailablePressed()

    /**
     * In the V2 email events, orderId and orderStatus are required and non-null, so they cannot be
     * sent before an order id exists.
     */
    fun addEmailBlockShownV2(envSource: CartAnalyticsSource, orderId: String, orderStatus: String, paymentMethodAvailable: String)

    fun addEmailBlockPressedV2(envSource: CartAnalyticsSource, button: String, orderId: String, orderStatus: String)

    fun viewAddEmailV2(envSource: CartAnalyticsSource, state: String, orderId: String, orderStatus: String)

    fun saveEmailSuccessV2(envSource: CartAnalyticsSource, orderId: String, orderStatus: String, paymentMethodAvailable: String)

    /**
     * fieldId, event_desc and ec_error_code are adjacent Strings ahead of envSource. Pass them by
     * name.
     */
    fun saveEmailErrorV2(fieldId: String, event_desc: String, ec_error_code: String, envSource: CartAnalyticsSource, orderId: String, orderStatus: String)

    fun addEmailSavePressedV2(envSource: CartAnalyticsSource, state: String, orderId: String, orderStatus: String)

    fun checkoutPaymentOnboardingShown()

    fun infoSbpCheckoutShown(channel: String, state: String, orderId: String, orderType: String)

    fun bannerSbpCheckoutShown(location: CartAnalyticsSource, channel: String, state: String, orderId: String)

    fun bannerSbpCheckoutPressed(location: CartAnalyticsSource, channel: String, state: String, orderId: String)

    fun bannerSbpCheckoutClosed(location: CartAnalyticsSource, channel: String, state: String, orderId: String)

    fun badgeSbpCheckoutPressed(location: CartAnalyticsSource, isActive: Boolean, channel: String, state: String, orderId: String)

    fun checkoutPressed(paymentMethod: String?)

    /**
     * The signature is identical to closableBannerShown. The closed event instead takes a title
     * and orderId.
     */
    fun closableBannerPressed(orderPrice: Int, position: BannerSourceAnalytics, description: String?, orderId: String, isActual: Boolean)

    fun closableBannerShown(orderPrice: Int, position: BannerSourceAnalytics, description: String?, orderId: String, isActual: Boolean)

    fun closableBannerClosed(title: String, orderId: String)

    /**
     * Step 4 below has no paymentMethodAvailable, unlike the status steps around it.
     */
    fun onboardingEditingStatusOrderStep1Shown(source: String?, editingButton: String?, orderId: String?, orderType: String?, paymentMethodAvailable: String?)

    fun onboardingEditingStatusOrderStep2Shown(source: String?, editingButton: String?, orderId: String?, orderType: String?, paymentMethodAvailable: String?)

    fun onboardingEditingOrderStep4Shown(source: String?, editingButton: String?, orderId: String?, orderType: String?)

    fun onboardingEditingStatusOrderFinishPressed(source: String?, editingButton: String?, orderId: String?, orderType: String?, paymentMethodAvailable: String?)

    fun onMissionTabsClick(name: String?, eligible: String?, isLinedAccount: Boolean)
}
