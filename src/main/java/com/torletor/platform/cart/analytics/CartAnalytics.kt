/*
 * Declares the reporting calls for cart, checkout, order editing, payment, coupon, sharing and
 * onboarding events in one interface. Every function returns Unit, so a caller hands over event
 * data and gets nothing back. The interface keeps no state and imposes no call order; how an event
 * is recorded depends on the implementing class. Typed parameters such as CartAnalyticsSource and
 * CartChangePopUpShowReason get their string forms from the mapping functions in this package.
 */
package com.torletor.platform.cart.analytics

import com.lansatec.core.log.ErrorType
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import java.math.BigDecimal

/**
 * Parameter defaults written here bind every implementation. Kotlin forbids an override from
 * restating them, and a call through this type always uses these values. Where a defaulted
 * parameter sits before a required one, the default can be used only by naming the later
 * arguments.
 */
interface CartAnalytics {

    /**
     * source is free text here, unlike the many events that take a typed CartAnalyticsSource, so
     * nothing at compile time restricts its values.
     */
    fun a2cManualQtyShown(productId: String, source: String)

    fun a2cManualQtyInputPressed(productId: String)
    fun a2cManualQtySavePressed(productId: String)
    /**
     * goodsCount is a String while goodsCost is a BigDecimal, so the caller formats the count
     * itself; goodsPosition is the only Int.
     */
    fun a2cManualQtyPressed(
        goodsPosition: Int,
        goodsId: String,
        goodsName: String,
        goodsCount: String,
        goodsCost: BigDecimal,
    )

    /**
     * Only the identifier kind separates this from viewDeliveryIntervalsOrder, and both accept a
     * null source.
     */
    fun viewDeliveryIntervalsCart(cartId: String, source: ViewDeliveryIntervalsSource?)

    fun viewDeliveryIntervalsOrder(orderId: String, source: ViewDeliveryIntervalsSource?)
    /**
     * No parameter has a default, so every argument must be written out, nulls included.
     * Neighbours share types: hoursForDelivery and minutesForDelivery are both Int, and ten
     * BigDecimal values run from checkout to assemblyPrice. A positional call with two of them
     * swapped still compiles, so named arguments keep them straight. pickupMyself is Boolean? and
     * has three states, while canAcceptEarly must be true or false.
     */
    fun viewCheckout(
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
        canAcceptEarly: Boolean,
    )
    /**
     * The first binding flag is Boolean? but isSBPBindingExist is a plain Boolean, so only the
     * first can report an unknown state.
     */
    fun viewCheckoutSteps(
        source: CartAnalyticsSource?,
        hasYandexPayBinding: Boolean?,
        experiment: String?,
        userId: String?,
        isSBPBindingExist: Boolean,
        isPickupVisible: Boolean,
        isPickupChecked: Boolean,
    )

    /**
     * nextCheckoutStepPressed and backCheckoutStepPressed take only the previous source;
     * progressBarCheckoutPressed is the form that also carries the current one.
     */
    fun nextCheckoutStepPressed(previous: CartAnalyticsSource?)

    fun backCheckoutStepPressed(previous: CartAnalyticsSource?)

    fun viewCheckoutArea()

    fun agreeWithIntervalChangePressed(cartId: String)
    fun clickCheckout(
        cartId: String?,
        paySum: BigDecimal?,
        delivery: BigDecimal,
        itemsCount: Int,
        totalWeight: BigDecimal,
        paymentMethod: String?,
    )

    /**
     * Purchase data arrives bundled in CompletePurchaseAnalyticParams, unlike most events here,
     * which take loose arguments.
     */
    fun completePurchase(params: CompletePurchaseAnalyticParams)
    /**
     * items must be an ArrayList, not any List; a read-only list has to be copied first, for
     * example with ArrayList(list).
     */
    fun completePurchaseItem(
        transactionId: String,
        hubName: String?,
        musId: String?,
        cartId: String?,
        items: ArrayList<CompletePurchaseItemBatch>,
    )

    /**
     * Both parameters default to null, so errorPurchase() with no arguments is a valid call.
     */
    fun errorPurchase(currentPaymentType: String? = null, orderId: String? = null)

    fun qrShown(source: String, isQrAvailable: Boolean)

    fun qrCodePressed(source: String, isQrAvailable: Boolean)
    /**
     * numButton and increasedDemand are neighbouring Ints that a positional call can swap
     * unnoticed, and time is the only nullable argument.
     */
    fun shipmentTimePressed(
        source: ShipmentTimePressedSource,
        intervalType: String,
        time: String?,
        deliveryPrice: BigDecimal,
        numButton: Int,
        increasedDemand: Int,
    )
    /**
     * diffH is third and diffM is last, with four other arguments between them, so positional
     * callers must keep that spacing. Only source, intervalStart and intervalEnd may be null.
     */
    fun submitShippingTime(
        source: CartAnalyticsSource?,
        orderId: String,
        diffH: Int,
        deliveryPrice: BigDecimal,
        intervalType: String,
        intervalStart: String?,
        intervalEnd: String?,
        diffM: Int,
    )

