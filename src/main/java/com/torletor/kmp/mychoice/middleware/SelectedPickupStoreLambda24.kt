package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.receivemethod.data.PickupStore

/**
 * A null store is forwarded as null inside SelectedPickupStore.
 */
internal val selectedPickupStore = { store: PickupStore? -> MyChoiceStoreEffect.SelectedPickupStore(store) }
