/*
 * Adapts the shared selected-pickup-store middleware to the details screen; by default it wraps
 * the selected store, which may be null, in a SelectedPickupStore effect, and callers can pass
 * another mapper.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

class SelectedPickupStoreMiddlewareAdapter(
    onSelectedPickupStore: (UserStore?) -> PersonalPromoDetailsEffect = { selectedPickupStore: UserStore? ->
        PersonalPromoDetailsEffect.SelectedPickupStore(selectedPickupStore)
    }
) : SelectedPickupStoreMiddleware.Adapter<PersonalPromoDetailsEffect>(onSelectedPickupStore)
