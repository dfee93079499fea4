/*
 * Reports a loyalty card view to analytics each time the fullscreen barcode screen resumes, and
 * answers each resume with an Idle effect. It reads the store's state flow only when a Resumed
 * effect arrives, taking its first emitted value for the authorization flag.
 */
package com.lansatec.cardnumberone.middleware.fullscreenbarcode

import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implementing the function type lets an instance be invoked directly with the effect and state
 * flows.
 */
class FullScreenBarcodeScreenResumeMiddleware(
    val analytics: CardNumberOneAnalytics,
    val arguments: FullscreenBarcodeArguments
) : (Flow<FullscreenBarcodeStore.Effect>, Flow<FullscreenBarcodeStore.State>) -> Flow<FullscreenBarcodeStore.Effect> {

    override fun invoke(
        actions: Flow<FullscreenBarcodeStore.Effect>,
        state: Flow<FullscreenBarcodeStore.State>
    ): Flow<FullscreenBarcodeStore.Effect> {
        // All effects other than Resumed are dropped, so the returned flow carries only Idle, one
        // per resume.
        return actions
            .filterIsInstance<FullscreenBarcodeStore.Effect.Lifecycle.Resumed>()
            .map {
                // Loyalty card views are reported only for the card one barcode
                when (val type = arguments.fullscreenBarcodeType) {
                    is FullscreenBarcodeType.CardOne -> analytics.viewLoyaltyCard(
                        state.first().isAuthorized,
                        type.isProCard
                    )
                    is FullscreenBarcodeType.Coupons -> Unit
                }
                // Idle is emitted for both barcode types, so a Coupons resume still yields one
                // effect without any report.
                FullscreenBarcodeStore.Effect.Idle
            }
    }
}
