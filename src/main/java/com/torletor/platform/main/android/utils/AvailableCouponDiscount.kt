/*
 * Picks the promo override for a user. Non-personalized lookups get the ALL offer. Personalized
 * ones choose among delivery, pickup and common offers, dropping any whose exclude segments match
 * the user's segments.
 */
package com.torletor.platform.main.android.utils

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.entity.toggles.OfferType
import com.torletor.platform.entity.user.User

import kotlinx.collections.immutable.ImmutableList

fun getCouponDiscountInfo(data: ImmutableList<NewPromoOverrideData>?, personalized: Boolean, user: User?, currentDeliveryType: DeliveryType?): NewPromoOverrideData? {
    data ?: return null
    val common = data.firstOrNull { it.offerType == OfferType.ALL }
    if ( !personalized ) return common
    // Personalized selection needs segments, so no user means no offer.
    if ( user == null ) return null
    val deliveryOnly = data.firstOrNull { it.offerType == OfferType.DELIVERY }
    val shopOnly = data.firstOrNull { it.offerType == OfferType.PICKUP }
    val segments = user.segments
    val excludeCommon = common.hasExcludeMatch( segments )
    val excludeDelivery = deliveryOnly.hasExcludeMatch( segments )
    val excludeShop = shopOnly.hasExcludeMatch( segments )
    if ( excludeDelivery && excludeShop && excludeCommon ) return null
    val deliveryOnlyFiltered = deliveryOnly.takeIf { !excludeDelivery }
    val shopOnlyFiltered = shopOnly.takeIf { !excludeShop }
    // With no exclusion match, the common offer wins even when delivery or pickup offers exist.
    if ( segments.isNotEmpty() && ( excludeDelivery || excludeShop || excludeCommon ) ) {
        return if ( deliveryOnlyFiltered != null && shopOnlyFiltered != null ) {
            // With both kept, a pickup-or-shop delivery type selects the shop offer, and null or
            // other types fall back to delivery.
            currentDeliveryType?.takeIf { it.isPickupOrShop }?.run { shopOnlyFiltered } ?: deliveryOnlyFiltered
        } else if ( deliveryOnlyFiltered == null ) shopOnlyFiltered ?: common.takeIf { !excludeCommon }
        else deliveryOnlyFiltered
    } else
        return common
}

/**
 * False when the offer, its domain segments or its exclude list is null.
 */
fun NewPromoOverrideData?.hasExcludeMatch(segments: List<String>) =
    this?.domainSegments?.exclude?.any { segments.contains( it ) } ?: false
