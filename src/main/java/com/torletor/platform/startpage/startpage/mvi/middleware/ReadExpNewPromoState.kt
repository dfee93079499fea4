/*
 * Builds ExpNewPromoState from toggles. The expNewOfferNewUserV1 flag picks the V4 or V3 promo
 * override, and both network values pass through unchanged.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.toggle.TogglesRepository

internal fun TogglesRepository.readExpNewPromoState(): ExpNewPromoState {
    val useV4 = expNewOfferNewUserV1().isEnabled()
    return ExpNewPromoState(
        if (useV4) newPromoV4Override() else newPromoV3Override(),
        expNewPromoNetwork(),
        newPromoNetwork(),
    )
}
