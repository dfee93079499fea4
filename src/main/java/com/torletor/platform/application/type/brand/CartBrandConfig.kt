/*
 * Holds the cart area's per-brand settings: boolean feature switches, four URL strings and a
 * first-free-delivery bucket. resolveCartBrandConfig, in the same package, builds one instance for
 * each application type.
 */
package com.torletor.platform.application.type.brand

/**
 * Sixteen parameters have no default, so every construction must pass them, including
 * firstFreeDeliveryOrdersBucket. The other twelve are defaulted flags: five default to true and
 * seven to false, and each applies whenever a branch leaves that flag out. As a data class, two
 * configs built from equal arguments compare equal, and copy can derive a variant.
 */
data class CartBrandConfig(
    val supportsLoyaltyPoints: Boolean,
    val supportsStoresFeatureInOrdersHistory: Boolean,
    val supportsAvailableDiscountsCard: Boolean,
    val paymentCancelUrl: String,
    val paymentSuccessUrl: String,
    val sbpSuccessBaseUrl: String,
    val paymentsBaseUrl: String,
    val supportsYandexPay: Boolean,
    val supportsOrderEditing: Boolean,
    val supportsOrderCreatedActionBanner: Boolean,
    val supportsOrderStatusAllowPushBottomSheet: Boolean,
    val supportsCanAcceptEarlyOption: Boolean,
    val supportsDontCallDoorOption: Boolean,
    val supportsLeaveOrderAtDoorOption: Boolean,
    val supportsSimilarProductsButton: Boolean = true,
    val supportsCheckoutDeliveryIntervalTabs: Boolean = true,
    val usesSimpleCheckoutAddressAndTimeLoadingSkeleton: Boolean = false,
    val supportsOrderCancellationReasonExp: Boolean,
    val supportsReserveFailedIntervalRefreshOnOrderAdd: Boolean = false,
    val usesOrderCancelApiV2: Boolean = false,
    val highlightPromocodeShowMascot: Boolean = false,
    val supportsForgottenItemsOnCheckout: Boolean = false,
    val supportsOfflineShopChannel: Boolean = false,
    val supportsCheckoutEmailCollectExperiment: Boolean = false,
    val firstFreeDeliveryOrdersBucket: FirstFreeDeliveryOrdersBucket,
    val supportsNoProductActionSelection: Boolean = true,
    val supportsPickerComment: Boolean = true,
    val supportsCheckoutSettingsStep: Boolean = true,
)
