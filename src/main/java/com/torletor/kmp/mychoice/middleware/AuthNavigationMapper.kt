/*
 * Maps any public effect to a public effect carrying the auth navigation output, discarding the
 * incoming effect's content entirely.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class AuthNavigationMapper : (MyChoiceStoreEffect.Public) -> MyChoiceStoreEffect.Public {

    override fun invoke(effect: MyChoiceStoreEffect.Public): MyChoiceStoreEffect.Public {
        return MyChoiceStoreEffect.Public(effect = MyChoiceEffect.Output.Navigation.Auth)
    }
}