    fun onboardingShareCartShown(cartId: String?)

    fun saveCommentToCourierSuccess(step: CartAnalyticsSource?)

    /**
     * This is one of two editDeliveryTimePressed overloads. This one starts with orderId: String
     * and an OrderCancelEditAnalyticsSource, while the other starts with an OrdersSource, so in
     * positional calls the type of the first argument picks the overload.
     */
    fun editDeliveryTimePressed(
        orderId: String,
        source: OrderCancelEditAnalyticsSource,
        paymentType: String?,
    )
    /**
     * editPrice is required yet follows three defaulted parameters, so a caller who skips action,
     * serviceName or comment must pass editPrice by name.
     */
    fun editDeliveryTimeSuccess(
        cartId: String,
        source: OrdersSource?,
        orderId: String?,
        action: String? = null,
        serviceName: String? = null,
        comment: String? = null,
        editPrice: String,
    )

    fun popUpTotalOrder(orderId: String)
    fun popUpAboutOrderShown(
        orderId: String,
        orderType: String,
        isContextCancel: Boolean,
    )

    fun popUpCancelOrder(orderId: String)

    fun popUpCheckOrder(orderId: String)

    fun popUpCommentCancelOrder(orderId: String, orderType: String?)

    fun orderDetailsCopyId(cartId: String?)

    fun orderCheckPressed(cartId: String)

    /**
     * This is one of two editOrderPressed overloads. A call with an OrderCancelEditAnalyticsSource
     * lands here and may omit paymentType; a call with an OrdersSource must also supply the
     * deliveryType of the other overload.
     */
    fun editOrderPressed(
        orderId: String,
        source: OrderCancelEditAnalyticsSource,
        paymentType: String? = null,
    )

    fun editOrderPressed(
        source: OrdersSource,
        orderId: String,
        deliveryType: String,
    )
    /**
     * Every argument is nullable and none has a default, so all five must be written out, null
     * included.
     */
    fun orderDetailPressed(
        userId: String?,
        orderId: String?,
        cartId: String?,
        orderRawCode: String?,
        orderRawTitle: String?,
    )

    fun viewGoodsOrderDetails(orderGoodsDefinition: String)

    /**
     * popUpCartChangeShown and popUpCartChangeClosed share one signature; the reason enum has a
     * string form in CartChangePopUpShowReason.toAnalyticsNaming.
     */
    fun popUpCartChangeShown(source: CartAnalyticsSource?, trigger: CartChangePopUpShowReason?)
    /**
     * Here the same enum is named reason rather than trigger, which matters to callers that use
     * named arguments.
     */
    fun popUpCartChangePressed(
        orderId: String?,
        source: CartAnalyticsSource?,
        reason: CartChangePopUpShowReason?,
        action: CartChangedPopUpButtonType?,
    )

    fun popUpCartChangeClosed(source: CartAnalyticsSource?, trigger: CartChangePopUpShowReason?)
    /**
     * Only source lacks a default, and skuSize and sum arrive as text, not numbers.
     */
    fun errorViewRecommendations(
        source: RecommendationsShowSource?,
        cartId: String? = null,
        orderId: String? = null,
        cartStatus: String? = null,
        skuSize: String? = null,
        sum: String? = null,
        deliveryIntervalType: String? = null,
    )

    fun viewRecommendations(
        source: RecommendationsShowSource?,
        cartId: String? = null,
        orderId: String? = null,
    )
    /**
     * Nine nullable String parameters run side by side from cartId to metadata, and source and
     * recommendationSource share a type, so swapping two positional arguments still compiles.
     * productId and isAvailable are the only non-null parameters.
     */
    fun viewItem(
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
        isAvailable: Boolean,
    )
    /**
     * latitude is the only required parameter and comes second, after the defaulted fullAddress. A
     * call with a single positional value fills fullAddress and fails to compile, so pass latitude
     * by name.
     */
    fun popupIntervalChangePressed(
        fullAddress: String? = null,
        latitude: String,
        cartId: String? = null,
        orderId: String? = null,
        intervalType: String? = null,
        skuSize: BigDecimal? = null,
        weight: BigDecimal? = null,
    )

    fun viewPopupIntervalChange(
        deliveryInterval: String,
        dayOfWeekInterval: String,
        cartId: String?,
        deliveryDate: String?,
        oldPrice: BigDecimal?,
        currentPrice: BigDecimal?,
    )

    fun addNewYapayAccountPressed(
        paymentSource: PaymentMethodAnalyticsSource?,
        userId: String?,
        deliveryType: String?,
        marketAlias: String?,
        marketTitle: String?,
        cartId: String?,
        orderId: String?,
    )

    fun addNewPaymentTypePressed(source: PaymentMethodAnalyticsSource?, orderId: String?)

