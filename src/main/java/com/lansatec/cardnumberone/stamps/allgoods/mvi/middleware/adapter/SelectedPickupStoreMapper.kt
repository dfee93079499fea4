/*
 * Wraps a possibly null UserStore in a SelectedPickupStore effect, passing null through unchanged
 * so the effect can also carry no store.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.useraddress.data.UserStore

internal class SelectedPickupStoreMapper :
    (UserStore?) -> StampsAllGoodsEffect.SelectedPickupStore {
    override fun invoke(store: UserStore?): StampsAllGoodsEffect.SelectedPickupStore = StampsAllGoodsEffect.SelectedPickupStore(store)
}
