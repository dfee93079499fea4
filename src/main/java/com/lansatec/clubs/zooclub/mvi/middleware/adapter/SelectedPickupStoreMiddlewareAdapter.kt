/*
 * Binds the shared selected-pickup-store middleware to ZooClub by wrapping each selected store,
 * null included, in a SelectedPickupStore effect unless another mapper is passed.
 */
package com.lansatec.clubs.zooclub.mvi.middleware.adapter

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

class SelectedPickupStoreMiddlewareAdapter(
    deliveryEffect: (UserStore?) -> ZooClubEffect = { store -> ZooClubEffect.SelectedPickupStore(store) }
) : SelectedPickupStoreMiddleware.Adapter<ZooClubEffect>(
    deliveryEffect
)
