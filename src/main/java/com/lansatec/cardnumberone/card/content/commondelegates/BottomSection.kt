/*
 * Adds three keyed items to the bottom of the card home lazy list: a promo slot chosen by loyalty
 * membership, a CMS coupon slot and the clubs block. All three read the one CardHomeViewState, and
 * intent goes to the delegates that send effects.
 */
package com.lansatec.cardnumberone.card.content.commondelegates

import androidx.compose.foundation.lazy.LazyListScope
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.content.commondelegates.clubs.ClubsDelegate
import com.lansatec.cardnumberone.card.content.commondelegates.personalpromo.PersonalPromoRegistrationBanner
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent

internal fun LazyListScope.commonBottomSection(
    state: CardHomeViewState,
    intent: (CardHomeStore.Effect) -> Unit
) {
    // Both CMS slots share one screen context tagged as the card screen.
    val cmsScreenContext = CmsScreenContext(CmsScreenType.CARD)
    // Fixed string keys let the list keep each item's identity and state when items around it
    // change.
    item(key = "PROMO_BLOCK_KEY") {
        when (state.isLoyaltyProgramMember) {
            true -> {
                CmsPlaceSlotContent(
                    place = CmsPlace.Card.UnderBonusGame,
                    cmsScreenContext = cmsScreenContext,
                )
            }

            false -> {
                PersonalPromoRegistrationBanner(intent)
            }

            // While membership is unknown (null), the item still exists but draws nothing.
            null -> return@item
        }
    }
    item(key = "COUPONS_BLOCK_KEY") {
        CmsPlaceSlotContent(
            place = CmsPlace.Card.UnderPersonalPromo,
            cmsScreenContext = cmsScreenContext,
        )
    }
    item(key = "CLUBS_BLOCK_KEY") {
        ClubsDelegate(
            state.clubsViewState,
            intent,
            state.isCommonLoadForAllBlocksFromErrorState,
            state.allBlocksIsInErrorState,
        )
    }
}
