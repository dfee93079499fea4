/*
 * Dispatches a dismiss-dialog navigation command for every Back effect. The state flow is ignored
 * and the returned flow never emits, so this middleware acts only through the router.
 */
package com.torletor.platform.catalog.sort.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class NavigationMiddleware(
    private val router: Router
) : (Flow<GoodsSortEffect>, Flow<*>) -> Flow<Any> {
    override fun invoke(
        effects: Flow<GoodsSortEffect>,
        states: Flow<*>,
    ): Flow<Any> = effects
        .filterIsInstance<GoodsSortEffect.Back>()
        .flatMapLatest {
            // Navigation runs inside the transform lambda, so it fires once for each Back effect
            // that is collected; emptyFlow then passes nothing downstream.
            router.navigate(CatalogNavigationCommand.DismissDialog)
            emptyFlow()
        }
}
