package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the standard set of effects when auth status changes.
 *
 * Fetches UserInfo without cards, plus the other block effects.
 * Remote cards are not requested here.
 */
internal suspend fun FlowCollector<StartPageEffect>.emitAuthChangeEffects(
    middleware: LoadBlocksMiddleware,
) {
    emitAll(
        buildList {
            // Passes false where the initialize path passes true; remote cards are not requested
            // on auth change.
            add(StartPageEffect.UserInfo.GetInfo(false))
            add(StartPageEffect.ReceiveMethodsInfo.Get)
            // Loyalty info is added only when the brand config supports remote loyalty data in the
            // profile.
            if (middleware.brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile) {
                add(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
            }
            add(StartPageEffect.RecentOrdersStatuses.Get)
            add(StartPageEffect.NavigationButtons.GetInfo)
            add(StartPageEffect.BonusCard.Cached.Get)
            add(StartPageEffect.UnreadMessagesCount.Get)
            add(StartPageEffect.Goal.Get)
        }.asFlow()
    )
}
