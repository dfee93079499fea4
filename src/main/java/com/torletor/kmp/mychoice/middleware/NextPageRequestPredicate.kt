/*
 * Matches only next-page request store effects; every other effect, public ones included, yields
 * false.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class NextPageRequestPredicate : (MyChoiceStoreEffect) -> Boolean {

    override fun invoke(effect: MyChoiceStoreEffect): Boolean {
        return effect is MyChoiceStoreEffect.NextPage.Request
    }
}
