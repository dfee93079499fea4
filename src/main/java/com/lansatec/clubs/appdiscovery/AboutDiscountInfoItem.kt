/*
 * Adds one keyed lazy-list item showing the discount info block; tapping its policy link sends the
 * effect that opens the loyalty rules page.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListScope
import com.lansatec.clubs.appdiscovery.content.AboutDiscountInfo
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun LazyListScope.AboutDiscountInfoItem(
    onEffect: (AppDiscoveryClubEffect) -> Unit,
) {
    item(key = "ABOUT_DISCOUNT_INFO_BLOCK_KEY") {
        AboutDiscountInfo(
            onPolicyClick = { openLoyaltyRulesAction(onEffect) }
        )
    }
}
