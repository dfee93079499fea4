/*
 * Reacts to navigation effects in the action stream: a back request may log a loyalty-card close
 * event and then routes back, and a deeplink request routes to its URL. Each handled effect
 * becomes Idle, and the state flow is never read.
 */
package com.lansatec.cardnumberone.middleware.fullscreenbarcode

import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore.Effect
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class FullScreenBarcodeNavigationMiddleware(
    private val router: Router,
    private val analytics: CardNumberOneAnalytics,
    private val arguments: FullscreenBarcodeArguments
) : (Flow<*>, Flow<*>) -> Flow<Effect> {

    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<Effect> {
        // Only Navigation effects get through, and a newer one cancels any unfinished handling of
        // the previous one; the when below covers Back and OpenDeeplink.
        return actions.filterIsInstance<Effect.Navigation>()
            .mapLatest { navEffect ->
                when (navEffect) {
                    Effect.Navigation.Back -> {
                        // The close event fires before navigating, and only when the screen was
                        // opened for the CardOne barcode type.
                        if (arguments.fullscreenBarcodeType is FullscreenBarcodeType.CardOne) {
                            analytics.loyaltyCardClose()
                        }
                        router.navigate(CardOneCommand.NavigateBack)
                        Effect.Idle
                    }

                    is Effect.OpenDeeplink -> {
                        router.navigate(CardOneCommand.OpenDeeplink(url = navEffect.url))
                        Effect.Idle
                    }
                }
            }
    }
}