    /**
     * choosePaymentMethod requires all four arguments, while paymentTypeChange defaults every
     * parameter but source and adds cartId.
     */
    fun choosePaymentMethod(
        source: PaymentMethodAnalyticsSource?,
        previousPaymentType: String?,
        newPaymentType: String?,
        orderId: String?,
    )

    fun paymentTypeChange(
        source: PaymentMethodAnalyticsSource?,
        previousPaymentType: String? = null,
        newPaymentType: String? = null,
        orderId: String? = null,
        cartId: String? = null,
    )
    /**
     * The before value is named paymentTypeBefore and the after value paymentMethodAfter;
     * named-argument callers must use these exact spellings.
     */
    fun removePaymentMethod(
        paymentType: String?,
        source: PaymentMethodAnalyticsSource?,
        paymentTypeBefore: String?,
        paymentMethodAfter: String?,
        cartId: String?,
        orderId: String?,
    )

    fun addNewCardPressed(
        paymentSource: PaymentMethodAnalyticsSource?,
        cartId: String?,
        orderId: String?,
    )

    /**
     * analytic defaults to null but sits before the required source, so leaving it out means
     * naming source, orderId and cartId.
     */
    fun addNewPaymentMethodSuccess(
        analytic: PaymentTypeAnalytic? = null,
        source: PaymentMethodAnalyticsSource,
        orderId: String?,
        cartId: String?,
    )

    /**
     * errorSource and errorType are required and non-null, while the messages and identifiers
     * default to null. Because the defaulted analytic comes first, named arguments are the
     * practical way to call this.
     */
    fun addNewPaymentMethodError(
        analytic: PaymentTypeAnalytic? = null,
        source: PaymentMethodAnalyticsSource,
        orderId: String?,
        errorMessage: String? = null,
        errorDescription: String? = null,
        errorSource: PaymentBindingErrorSource,
        errorType: PaymentBindingErrorType,
        buyerId: String? = null,
        cartId: String? = null,
        receivingMethod: String? = null,
    )

    fun addNewSbpAccountPressed()

    fun sdk3dsFormLoad(loadTimeMs: Long, orderId: String)

    fun userReturnBySbpSuccessUrl()

    /**
     * Only error is required, so errorPayment(message) is valid. type is an OrderStatusCode, and
     * errorSource reuses the PaymentBindingErrorSource type of addNewPaymentMethodError.
     */
    fun errorPayment(
        error: String,
        type: OrderStatusCode? = null,
        paymentType: String? = null,
        errorCode: String? = null,
        errorSource: PaymentBindingErrorSource? = null,
    )

    /**
     * Every argument is a nullable String, applePay and googlePay included, so any flag must be
     * turned into text before the call.
     */
    fun editingPaymentMethodSuccess(
        analytic: String?,
        source: String?,
        applePay: String?,
        googlePay: String?,
        yaPayUuid: String?,
        cartId: String?,
        orderId: String?,
    )

    fun editingErrorPressed(
        source: String?,
        orderId: String,
        cartId: String?,
        paymentType: String,
    )

    fun errorAddToCart()
    /**
     * couponCode must be an ArrayList or null, while appliedCoupons is a non-null List, so with no
     * coupons applied an empty list must be passed. Across twenty-five positional parameters,
     * several adjacent BigDecimal? and Int values can be swapped without a compile error; naming
     * the arguments avoids that.
     */
    fun viewCart(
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
        pickupStoresCount: Boolean?,
    )

    /**
     * These are five required Booleans in a row, and a positional call with two of them swapped
     * compiles, so named arguments are the reliable form.
     */
    fun viewAddressAndDeliveryIntervals(
        hasFlat: Boolean,
        hasIntercom: Boolean,
        hasEntrance: Boolean,
        hasFloor: Boolean,
        isPrivateHouse: Boolean,
    )

    fun catalogPressed()

    fun limitHintShown()
    fun cartEditModeShown(
        sku: Int,
        price: BigDecimal?,
        productPackPrice: BigDecimal?,
        weight: BigDecimal?,
        units: BigDecimal?,
        unit: String,
        productCategory: String?,
        productState: String,
    )
    /**
     * products accepts any List<String>? here, while eraseCartCompleted wants an
     * ArrayList<String>? for clearedProducts, so the same list may need copying between the two
     * calls.
     */
    fun eraseCartPressed(
        sku: Int,
        cartVersion: Int?,
        clientOrdersSize: Int?,
        cartId: String?,
        cartSource: String?,
        cartStatus: String?,
        cartPrice: BigDecimal?,
        earlyPaymentDiscount: BigDecimal?,
        products: List<String>?,
    )

