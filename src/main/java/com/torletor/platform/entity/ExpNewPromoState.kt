/*
 * Bundles an optional promo override list, a network flag and one optional override.
 */
package com.torletor.platform.entity

import com.torletor.platform.entity.toggles.NewPromoOverrideData

data class ExpNewPromoState(
    val newPromoV3Override: List<NewPromoOverrideData>?,
    val expNewPromoNetwork: Boolean,
    val newPromoNetwork: NewPromoOverrideData?,
)
