/*
 * Closed set of the two ways a personal promotion can be received.
 */
package com.torletor.platform.entity.promo

sealed class PersonalPromoReceiveMethodType {

    data object Delivery : PersonalPromoReceiveMethodType()

    data object PickupOrShop : PersonalPromoReceiveMethodType()
}