    /**
     * The deleted-item totals mix types: totalDeletedItems and the in-stock count are String?,
     * while the out-of-stock count is BigDecimal?.
     */
    fun eraseCartCompleted(
        sku: Int,
        cartVersion: Int?,
        clientOrdersSize: Int?,
        cartId: String?,
        totalDeletedItems: String?,
        totalDeletedItensInStockCount: String?,
        totalDeletedItensOutOfStockCount: BigDecimal?,
        totalItensPrice: BigDecimal?,
        clearedProducts: ArrayList<String>?,
    )

    /**
     * editedGoodsCount is the only non-null argument; the amounts, weight and identifiers may all
     * be null.
     */
    fun completeEditing(
        editedGoodsCount: Int,
        amountTotalOld: BigDecimal?,
        amountTotalNew: BigDecimal?,
        amountTransactionTotalNew: BigDecimal?,
        weightNew: BigDecimal?,
        orderId: String?,
        deliveryType: String?,
    )
    /**
     * shareCartPressed, shareCartShown and shareLinkToSendCartPressed carry nearly the same cart
     * fields. shareCartShown adds showPid first and shareLinkToSendCartPressed drops cartId, so
     * argument positions differ between them.
     */
    fun shareCartPressed(
        cartId: String?,
        cartPrice: BigDecimal?,
        cartSource: String?,
        earlyPaymentDiscount: BigDecimal?,
        cartSkuSize: Int,
        products: List<String>?,
        cartStatus: String?,
        earlyPaymentDiscountValue: String?,
        cartVersion: Int?,
        clientOrdersSize: Int?,
    )
    fun shareCartShown(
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
        clientOrdersSize: Int?,
    )

    fun shareCartClosed(isQrShown: Boolean)

    fun shareLinkToSendCartPressed(
        showPid: Boolean,
        cartPrice: BigDecimal?,
        cartSource: String?,
        earlyPaymentDiscount: BigDecimal?,
        cartSkuSize: Int,
        products: List<String>?,
        cartStatus: String?,
        earlyPaymentDiscountValue: String?,
        cartVersion: Int?,
        clientOrdersSize: Int?,
    )

    fun emptyShareCartShown()
    /**
     * sendItemsToCartShown and sendItemsToCartAdded take identical parameter lists, so one set of
     * computed values can feed both.
     */
    fun sendItemsToCartShown(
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
        clientOrdersSize: Int?,
    )

    fun sendItemsToCartClosed(atiId: String?, shareId: String?)

    fun sendItemsToCartAdded(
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
        clientOrdersSize: Int?,
    )
    fun errorShareCart(
        source: String?,
        errorType: String?,
        cartId: String?,
        errorDescription: String?,
        errorMessage: String?,
    )
    /**
     * description and uid are the only parameters without defaults and sit third and sixth, so
     * skipping message or name means naming them.
     */
    fun onErrorCartEditing(
        message: String? = null,
        name: String? = null,
        description: String,
        price: String? = null,
        id: String? = null,
        uid: String,
        type: ErrorType? = null,
    )
    fun onErrorCartEditingPressed(
        cartId: String?,
        orderId: String?,
        message: String,
        name: String,
        description: String,
        errorCode: String?,
    )

    /**
     * errorType is nullable but has no default, so every call must pass it, null included;
     * receivingMethod is the other required argument.
     */
    fun onCheckoutError(
        errorMessage: String? = null,
        errorDescription: String? = null,
        receivingMethod: String,
        cartId: String? = null,
        buyerId: String? = null,
        source: String? = null,
        errorType: ErrorType?,
    )

    /**
     * Unlike onCheckoutError, every text argument here is non-null and required.
     */
    fun onCartError(
        errorMessage: String,
        errorDescription: String,
        receivingMethod: String,
        cartId: String,
        buyerId: String,
        errorType: ErrorType?,
    )

    /**
     * All five parameters default to null, so onCancelCoupon() is valid.
     */
    fun onCancelCoupon(
        source: String? = null,
        discountStatus: String? = null,
        receivingMethod: String? = null,
        cartId: String? = null,
        buyerId: String? = null,
    )
    /**
     * type, an ApplyType, is the only required argument, so callers that leave out source,
     * serialNumber or couponCode must name it.
     */
    fun requestCoupon(
        source: CartAnalyticsSource? = null,
        serialNumber: String? = null,
        couponCode: String? = null,
        type: ApplyType,
        cartId: String? = null,
        orderId: String? = null,
        orderType: String? = null,
        orderVersion: String? = null,
    )
    /**
     * Every parameter defaults to null, and type here is a CartAnalyticsSource, not the ApplyType
     * used by requestCoupon.
     */
    fun applyCoupon(
        priceWithoutDiscount: BigDecimal? = null,
        couponDiscountPrice: BigDecimal? = null,
        cartFinalPrice: BigDecimal? = null,
        deliveryPrice: BigDecimal? = null,
        couponCode: String? = null,
        cartId: String? = null,
        orderId: String? = null,
        cartSize: BigDecimal? = null,
        skuSize: BigDecimal? = null,
        stamps: BigDecimal? = null,
        type: CartAnalyticsSource? = null,
    )

