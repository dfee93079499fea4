/*
 * Maps each application type to a fixed cart configuration through one exhaustive when expression,
 * building a fresh CartBrandConfig on every call with no shared state. The branches differ only in
 * the flags, URL scheme and bucket they pass. Any defaulted flag a branch omits takes the data
 * class default, so an omitted flag can silently differ from a neighbouring branch that sets it.
 * The JvmName annotation makes the JVM facade class CartBrandConfigKt instead of
 * CartBrandConfigKtKt, which Kotlin would otherwise derive from this file name.
 */
@file:JvmName("CartBrandConfigKt")

package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

/**
 * The when has no else branch, so it must name every ApplicationType constant, and adding a
 * constant stops compilation until a branch is written here. Being internal, the function is
 * visible only within its module. Each call constructs a new instance, so callers comparing
 * results should rely on data class equals rather than identity.
 */
internal fun resolveCartBrandConfig(type: ApplicationType): CartBrandConfig = when (type) {
    // The most permissive branch: every required flag is true and all URLs use the brandone
    // scheme. It also turns on the defaulted mascot, forgotten-items, offline-channel and
    // email-collect flags. The similar-products button and interval tabs keep their default of
    // true, and the skeleton, reserve-refresh and cancel API v2 flags keep their default of false.
    ApplicationType.LENTA -> CartBrandConfig(
        supportsLoyaltyPoints = true,
        supportsStoresFeatureInOrdersHistory = true,
        supportsAvailableDiscountsCard = true,
        paymentCancelUrl = "brandone://paymentCancel",
        paymentSuccessUrl = "brandone://paymentSuccess",
        sbpSuccessBaseUrl = "brandone://sbpreturn",
        paymentsBaseUrl = "brandone://payments",
        supportsYandexPay = true,
        supportsOrderEditing = true,
        supportsOrderCreatedActionBanner = true,
        supportsOrderStatusAllowPushBottomSheet = true,
        supportsCanAcceptEarlyOption = true,
        supportsDontCallDoorOption = true,
        supportsLeaveOrderAtDoorOption = true,
        supportsOrderCancellationReasonExp = true,
        highlightPromocodeShowMascot = true,
        supportsForgottenItemsOnCheckout = true,
        supportsOfflineShopChannel = true,
        supportsCheckoutEmailCollectExperiment = true,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.LO,
        supportsNoProductActionSelection = true,
        supportsPickerComment = true,
        supportsCheckoutSettingsStep = true,
    )

    // Differs from the branch above in four ways: it uses the brandtwo URL scheme, turns off the
    // pay flag and the cancellation-reason experiment, and omits highlightPromocodeShowMascot,
    // which therefore falls back to false.
    ApplicationType.UTKONOS -> CartBrandConfig(
        supportsLoyaltyPoints = true,
        supportsStoresFeatureInOrdersHistory = true,
        supportsAvailableDiscountsCard = true,
        paymentCancelUrl = "brandtwo://paymentCancel",
        paymentSuccessUrl = "brandtwo://paymentSuccess",
        sbpSuccessBaseUrl = "brandtwo://sbpreturn",
        paymentsBaseUrl = "brandtwo://payments",
        supportsYandexPay = false,
        supportsOrderEditing = true,
        supportsOrderCreatedActionBanner = true,
        supportsOrderStatusAllowPushBottomSheet = true,
        supportsCanAcceptEarlyOption = true,
        supportsDontCallDoorOption = true,
        supportsLeaveOrderAtDoorOption = true,
        supportsOrderCancellationReasonExp = false,
        supportsForgottenItemsOnCheckout = true,
        supportsOfflineShopChannel = true,
        supportsCheckoutEmailCollectExperiment = true,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.LO,
        supportsNoProductActionSelection = true,
        supportsPickerComment = true,
        supportsCheckoutSettingsStep = true,
    )

    // Passes exactly the same arguments as the first branch, so the two results are equal under
    // data class equals, and a change meant for both must be made in both places.
    ApplicationType.RETAIL -> CartBrandConfig(
        supportsLoyaltyPoints = true,
        supportsStoresFeatureInOrdersHistory = true,
        supportsAvailableDiscountsCard = true,
        paymentCancelUrl = "brandone://paymentCancel",
        paymentSuccessUrl = "brandone://paymentSuccess",
        sbpSuccessBaseUrl = "brandone://sbpreturn",
        paymentsBaseUrl = "brandone://payments",
        supportsYandexPay = true,
        supportsOrderEditing = true,
        supportsOrderCreatedActionBanner = true,
        supportsOrderStatusAllowPushBottomSheet = true,
        supportsCanAcceptEarlyOption = true,
        supportsDontCallDoorOption = true,
        supportsLeaveOrderAtDoorOption = true,
        supportsOrderCancellationReasonExp = true,
        highlightPromocodeShowMascot = true,
        supportsForgottenItemsOnCheckout = true,
        supportsOfflineShopChannel = true,
        supportsCheckoutEmailCollectExperiment = true,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.LO,
        supportsNoProductActionSelection = true,
        supportsPickerComment = true,
        supportsCheckoutSettingsStep = true,
    )

    // Also identical to the first branch, argument for argument, so all three brandone branches
    // that enable everything must be kept in step by hand.
    ApplicationType.RETAIL_REVIZOR -> CartBrandConfig(
        supportsLoyaltyPoints = true,
        supportsStoresFeatureInOrdersHistory = true,
        supportsAvailableDiscountsCard = true,
        paymentCancelUrl = "brandone://paymentCancel",
        paymentSuccessUrl = "brandone://paymentSuccess",
        sbpSuccessBaseUrl = "brandone://sbpreturn",
        paymentsBaseUrl = "brandone://payments",
        supportsYandexPay = true,
        supportsOrderEditing = true,
        supportsOrderCreatedActionBanner = true,
        supportsOrderStatusAllowPushBottomSheet = true,
        supportsCanAcceptEarlyOption = true,
        supportsDontCallDoorOption = true,
        supportsLeaveOrderAtDoorOption = true,
        supportsOrderCancellationReasonExp = true,
        highlightPromocodeShowMascot = true,
        supportsForgottenItemsOnCheckout = true,
        supportsOfflineShopChannel = true,
        supportsCheckoutEmailCollectExperiment = true,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.LO,
        supportsNoProductActionSelection = true,
        supportsPickerComment = true,
        supportsCheckoutSettingsStep = true,
    )

    // Turns off loyalty points, the stores feature in order history, the pay flag, the
    // cancellation-reason experiment, forgotten items and the offline channel. It keeps the
    // discounts card and email collection on, uses the brandthree scheme and the MNTK bucket, and
    // leaves the mascot at its default of false.
    ApplicationType.MONETKA -> CartBrandConfig(
        supportsLoyaltyPoints = false,
        supportsStoresFeatureInOrdersHistory = false,
        supportsAvailableDiscountsCard = true,
        paymentCancelUrl = "brandthree://paymentCancel",
        paymentSuccessUrl = "brandthree://paymentSuccess",
        sbpSuccessBaseUrl = "brandthree://sbpreturn",
        paymentsBaseUrl = "brandthree://payments",
        supportsYandexPay = false,
        supportsOrderEditing = true,
        supportsOrderCreatedActionBanner = true,
        supportsOrderStatusAllowPushBottomSheet = true,
        supportsCanAcceptEarlyOption = true,
        supportsDontCallDoorOption = true,
        supportsLeaveOrderAtDoorOption = true,
        supportsOrderCancellationReasonExp = false,
        supportsForgottenItemsOnCheckout = false,
        supportsOfflineShopChannel = false,
        supportsCheckoutEmailCollectExperiment = true,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.MNTK,
        supportsNoProductActionSelection = true,
        supportsPickerComment = true,
        supportsCheckoutSettingsStep = true,
    )

    // Reuses the first branch's brandone URLs but turns off loyalty, the stores feature, the
    // discounts card, pay, order editing, the created-order banner and the push bottom sheet. It
    // spells out three defaulted flags with their default values. It omits the mascot and
    // email-collect flags, so both end up false.
    ApplicationType.OBI -> CartBrandConfig(
        supportsLoyaltyPoints = false,
        supportsStoresFeatureInOrdersHistory = false,
        supportsAvailableDiscountsCard = false,
        paymentCancelUrl = "brandone://paymentCancel",
        paymentSuccessUrl = "brandone://paymentSuccess",
        sbpSuccessBaseUrl = "brandone://sbpreturn",
        paymentsBaseUrl = "brandone://payments",
        supportsYandexPay = false,
        supportsOrderEditing = false,
        supportsOrderCreatedActionBanner = false,
        supportsOrderStatusAllowPushBottomSheet = false,
        supportsCanAcceptEarlyOption = true,
        supportsDontCallDoorOption = true,
        supportsLeaveOrderAtDoorOption = true,
        supportsSimilarProductsButton = true,
        supportsCheckoutDeliveryIntervalTabs = true,
        usesSimpleCheckoutAddressAndTimeLoadingSkeleton = false,
        supportsOrderCancellationReasonExp = false,
        supportsForgottenItemsOnCheckout = false,
        supportsOfflineShopChannel = false,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.LO,
        supportsNoProductActionSelection = true,
        supportsPickerComment = true,
        supportsCheckoutSettingsStep = true,
    )

    // Shares the branch above's off switches for loyalty, the stores feature, the discounts card
    // and pay, and also keeps the push bottom sheet off. Unlike it, this branch keeps order
    // editing and the created-order banner on. It uses the brandfour scheme and the MNTK bucket,
    // and email collection and the mascot stay at their default of false.
    ApplicationType.REMI -> CartBrandConfig(
        supportsLoyaltyPoints = false,
        supportsStoresFeatureInOrdersHistory = false,
        supportsAvailableDiscountsCard = false,
        paymentCancelUrl = "brandfour://paymentCancel",
        paymentSuccessUrl = "brandfour://paymentSuccess",
        sbpSuccessBaseUrl = "brandfour://sbpreturn",
        paymentsBaseUrl = "brandfour://payments",
        supportsYandexPay = false,
        supportsOrderEditing = true,
        supportsOrderCreatedActionBanner = true,
        supportsOrderStatusAllowPushBottomSheet = false,
        supportsCanAcceptEarlyOption = true,
        supportsDontCallDoorOption = true,
        supportsLeaveOrderAtDoorOption = true,
        supportsOrderCancellationReasonExp = false,
        supportsForgottenItemsOnCheckout = false,
        supportsOfflineShopChannel = false,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.MNTK,
        supportsNoProductActionSelection = true,
        supportsPickerComment = true,
        supportsCheckoutSettingsStep = true,
    )

    // The only branch that sets the skeleton, reserve-refresh and cancel API v2 flags to true. It
    // is also the only one that sets the similar-products button, interval tabs, no-product
    // action, picker comment and settings-step flags to false. It disables order editing, the push
    // bottom sheet and the accept-early, don't-call and leave-at-door options, and keeps loyalty,
    // the stores feature, the discounts card and the created-order banner on.
    ApplicationType.ULYBKA_RADUGI -> CartBrandConfig(
        supportsLoyaltyPoints = true,
        supportsStoresFeatureInOrdersHistory = true,
        supportsAvailableDiscountsCard = true,
        paymentCancelUrl = "brandfive://paymentCancel",
        paymentSuccessUrl = "brandfive://paymentSuccess",
        sbpSuccessBaseUrl = "brandfive://sbpreturn",
        paymentsBaseUrl = "brandfive://payments",
        supportsYandexPay = false,
        supportsOrderEditing = false,
        supportsOrderCreatedActionBanner = true,
        supportsOrderStatusAllowPushBottomSheet = false,
        supportsCanAcceptEarlyOption = false,
        supportsDontCallDoorOption = false,
        supportsLeaveOrderAtDoorOption = false,
        supportsSimilarProductsButton = false,
        supportsCheckoutDeliveryIntervalTabs = false,
        usesSimpleCheckoutAddressAndTimeLoadingSkeleton = true,
        supportsOrderCancellationReasonExp = false,
        supportsReserveFailedIntervalRefreshOnOrderAdd = true,
        usesOrderCancelApiV2 = true,
        supportsForgottenItemsOnCheckout = false,
        supportsOfflineShopChannel = false,
        firstFreeDeliveryOrdersBucket = FirstFreeDeliveryOrdersBucket.MNTK,
        supportsNoProductActionSelection = false,
        supportsPickerComment = false,
        supportsCheckoutSettingsStep = false,
    )
}
