/*
 * Turns screen resume effects into a single coupon reload request, but only after a scratch card
 * scan was recorded. Resume effects pass a repository check, then clear the scan flag and emit
 * GetCoupons.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.repository.ScratchCardScanRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Мы отдельно обрабатываем состояние, когда отсканировали скрач-карту,
 * и в таком случае надо на экран прийти с обновленными купонами.
 */
class ScreenResumeMiddleware(
    private val scratchCardScanRepository: ScratchCardScanRepository
) : (Flow<AllCouponsStore.Effect>, Flow<AllCouponsStore.State>) -> Flow<AllCouponsStore.Effect.Coupons.GetCoupons> {

    override fun invoke(
        effects: Flow<AllCouponsStore.Effect>,
        intents: Flow<AllCouponsStore.State>
    ): Flow<AllCouponsStore.Effect.Coupons.GetCoupons> {
        return effects
            .filterIsInstance<AllCouponsStore.Effect.Lifecycle.OnResume>()
            .filter {
                // Checked on each resume, so a resume with no recorded scan emits nothing.
                scratchCardScanRepository.scratchCardWasScanned()
            }
            .map {
                // Clearing the flag first keeps later resumes from reloading again until another
                // scan is recorded.
                scratchCardScanRepository.resetValue()
                AllCouponsStore.Effect.Coupons.GetCoupons
            }
    }

}
