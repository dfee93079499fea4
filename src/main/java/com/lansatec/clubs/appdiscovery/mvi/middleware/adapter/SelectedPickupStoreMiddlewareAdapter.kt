/*
 * Supplies the shared selected-pickup-store middleware with a mapper that turns each store value,
 * null included, into a SelectedPickupStore effect.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

/**
 * The default mapper passes the store through unchanged.
 */
class SelectedPickupStoreMiddlewareAdapter(
    mapper: (UserStore?) -> AppDiscoveryClubEffect = { store ->
        AppDiscoveryClubEffect.SelectedPickupStore(
            userStore = store
        )
    }
) :
    SelectedPickupStoreMiddleware.Adapter<AppDiscoveryClubEffect>(mapper)
