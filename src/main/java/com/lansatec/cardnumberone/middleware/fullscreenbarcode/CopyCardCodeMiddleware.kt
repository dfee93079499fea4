/*
 * Handles copy requests on the fullscreen barcode screen: each CopyCardCode action logs an
 * analytics event, puts the action's code on the clipboard and then emits a CardCodeCopied effect.
 * Authorization is read from the state flow at the time of each action. Pro-card status comes from
 * the screen arguments, so it stays the same for the middleware's lifetime.
 */
package com.lansatec.cardnumberone.middleware.fullscreenbarcode

import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import com.torletor.platform.coupons.repository.ClipboardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CopyCardCodeMiddleware(
    private val clipboard: ClipboardRepository,
    private val analytics: CardNumberOneAnalytics,
    private val arguments: FullscreenBarcodeArguments
) : (Flow<Any>, Flow<FullscreenBarcodeStore.State>) -> Flow<FullscreenBarcodeStore.Effect.CardCodeCopied> {

    /**
     * Actions of any other type are dropped by filterIsInstance, so each CopyCardCode yields
     * exactly one CardCodeCopied.
     */
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<FullscreenBarcodeStore.State>
    ): Flow<FullscreenBarcodeStore.Effect.CardCodeCopied> = actions
        .filterIsInstance<FullscreenBarcodeStore.Effect.CopyCardCode>()
        .map { action ->
            val isAuthorized = states.first().isAuthorized
            val fullscreenBarcodeType = arguments.fullscreenBarcodeType
            // True only for a CardOne type whose isProCard flag is set; any other barcode type
            // gives false.
            val isProCard =
                fullscreenBarcodeType is FullscreenBarcodeType.CardOne &&
                fullscreenBarcodeType.isProCard
            analytics.loyaltyCardCopy(isAuthorized, isProCard)
            clipboard.copy(action.code)
            FullscreenBarcodeStore.Effect.CardCodeCopied
        }
}
