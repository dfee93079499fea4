/*
 * Binds the platform SelectedPickupStoreMiddleware.Adapter to ProductForStampsEffect, with a
 * mapper that turns a selected store, or null, into an effect.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

class SelectedPickupStoreMiddlewareAdapter(
    mapper: (UserStore?) -> ProductForStampsEffect
) : SelectedPickupStoreMiddleware.Adapter<ProductForStampsEffect>(mapper)
