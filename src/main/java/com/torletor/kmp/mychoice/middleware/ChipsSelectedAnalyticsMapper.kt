/*
 * Packs a chips id and a chips name, taken in that order, into the chips-selected analytics store
 * effect without checking or changing them.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class ChipsSelectedAnalyticsMapper : (String, String) -> MyChoiceStoreEffect.Analytics.ChipsSelected {

    override fun invoke(chipsId: String, chipsName: String): MyChoiceStoreEffect.Analytics.ChipsSelected {
        return MyChoiceStoreEffect.Analytics.ChipsSelected(chipsId = chipsId, chipsName = chipsName)
    }
}