    fun applyCouponAuto(promocode: String)

    fun applyLoyaltyPoints(points: BigDecimal?)

    fun viewPopUpCompleteWithoutCoupon(cartId: String?, orderId: String?)

    fun viewCancelPopUpCompleteWithoutCoupon(
        cartId: String,
        orderId: String?,
        action: String?,
    )
    /**
     * In step 1 cartId defaults to null; in steps 2 and 3 and in the skip and finish events it has
     * no default and must be passed. In each of them usedPoints, calculatedBalance and accessed
     * are required Strings behind the defaulted buyerId, so a call that omits buyerId has to name
     * them.
     */
    fun onBoardingEditingOrderStep1Shown(
        cartId: String? = null,
        buyerId: String? = null,
        usedPoints: String,
        calculatedBalance: String,
        accessed: String,
    )

    fun onBoardingEditingOrderStep2Shown(
        cartId: String?,
        buyerId: String? = null,
        usedPoints: String,
        calculatedBalance: String,
        accessed: String,
    )

    fun onBoardingEditingOrderStep3Shown(
        cartId: String?,
        buyerId: String? = null,
        usedPoints: String,
        calculatedBalance: String,
        accessed: String,
    )

    fun onBoardingEditingOrderSkipPressed(
        cartId: String?,
        buyerId: String? = null,
        usedPoints: String,
        calculatedBalance: String,
        accessed: String,
    )

    fun onBoardingEditingOrderFinishedPressed(
        cartId: String?,
        buyerId: String? = null,
        usedPoints: String,
        calculatedBalance: String,
        accessed: String,
    )

    fun thanksBannerShown(orderId: String?)

    fun courierOrderPressed(orderId: String)

    fun pickerOrderPressed(orderId: String)
    fun comingSoonPressed(
        orderId: String,
        source: OrdersSource?,
        isFreeRefuseAvailable: Boolean?,
    )

    fun hideOrderPressed(orderId: String?)

    fun popUpCommentPickerAndCourierShown(source: CartAnalyticsSource?)

    fun orderMyGoodsPressed(cartId: String)

    fun orderTotalPressed(orderId: String)

    fun deliveryAddressPressed(cartId: String)

    fun orderChatPressed(cartId: String)

    fun thanksBannerPressed(source: OrdersSource?, orderId: String)

    fun orderAccrualHistoryPressed(cartId: String)

    fun repeatOrderPressed(source: OrdersSource?, orderId: String)

    /**
     * orderId defaults to null here, while editTypeOfReplacementPressed requires it (as a nullable
     * value) and defaults source instead.
     */
    fun editTypeOfReplacementSuccess(
        source: OrdersSource?,
        typeOfReplacement: String,
        orderId: String? = null,
    )

    fun editTypeOfReplacementPressed(
        source: OrdersSource? = null,
        orderType: String,
        orderId: String?,
    )

    fun saveCommentToPickerSuccess(source: CartAnalyticsSource? = null)

    /**
     * orderId is required but follows the defaulted source, so it is passed by name whenever
     * source is omitted.
     */
    fun editPickerCommentPressed(
        source: OrdersSource? = null,
        orderId: String,
        cartId: String? = null,
        orderType: String? = null,
    )
    /**
     * userId is a non-null String here, while cancelEditingPaymentMethodPressed and
     * cancelEditingPaymentMethodPopup accept null.
     */
    fun editPaymentMethodPressed(
        userId: String,
        receivingMethod: String? = null,
        deliveryType: String?,
        paymentMethod: String? = null,
        cartId: String?,
        orderId: String? = null,
    )

    fun cancelEditingPaymentMethodPressed(
        userId: String?,
        deliveryType: String?,
        counter: String?,
        paymentType: String,
        cartId: String?,
        orderId: String?,
    )

    fun cancelEditingPaymentMethodPopup(
        userId: String?,
        deliveryType: String?,
        counter: String?,
        answer: String?,
        cartId: String?,
        orderId: String?,
    )

    fun viewSorryPopUpEditingPayment(
        paymentType: String?,
        sku: String?,
        source: String?,
        applePay: String?,
        googlePay: String?,
        newType: String?,
    )
    fun generalEditingPageShown(
        userId: String?,
        orderId: String?,
        cartId: String?,
        receivingMethod: String?,
        deliveryType: String?,
        paymentMethodBlocked: Boolean?,
        addressBlockReason: Boolean?,
        paymentMethodBlockReason: PaymentMethodBlockReason?,
    )
    fun generalEditingPagePress(
        cartId: String,
        source: OrdersSource,
        orderId: String?,
        orderType: String? = null,
    )

    /**
     * The third parameter is dontCallDoor here but dontCallMeBack in editAddressSuccess, so
     * named-argument callers must match each spelling.
     */
    fun editAddressPressed(
        orderId: String,
        source: OrdersSource,
        dontCallDoor: Boolean? = null,
        leaveOrderAtDoor: Boolean? = null,
    )

