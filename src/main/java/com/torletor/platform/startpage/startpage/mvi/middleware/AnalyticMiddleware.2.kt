package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.startpage.analytics.Card1Type
import com.torletor.platform.startpage.startpage.mvi.StartPageState

/**
 * Тип первой бонусной карты для аналитики.
 * PRO, если первая полученная или первая кэшированная карта имеет тип PRO.
 */
private fun getTypeCard1(state: StartPageState): Card1Type {
    val fetchedBonusCards = state.bonusCardsState.fetchedBonusCards
    val cachedBonusCards = state.bonusCardsState.cachedBonusCards
    // Order matters: PRO in either source wins, then any fetched result, then cached. NO_CARD
    // needs no fetched or cached cards and no fetch error.
    return when {
        fetchedBonusCards?.cards?.firstOrNull()?.type == BonusCards.Card.BonusCardType.PRO ||
            cachedBonusCards?.firstOrNull()?.type == BonusCards.Card.BonusCardType.PRO -> Card1Type.CARD_PRO
        // A fetched result with no cards still counts as CARD_WITHDRAWAL.
        fetchedBonusCards != null -> Card1Type.CARD_WITHDRAWAL
        state.bonusCardsState.cachedBonusCards != null -> Card1Type.CARD_FORCALCULATING
        !state.bonusCardsState.isFetchError -> Card1Type.NO_CARD
        else -> Card1Type.CARD_ERROR
    }
}
