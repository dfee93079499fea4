/*
 * Turns certificate effects from the goods details screen into analytics calls and, for a bad
 * certificate link, a global snackbar. Incoming effects are narrowed to the certificate subset,
 * the current state is read once per effect, and a small flow runs for each effect. Only the Shown
 * case emits anything back: an AnalyticsShown effect. Because flatMapLatest is used, a new
 * certificate effect cancels the flow still running for the previous one.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implemented as a function type, so the screen can call it with its effect and state streams.
 */
class CertificatesMiddleware(
    val analytics: GoodsAnalytics,
    val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override operator fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.Certificates>()
            .flatMapLatest { action ->
                val cachedState = states.first()
                val goodsId = cachedState.goodsId
                flow {
                    when (action) {
                        GoodsDetailsEffect.Certificates.Shown -> {
                            // Shown analytics is reported only once per screen state
                            if (!cachedState.isCertificatesShownAnalyticsSent) {
                                analytics.certificatesShown(goodsId)
                                // Goes back out as an effect; when it returns through actions,
                                // this middleware does nothing with it.
                                emit(GoodsDetailsEffect.Certificates.AnalyticsShown)
                            }
                        }
                        GoodsDetailsEffect.Certificates.Pressed -> {
                            analytics.certificatesPressed(goodsId)
                        }
                        is GoodsDetailsEffect.Certificates.LinkPressed -> {
                            analytics.certificatesLinkPressed(goodsId)
                        }
                        is GoodsDetailsEffect.Certificates.ShowSnackbarWrongUrl -> {
                            analytics.certificatesLinkPressedError(goodsId, action.link)
                            globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.WrongCertificateUrl)
                        }
                        // Empty on purpose, so the AnalyticsShown effect emitted above triggers no
                        // further analytics when it comes back in.
                        GoodsDetailsEffect.Certificates.AnalyticsShown -> {}
                    }
                }
            }
    }
}
