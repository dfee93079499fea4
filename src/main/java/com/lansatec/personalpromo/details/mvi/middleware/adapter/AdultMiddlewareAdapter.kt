/*
 * Adapts the shared adult middleware to this screen's effects, using the given converter to turn
 * its allowed flag into AdultChanged.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.adult.middleware.AdultMiddleware

class AdultMiddlewareAdapter(
    isAllowedConverter: (Boolean) -> PersonalPromoDetailsEffect.AdultChanged
) : AdultMiddleware.Adapter<PersonalPromoDetailsEffect>(isAllowedConverter)
