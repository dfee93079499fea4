package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.PPActivateSource
import com.lansatec.personalpromo.toAnalyticsNaming

internal fun HashMap<String, Any?>.forAction(source: Enum<*>) {
    put("source", source.name.lowercase())
}

internal fun HashMap<String, Any?>.forActionWithPosition(source: Enum<*>, offerPosition: Int) {
    forAction(source)
    put("promo_position", offerPosition)
}

internal fun HashMap<String, Any?>.forPersonalOffer(promoId: String, promoTitle: String, offerType: String) {
    put("personal_promo_id", promoId)
    put("promo_title", promoTitle)
    put("type", offerType)
}

internal fun HashMap<String, Any?>.forEmptyPersonalOffers(enabledAccess: Boolean) {
    put("enabled_access", enabledAccess)
}

internal fun HashMap<String, Any?>.forBackSwipe(position: Int) {
    put("promo_position", position)
}

internal fun HashMap<String, Any?>.forPofferAllPressed() {
    put("source", PPActivateSource.POFFER_CAROUSEL.toAnalyticsNaming())
}

internal fun HashMap<String, Any?>.forPersonalOfferItem(promoId: String, discount: String, goodsId: String, actionLabel: String) {
    put("personal_promo_id", promoId)
    put("discount", discount)
    put("goods_id", goodsId)
    put("action_label", actionLabel)
}
