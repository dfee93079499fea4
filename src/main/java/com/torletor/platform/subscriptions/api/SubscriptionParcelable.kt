package com.torletor.platform.subscriptions.api

import com.torletor.platform.entity.Image
import com.torletor.platform.entity.coupons.AboutSubscriptionItem
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.coupons.SubscriptionCategory
import java.util.UUID

/**
 * Each call passes a fresh random UUID as the first argument. Two conversions of the same
 * parcelable therefore never produce equal Subscription values.
 */
fun SubscriptionParcelable.toDomain(): Subscription {
    return Subscription(
        UUID.randomUUID().toString(),
        contentGuid = contentGuid,
        webUrl = webUrl,
        data = Subscription.Data(
            subscription = data.promo?.toDomain()
        )
    )
}

fun Subscription.toParcelable(): SubscriptionParcelable {
    return SubscriptionParcelable(
        contentGuid = contentGuid,
        webUrl = webUrl,
        data = SubscriptionParcelable.DataParcelable(
            promo = data.subscription?.toParcelable()
        )
    )
}

/**
 * Maps field by field, with id becoming idParam. A null imageLogoMobile or null categories stays
 * null, and list is always mapped.
 */
fun SubscriptionParcelable.DataParcelable.PromoParcelable.toDomain(): Subscription.Data.Subscription {
    return Subscription.Data.Subscription(
        idParam = id,
        title = title,
        subtitle = subtitle,
        price = price,
        displayType = displayType,
        promoCode = promoCode,
        imageLogoMobile = imageLogoMobile?.let {
            Image(
                thumbnail = it.thumbnail,
                medium = it.medium,
                full = it.full,
                mediumLossy = it.mediumLossy
            )
        },
        discountValue = discountValue,
        discountValueDetail = discountValueDetail,
        rulesFull = rulesFull,
        offerType = offerType,
        startDate = startDate,
        endDate = endDate,
        shortDescription = shortDescription,
        shortDescriptionActive = shortDescriptionActive,
        status = status,
        benefitType = benefitType,
        benefitLimit = benefitLimit,
        benefitCurrentValue = benefitCurrentValue,
        categories = categories?.map {
            SubscriptionCategory(
                title = it.title,
                image = it.image
            )
        },
        isAutoProlongationEnabled = isAutoProlongationEnabled,
        isAvailableForOnlinePurchase = isAvailableForOnlinePurchase,
        isNotAvailableInStore = isNotAvailableInStore,
        nextWithdrawalDate = nextWithdrawalDate,
        restrictionText = restrictionText,
        urlButton = urlButton,
        openUrlViaBrowser = openUrlViaBrowser,
        isOnline = isOnline,
        list = list.map {
            AboutSubscriptionItem(
                image = it.image,
                title = it.title,
                subtitle = it.subtitle
            )
        },
        mainImage = mainImage,
        checkoutText = checkoutText,
    )
}

fun Subscription.Data.Subscription.toParcelable(): SubscriptionParcelable.DataParcelable.PromoParcelable {
    return SubscriptionParcelable.DataParcelable.PromoParcelable(
        id = idParam,
        title = title,
        subtitle = subtitle,
        price = price,
        displayType = displayType,
        promoCode = promoCode,
        imageLogoMobile = imageLogoMobile?.let {
            ImageParcelable(
                thumbnail = it.thumbnail,
                medium = it.medium,
                full = it.full,
                mediumLossy = it.mediumLossy
            )
        },
        discountValue = discountValue,
        discountValueDetail = discountValueDetail,
        rulesFull = rulesFull.orEmpty(),
        offerType = offerType,
        startDate = startDate,
        endDate = endDate,
        shortDescription = shortDescription,
        shortDescriptionActive = shortDescriptionActive,
        status = status,
        benefitType = benefitType,
        benefitLimit = benefitLimit,
        benefitCurrentValue = benefitCurrentValue,
        categories = categories?.map {
            SubscriptionCategoryParcelable(
                title = it.title,
                image = it.image
            )
        } ?: emptyList(),
        isAutoProlongationEnabled = isAutoProlongationEnabled,
        isAvailableForOnlinePurchase = isAvailableForOnlinePurchase,
        isNotAvailableInStore = isNotAvailableInStore,
        nextWithdrawalDate = nextWithdrawalDate,
        restrictionText = restrictionText,
        urlButton = urlButton.orEmpty(),
        openUrlViaBrowser = openUrlViaBrowser,
        isOnline = isOnline,
        list = list.map {
            AboutSubscriptionItemParcelable(
                image = it.image,
                title = it.title,
                subtitle = it.subtitle
            )
        },
        mainImage = mainImage,
        checkoutText = checkoutText,
    )
}
