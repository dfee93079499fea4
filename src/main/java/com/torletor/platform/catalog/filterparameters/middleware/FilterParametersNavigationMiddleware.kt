/*
 * Listens to the all-values filter screen's effect stream and sends the back-navigation effect to
 * the app router as a catalog back command. The state flow is accepted but never read.
 */
package com.torletor.platform.catalog.filterparameters.middleware

import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesEffect
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesState
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

typealias FilterParametersNavigationLambda = Middleware<AllValuesEffect, AllValuesState>

// Turns the back effect into a router command; nothing is emitted further.
fun filterParametersNavigationMiddleware(
    router: Router
) = { effectFlow: Flow<AllValuesEffect>,
      stateFlow: Flow<*> ->
    effectFlow
        .onEach { effect ->
            if (effect == AllValuesEffect.Navigation.Back) {
                // Runs inside onEach, so navigation happens as each effect passes through; every
                // effect other than Back causes nothing here.
                router.navigate(CatalogNavigationCommand.Back)
            }
        }
        .emptyFlatMap<AllValuesEffect, AllValuesEffect>()
}
