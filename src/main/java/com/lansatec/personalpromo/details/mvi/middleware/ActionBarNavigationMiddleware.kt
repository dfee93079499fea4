/*
 * Turns details-screen effects into router commands that hide or show the main action bar while
 * the stamps or rules bottom sheet is open. Other events are dropped, and the state flow is never
 * read.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ActionBarNavigationMiddleware(private val router: Router) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    // Hides the action bar while a bottom sheet is shown and restores it afterwards; emits nothing.
    override operator fun invoke(events: Flow<Any>, state: Flow<Any>): Flow<Any> {
        // Navigation runs as a side effect inside the transform, so it happens only while the
        // returned flow is collected. Each inner flow is empty, so cancelling it on a newer effect
        // loses nothing.
        return events.filterIsInstance<PersonalPromoDetailsEffect>().flatMapLatest {
            when (it) {
                is PersonalPromoDetailsEffect.StampsBottomSheet.UpdateState -> {
                    // A single UpdateState variant covers both directions: isShow true hides the
                    // bar, and false shows it again.
                    if (it.isShow) {
                        router.navigate(MainCommand.HideActionBar)
                    } else {
                        router.navigate(MainCommand.ShowActionBar)
                    }
                }

                is PersonalPromoDetailsEffect.RulesBottomSheet.Show -> {
                    router.navigate(MainCommand.HideActionBar)
                }

                is PersonalPromoDetailsEffect.RulesBottomSheet.Hide -> {
                    router.navigate(MainCommand.ShowActionBar)
                }

                else -> Unit
            }
            emptyFlow()
        }
    }
}
