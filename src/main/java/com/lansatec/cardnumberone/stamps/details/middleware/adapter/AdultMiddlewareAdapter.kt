/*
 * Binds the shared adult middleware to this screen's effect type, turning a Boolean into an
 * AdultChanged effect by default.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.adult.middleware.AdultMiddleware

class AdultMiddlewareAdapter(
    changedEffectConstructor: (Boolean) -> ProductForStampsEffect = { ProductForStampsEffect.AdultChanged(it) }
) : AdultMiddleware.Adapter<ProductForStampsEffect>(changedEffectConstructor)
