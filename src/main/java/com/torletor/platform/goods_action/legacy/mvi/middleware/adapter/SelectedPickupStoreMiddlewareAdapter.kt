/*
 * Plugs the action detail effect type into the shared selected pickup store middleware. By default
 * it wraps each store, including null, in a SelectedPickupStore effect.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

internal class SelectedPickupStoreMiddlewareAdapter(
    mapper: (UserStore?) -> ActionDetailEffect = { store -> ActionDetailEffect.SelectedPickupStore(store) }
) : SelectedPickupStoreMiddleware.Adapter<ActionDetailEffect>(mapper)
