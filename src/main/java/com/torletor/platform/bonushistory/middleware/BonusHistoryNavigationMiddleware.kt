/*
 * Turns the bonus history screen's navigation effects into router commands. The returned lambda
 * takes the effect flow and a second flow it ignores. Inside onEach it calls Router.navigate for
 * each Navigation effect, and other effects cause no call. Because onEach is lazy, nothing
 * navigates until the flow returned through emptyFlatMap is collected.
 */
package com.torletor.platform.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * The second parameter is never read, so only the effect flow drives navigation.
 */
fun bonusHistoryNavigationMiddleware(
    router: Router,
) = { effects: Flow<BonusHistoryEffect>, _: Flow<*> ->
    effects.onEach { effect ->
        if (effect is BonusHistoryEffect.Output.Navigation) {
            // For OpenOrderDetails, the same orderId fills both orderId and purchaseId, and
            // isOnline picks cartType: true gives 1, false gives 2.
            when (effect) {
                BonusHistoryEffect.Output.Navigation.Back -> router.navigate(
                    BonusHistoryCommand.Back
                )

                BonusHistoryEffect.Output.Navigation.OpenCatalog -> router.navigate(
                    CatalogNavigationCommand.OpenGoodsCategories(CatalogSource.ACCRUAL_HISTORY)
                )

                BonusHistoryEffect.Output.Navigation.OpenFaq -> router.navigate(
                    FaqCommand.OpenFaq(
                        source = FaqSource.BONUS_HISTORY,
                        topic = FaqTopic.LOYALTY,
                    )
                )

                is BonusHistoryEffect.Output.Navigation.OpenOrderDetails -> router.navigate(
                    CartCommand.OpenOrderDetails(
                        orderId = effect.orderId,
                        purchaseId = effect.orderId,
                        cartType = if (effect.isOnline) 1 else 2,
                    )
                )
            }
        }
    }.emptyFlatMap<BonusHistoryEffect, BonusHistoryEffect>()
}
