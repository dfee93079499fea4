/*
 * Detects input that starts a next-page load: a public effect wrapping either a scrolled-to-bottom
 * or a retry-next-page input.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class NextPageTriggerPredicate : (MyChoiceStoreEffect) -> Boolean {

    override fun invoke(storeEffect: MyChoiceStoreEffect): Boolean {
        // For non-public effects the as? cast gives null, so the elvis returns false.
        return (storeEffect as? MyChoiceStoreEffect.Public)?.effect?.let { effect ->
            (effect is MyChoiceEffect.Input.Items.ScrolledToBottom || effect is MyChoiceEffect.Input.Items.RetryNextPage)
        } ?: false
    }
}
