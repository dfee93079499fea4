/*
 * Toggles the main action bar through the router whenever the stamps sheet is opened, shown or
 * hidden, and returns no further effects.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.main.MainCommand
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ActionBarMiddleware(
    private val router: Router,
) : (Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect> {

    /**
     * The state flow is never read; only Stamps effects pass the filter, and each one navigates
     * inside the flatMapLatest lambda before its empty inner flow is returned.
     */
    override fun invoke(
        effects: Flow<MyChoiceLocalEffect>,
        state: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect> = effects
        .filterIsInstance<MyChoiceLocalEffect.Stamps>()
        .flatMapLatest { effect ->
            when (effect) {
                is MyChoiceLocalEffect.Stamps.ShowSheet -> router.navigate(MainCommand.HideActionBar)
                is MyChoiceLocalEffect.Stamps.SheetVisibility -> {
                    // A visible sheet hides the action bar and a hidden one shows it again,
                    // matching ShowSheet, which always hides it; any other Stamps effect reaches
                    // the else branch and navigates nowhere.
                    if (effect.isShow) {
                        router.navigate(MainCommand.HideActionBar)
                    } else {
                        router.navigate(MainCommand.ShowActionBar)
                    }
                }
                else -> {}
            }
            // Only navigates; no actions are produced
            emptyFlow<MyChoiceLocalEffect>()
        }
}