    fun editAddressSuccess(
        orderId: String,
        source: OrdersSource,
        dontCallMeBack: Boolean? = null,
        leaveOrderAtDoor: Boolean? = null,
    )

    fun cancelEditingPopupPressed(
        answer: CancelEditingPopupAnswer,
        cartId: String,
        orderId: String,
    )

    fun cancelEditingPressed(source: CancelEditingSource, cartId: String)

    fun finishEditingPressed(
        orderId: String,
        useSavedAddress: String?,
        deliveryType: String,
    )

    fun onboardingWillBeSoonShown()

    fun onboardingQrCncShown(isQrAvailable: Boolean)

    fun onboardingQrCncSkipPressed(isQrAvailable: Boolean)

    fun chooseReceivingMethodPressed(cartNumber: String, transitionPlace: String?)
    /**
     * turnOnOff is the only Boolean and is required, and cartId is the only non-null String.
     */
    fun pickupMyselfPressed(
        cartId: String,
        deliverySelection: String?,
        cartType: String?,
        marketAlias: String?,
        turnOnOff: Boolean,
        userId: String?,
    )

    fun placeCncPressed(orderId: String, source: WherePlaceCncSource?)

    /**
     * placeCncShown requires a non-null WherePlaceCncSource named analyticsSource, while
     * placeCncPressed takes a nullable one called source.
     */
    fun placeCncShown(
        orderId: String,
        analyticsSource: WherePlaceCncSource,
        infoPlaceCncType: InfoPlaceCncType?,
    )

    /**
     * source is non-null here, unlike most events that take a CartAnalyticsSource?.
     */
    fun submitReplacementMethod(
        source: CartAnalyticsSource,
        replacement: String?,
        orderId: String?,
    )

    fun viewReplacementMethods(orderId: String)

    fun paymentMethodSelectionError()

    fun replacementMethodPressed(orderId: String)

    fun paymentMethodView(
        paymentMethodAnalyticsSource: PaymentMethodAnalyticsSource,
        cartId: String?,
        orderId: String?,
        code: String,
    )
    /**
     * reason has no default and follows the defaulted cartId, so resetStateCanAcceptEarly(reason =
     * ...) is the short form.
     */
    fun resetStateCanAcceptEarly(cartId: String? = null, reason: ResetCanAcceptEarlyReasonType)

    fun cancelOrderWithReasonPressed(
        orderId: String,
        reasonId: String?,
        reasonText: String?,
    )

    fun viewPopUpAssembleIncomplete()

    fun viewSorryPopUpAssembleIncomplete(
        paymentType: String?,
        cartSize: String?,
        minCartSize: String?,
        paymentMethod: String?,
        minimumTerminalCost: String?,
    )

    fun repeatGoodsOrderPressed(cartId: String)

    fun cancelOrderPressed(orderId: String)
    /**
     * disabledReason is a non-null LeaveOrderAtDoorDisabledReason, so a value is required even
     * when isEnabled is true. orderId has no default despite being nullable, while cartId,
     * personalCartId and featureNew do.
     */
    fun leaveAtDoorShown(
        source: CartAnalyticsSource,
        deliveryType: String,
        personalCartId: String? = null,
        cartId: String? = null,
        orderId: String?,
        isEnabled: Boolean,
        disabledReason: LeaveOrderAtDoorDisabledReason,
        isChecked: Boolean,
        featureNew: Boolean? = null,
    )

    /**
     * The leave-at-door and without-doorbell events place orderId, required though nullable,
     * between the defaulted cartId and personalCartId; named arguments avoid shuffling positions.
     */
    fun leaveAtDoorPressed(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String? = null,
        orderId: String?,
        personalCartId: String? = null,
        isChecked: Boolean,
    )

    fun infoLeaveAtDoor(
        deliveryType: String,
        cartId: String? = null,
        orderId: String?,
        personalCartId: String? = null,
    )

    fun infoLeaveAtDoorPressed(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String? = null,
        orderId: String?,
        personalCartId: String? = null,
    )

    fun infoLeaveAtDoorClosed(
        deliveryType: String,
        cartId: String? = null,
        orderId: String?,
        personalCartId: String? = null,
    )
    fun withoutDoorbellShown(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String? = null,
        orderId: String?,
        personalCartId: String? = null,
        isEnabled: Boolean,
        isChecked: Boolean,
    )

    /**
     * The infoWithoutDoorbell events take deliveryChoice and userLogin instead of the deliveryType
     * and cart fields of their siblings.
     */
    fun infoWithoutDoorbell(deliveryChoice: String, userLogin: String?, orderId: String?)

    fun infoWithoutDoorbellPressed(
        source: CartAnalyticsSource?,
        deliveryChoice: String,
        userLogin: String?,
        orderId: String?,
    )

    fun infoWithoutDoorbellClosed(
        deliveryChoice: String,
        userLogin: String?,
        orderId: String?,
    )

