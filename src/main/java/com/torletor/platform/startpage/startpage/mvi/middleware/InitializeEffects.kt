/*
 * Emits the start page's first batch of effects one by one, in list order, to the collector. The
 * batch depends on the authorization state. Compared with emitAuthChangeEffects, the authorized
 * batch passes true to UserInfo.GetInfo and adds a remote card request.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the standard set of effects depending on authorization status:
 * - Authorized: full blocks, user info, cached+remote cards
 * - Unauthorized: receive methods, navigation buttons, cached cards + support methods check
 */
@Suppress("SuspendFunWithFlowReturnType")
internal suspend fun FlowCollector<StartPageEffect>.emitInitializeEffects(
    middleware: LoadBlocksMiddleware,
) {
    // A non-null currentAuthState is used even when it is false; authStatusDataSource is queried
    // only when it is null.
    val isAuthorized = middleware.currentAuthState
        ?: middleware.authStatusDataSource.isAuthorized()

    emitAll(
        if (isAuthorized) {
            buildList {
                add(StartPageEffect.UserInfo.GetInfo(true))
                add(StartPageEffect.ReceiveMethodsInfo.Get)
                // Remote cards are requested only for authorized users, with both boolean
                // arguments false.
                add(StartPageEffect.BonusCard.Remote.GetCards(false, false))
                add(StartPageEffect.BonusCard.Cached.Get)
                // Loyalty info depends on the brand's loyalty config, so the authorized list holds
                // eight or nine effects.
                if (middleware.brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile) {
                    add(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
                }
                add(StartPageEffect.RecentOrdersStatuses.Get)
                add(StartPageEffect.NavigationButtons.GetInfo)
                add(StartPageEffect.UnreadMessagesCount.Get)
                add(StartPageEffect.Goal.Get)
            }
        } else {
            // Unauthorized users get a fixed list of four effects with no brand check; only this
            // branch emits SupportMethods.Check.
            listOf(
                StartPageEffect.ReceiveMethodsInfo.Get,
                StartPageEffect.NavigationButtons.GetInfo,
                StartPageEffect.BonusCard.Cached.Get,
                StartPageEffect.SupportMethods.Check,
            )
        }.asFlow()
    )
}
