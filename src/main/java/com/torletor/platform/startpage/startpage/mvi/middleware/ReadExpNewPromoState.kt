package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.toggle.TogglesRepository

internal fun readExpNewPromoState(repo: TogglesRepository): ExpNewPromoState {
    // The toggle only chooses between the V4 and V3 overrides; both network values are always
    // read.
    val useV4 = repo.expNewOfferNewUserV1().isEnabled()
    return ExpNewPromoState(
        if (useV4) repo.newPromoV4Override() else repo.newPromoV3Override(),
        repo.expNewPromoNetwork(),
        repo.newPromoNetwork(),
    )
}