    fun withoutDoorbellPressed(
        source: CartAnalyticsSource?,
        deliveryType: String,
        cartId: String? = null,
        orderId: String?,
        personalCartId: String? = null,
        isChecked: Boolean,
    )
    fun newUserOfferApplyPressed(
        cartId: String?,
        orderId: String?,
        isPopUpSeen: Boolean,
        isTechnicalOrder: Boolean,
    )

    fun couponPressed(source: CartAnalyticsSource?)

    /**
     * Only source is required; cartId shares a line with priceChanged but is an ordinary defaulted
     * parameter.
     */
    fun infoAboutPromocodeShown(
        source: CartAnalyticsSource?,
        buttonText: String? = null,
        bottomsheetResult: String? = null,
        priceChanged: String? = null,        cartId: String? = null,
        deliveryMethod: String? = null,
        couponType: String? = null,
        userId: String? = null,
    )

    fun infoAboutPromocodePressed(
        source: CartAnalyticsSource?,
        promocodeNotApplicable: String,
        buttonText: String? = null,
        bottomsheetResult: String? = null,
        priceChanged: String? = null,
    )

    /**
     * This takes the same parameters as infoAboutPromocodePressed, but none has a default here, so
     * all five must be passed.
     */
    fun infoAboutPromocodeCollapse(
        source: CartAnalyticsSource?,
        promocodeNotApplicable: String,
        buttonText: String?,
        bottomsheetResult: String?,
        priceChanged: String?,
    )

    /**
     * cartId is required yet comes after two defaulted parameters, so it is usually passed by
     * name.
     */
    fun agreeAboutPromocodePressed(
        source: CartAnalyticsSource?,
        buttonName: BottomTypeSource? = null,
        deliveryMethod: String? = null,
        cartId: String?,
    )

    fun allowPushShown()

    fun allowPushAboutPressed(type: String?)

    /**
     * All five arguments are non-null Strings, so any missing value must be replaced before the
     * call.
     */
    fun allowPushClosed(
        cartId: String,
        hubName: String,
        receivingMethod: String,
        mission: String,
        buyerId: String,
    )

    fun allowPushResult(success: Boolean)

    fun canAcceptEarlyShown(source: CartAnalyticsSource?, currentCanAcceptEarly: Boolean)

    fun canAcceptEarlyPressed(source: CartAnalyticsSource?, isEnabled: Boolean)
    /**
     * orderState and five Booleans are required, and the Booleans from reviewEnable to orderRefuse
     * sit in a row where positional swaps still compile; isDelivery alone is Boolean?.
     */
    fun viewOrderDetails(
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
        paymentMethodBlockReason: PaymentMethodBlockReason?,
    )

    fun editCommentPickerSuccess(
        source: OrdersSource?,
        orderId: String,
        typeOrder: String? = null,
    )

    fun editDeliveryTimePressed(
        source: OrdersSource,
        orderId: String,
        deliveryType: String?,
    )

    /**
     * isQrShown and isQrAvailable are neighbouring required Booleans, and orderType alone may be
     * null.
     */
    fun viewOrderStatus(
        orderId: String,
        orderStateCode: String,
        orderStateDescription: String,
        orderType: String?,
        isQrShown: Boolean,
        isQrAvailable: Boolean,
    )

    fun repeatPaymentOrderPressed(orderId: String?)

    fun repeatPaymentPressed(
        source: OrdersSource?,
        orderId: String,
        cartId: String? = null,
    )

    fun paymentMethodPressed(cartId: String)

    fun viewCouponPressed(
        source: CartAnalyticsSource?,
        sentEnabled: Boolean,
        apply: Boolean,
    )
    /**
     * infoUpSaleShown and infoUpSaleSkipPressed take a DeliveryPriceInfoSource plus the parameter
     * object, whereas the other up-sale and delivery-price events take only the object.
     */
    fun infoUpSaleShown(
        source: DeliveryPriceInfoSource,
        parameters: DeliveryPriceInfoAnalyticParams,
    )

    fun upSaleShown(data: DeliveryPriceInfoAnalyticParams)

    fun progressBarCheckoutPressed(previous: CartAnalyticsSource?, current: CartAnalyticsSource?)

    fun infoUpSalePressed(data: DeliveryPriceInfoAnalyticParams)

    fun deliveryPriceInfoShown(data: DeliveryPriceInfoAnalyticParams)

    fun deliveryPriceInfoPressed(data: DeliveryPriceInfoAnalyticParams)

    fun infoAboutPriceShown(cartId: String?)

    fun infoAboutPricePressed(cartId: String?)

    fun infoUpSaleSkipPressed(
        source: DeliveryPriceInfoSource,
        parameters: DeliveryPriceInfoAnalyticParams,
    )

    fun aboutPickupShown(orderId: String, cncShown: Boolean)

    fun aboutPickupMore()

