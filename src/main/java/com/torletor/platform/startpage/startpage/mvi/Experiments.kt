/*
 * Bundles the experiment and toggle values the start page reads into one immutable value.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.toggle.values.ExpStatusOnLandingValues

/**
 * Most fields are on/off flags, but the promo and landing-status experiments carry typed values
 * rather than a Boolean.
 */
data class Experiments(
    val expNewPromoState: ExpNewPromoState,
    val expNewBsCatalogStartPageV2: Boolean,
    val expNewBsCatalogStartPage: Boolean,
    val expStartPageFreeDelivery: Boolean,
    val expStatusOnLanding: ExpStatusOnLandingValues,
    val expAutoDetectionStoreForNewUser: Boolean,
)
