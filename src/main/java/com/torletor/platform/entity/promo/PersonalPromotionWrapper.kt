/*
 * Pairs a promotion with the flag that changeActivation sets by id.
 */
package com.torletor.platform.entity.promo

data class PersonalPromotionWrapper(
    val promo: PersonalPromotion,
    val isActivating: Boolean
)