    fun aboutPickupPressed(productId: String?)

    fun aboutPickupClose()

    fun aboutPickupFAQPressed(productItems: String)

    /**
     * pavCode and pavUserId are required, while pavOrderId, deliveryType and screen may be null.
     */
    fun unavailableProductsPopupShown(
        deliveryType: String?,
        pavCode: String,
        pavOrderId: String?,
        pavUserId: String,
        screen: String?,
    )
    fun popupLowerMinCartSizeShown(
        cartId: String,
        deliverySelection: String?,
        cartType: String?,
        marketAlias: String?,
        userId: String?,
        checkoutStep: String?,
    )

    /**
     * This matches popupLowerMinCartSizeShown with button appended at the end.
     */
    fun popupLowerMinCartSizePressed(
        cartId: String,
        deliverySelection: String?,
        cartType: String?,
        marketAlias: String?,
        userId: String?,
        checkoutStep: String?,
        button: String?,
    )

    fun popupReceivingUnavailableShown(
        receivingMethod: String?,
        buyerId: String?,
        cartId: String,
    )

    fun popupReceivingUnavailableChangePressed(
        receivingMethod: String?,
        buyerId: String?,
        cartId: String,
    )

    fun popupReceivingUnavailableSkipPressed(
        receivingMethod: String?,
        buyerId: String?,
        cartId: String,
    )

    fun shopModeOrderUnavailablePressed()
    fun addEmailBlockShownV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?,
    )

    fun addEmailBlockPressedV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?,
    )

    fun viewAddEmailV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?,
    )

    fun saveEmailSuccessV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?,
    )
    /**
     * Unlike the other email V2 events, source comes fourth rather than first, so positional calls
     * copied from a sibling put arguments in the wrong slots.
     */
    fun saveEmailErrorV2(
        deliveryType: String,
        customerId: String?,
        orderNumber: String?,
        source: CartAnalyticsSource?,
        whatHappen: String?,
        reason: String?,
    )

    fun addEmailSavePressedV2(
        source: CartAnalyticsSource?,
        deliveryType: String,
        customerId: String?,
        orderNumber: String?,
    )

    fun checkoutPaymentOnboardingShown()

    /**
     * type defaults to null ahead of the required deliveryType and userId; the banner and badge
     * events use a step parameter in that first slot instead.
     */
    fun infoSbpCheckoutShown(
        type: String? = null,
        deliveryType: String,
        userId: String?,
        productGroup: String? = null,
    )

    fun bannerSbpCheckoutShown(
        step: CartAnalyticsSource? = null,
        deliveryType: String,
        userId: String?,
        productGroup: String? = null,
    )

    fun bannerSbpCheckoutPressed(
        step: CartAnalyticsSource? = null,
        deliveryType: String,
        userId: String?,
        productGroup: String? = null,
    )

    fun bannerSbpCheckoutClosed(
        step: CartAnalyticsSource? = null,
        deliveryType: String,
        userId: String?,
        productGroup: String? = null,
    )

    /**
     * hasSbp is required and sits second, between step and deliveryType.
     */
    fun badgeSbpCheckoutPressed(
        step: CartAnalyticsSource? = null,
        hasSbp: Boolean,
        deliveryType: String,
        userId: String?,
        productGroup: String? = null,
    )

    fun checkoutPressed(cartId: String?)
    /**
     * id is an Int here and in closableBannerShown, while closableBannerClosed takes id as a
     * String.
     */
    fun closableBannerPressed(
        id: Int,
        bannerSource: BannerSourceAnalytics,
        bannerId: String,
        name: String,
        isClosable: Boolean,
    )

    fun closableBannerShown(
        id: Int,
        bannerSource: BannerSourceAnalytics,
        bannerId: String,
        name: String,
        isClosable: Boolean,
    )

    fun closableBannerClosed(id: String, name: String)
    fun onboardingEditingStatusOrderStep1Shown(
        cartId: String?,
        userId: String?,
        orderId: String,
        receiveType: String?,
        orderType: String?,
    )

    fun onboardingEditingStatusOrderStep2Shown(
        cartId: String?,
        userId: String?,
        orderId: String,
        receiveType: String?,
        orderType: String?,
    )

    /**
     * Step 4 takes a nullable orderId and a receivingMethod, whereas the status-order onboarding
     * events require orderId and use receiveType and orderType.
     */
    fun onboardingEditingOrderStep4Shown(
        cartId: String?,
        orderId: String?,
        userId: String?,
        receivingMethod: String?,
    )

    fun onboardingEditingStatusOrderFinishPressed(
        cartId: String?,
        userId: String?,
        orderId: String,
        receiveType: String?,
        orderType: String?,
    )

    /**
     * isOnboardingPassed is required after the defaulted hubName, so omitting hubName means naming
     * it.
     */
    fun onMissionTabsClick(
        missionName: String,
        hubName: String? = null,
        isOnboardingPassed: Boolean,
    )
}
