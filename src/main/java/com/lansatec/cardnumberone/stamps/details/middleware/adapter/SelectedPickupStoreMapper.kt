/*
 * Wraps a selected pickup store into a SelectedPickupStore effect for the stamps screen.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.useraddress.data.UserStore

class SelectedPickupStoreMapper :
    (UserStore?) -> ProductForStampsEffect {
    override fun invoke(store: UserStore?): ProductForStampsEffect {
        // A null store passes through as a null userStore.
        return ProductForStampsEffect.SelectedPickupStore(userStore = store)
    }
}
