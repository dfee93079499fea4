package com.torletor.platform.entity.promo

/**
 * Returns a new list: every wrapper whose promo id equals id gets the flag, others stay unchanged.
 */
fun changeActivation(
    id: String,
    list: List<PersonalPromotionWrapper>,
    isActivating: Boolean
) = list.map { promo ->
    if (promo.promo.id == id) {
        promo.copy(isActivating = isActivating)
    } else promo
}
