/*
 * Decides whether an offer fits the receive method. ALL always shows, delivery needs DELIVERY,
 * pickup or shop needs PICKUP, and any other method shows.
 */
package com.torletor.platform.available.discounts

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.toggles.OfferType

fun shouldShowOffer(deliveryType: DeliveryType, offerType: OfferType) = offerType == OfferType.ALL ||
    if (deliveryType.isDelivery()) {
        offerType == OfferType.DELIVERY
    } else if (deliveryType.isPickupOrShop()) {
        offerType == OfferType.PICKUP
    } else {
        true
    }
