/*
 * Supplies the adult middleware with a default mapper that wraps each adult-status flag in an
 * AdultStatusChanged effect for this screen.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.adult.middleware.AdultMiddleware

class AdultMiddlewareAdapter(
    adultStatusChangedMapper: (Boolean) -> AppDiscoveryClubEffect = { isAdult ->
        AppDiscoveryClubEffect.AdultStatusChanged(isAdult)
    }
) : AdultMiddleware.Adapter<AppDiscoveryClubEffect>(
    adultStatusChangedMapper
)
