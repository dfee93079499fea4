/*
 * Turns bonus-card expiry signals from the repository into GetBonusCards effects for the
 * fullscreen barcode store. Each expiry emission passes only if the current state, read from the
 * state flow at that moment, shows a resumed screen with a CardOne barcode type. Expiries arriving
 * while paused or showing another barcode type are dropped, not queued.
 */
package com.lansatec.cardnumberone.middleware.fullscreenbarcode

import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class BonusCardsExpiredObserveMiddleware(
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository
) :
    (Flow<FullscreenBarcodeStore.Effect>, Flow<FullscreenBarcodeStore.State>) -> Flow<FullscreenBarcodeStore.Effect> {
    override fun invoke(
        actions: Flow<FullscreenBarcodeStore.Effect>,
        states: Flow<FullscreenBarcodeStore.State>
    ): Flow<FullscreenBarcodeStore.Effect> {
        // Output is driven only by the expiry flow, so an effect is emitted only when the
        // repository reports an expiry.
        return bonusCardsTimeIntervalRepository
            .bonusCardsExpiredFlow()
            // Reload bonus cards only while the resumed screen shows the card one barcode
            .filter { states.first().isResumed && states.first().fullscreenBarcodeType is FullscreenBarcodeType.CardOne }
            .mapLatest { FullscreenBarcodeStore.Effect.GetBonusCards }
    }
}
