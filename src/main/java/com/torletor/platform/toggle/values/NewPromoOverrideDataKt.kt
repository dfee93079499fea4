/*
 * Maps the serializable promo override onto the domain entity of the same name. Texts, promo code,
 * discount and minbasket pass through unchanged, while offerType, orders and segments are turned
 * into domain forms.
 */
@file:JvmName("NewPromoOverrideDataKt")

package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.DomainSegments
import com.torletor.platform.entity.toggles.OfferType
import com.torletor.platform.entity.toggles.NewPromoOverrideData as DomainNewPromoOverrideData

/**
 * An offerType matching no OfferType value falls back to OfferType.ALL. Orders goes through toInt,
 * so "3" becomes 3 and a non-numeric string throws NumberFormatException. Null segments stay null.
 */
fun NewPromoOverrideData.toDomain(): DomainNewPromoOverrideData =
    DomainNewPromoOverrideData(
        offerType = OfferType.entries.firstOrNull { it.value == offerType } ?: OfferType.ALL,
        widgetTitle = widgetTitle,
        widgetText = widgetText,
        cardTitle = cardTitle,
        cardText = cardText,
        onboardingTitle = onboardingTitle,
        promoCode = promoCode,
        orders = orders.toInt(),
        discount = discount,
        minbasket = minbasket,
        domainSegments = segments?.let { segments ->
            DomainSegments(
                brand = segments.brand,
                include = segments.include,
                exclude = segments.exclude,
            )
        },
    )
