/*
 * Builds a store from the given store data and exposes the store's state flow directly as the
 * screen's public state. Every effect is passed to the store unchanged. The coroutine scope is
 * taken in by delegation.
 */
package com.torletor.kmp.profile.settings.papercoupon.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PaperCouponModel(
    scope: CoroutineScope,
    storeData: StoreData<PaperCouponEffect, PaperCouponState>,
) : ScreenModel<PaperCouponState, PaperCouponEffect, PaperCouponState>,
    CoroutineScope by scope {
    private val store: Store<PaperCouponEffect, PaperCouponState> = makeStore(storeData)

    private var started = false

    override val publicStateFlow: StateFlow<PaperCouponState> = store.stateFlow

    override fun effect(effect: PaperCouponEffect) {
        store.effect(effect)
    }

    override fun start() {
        // Repeated calls return early, so only the first call sets the flag.
        if (started) return
        started = true
    }
}
