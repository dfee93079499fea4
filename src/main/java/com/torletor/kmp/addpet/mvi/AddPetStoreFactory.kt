/*
 * Builds the add-pet store and wraps it in a screen model. Each create call starts from a fresh
 * AddPetState for the given catalog. The store runs input handling with a UTC-today clock,
 * submission through the repository, analytics tracking, and any extra middlewares wrapped in
 * ForOutputsCombiner. The state changes only through AddPetStateReducer, so a middleware must emit
 * Changed to update it.
 */
package com.torletor.kmp.addpet.mvi

import com.torletor.kmp.addpet.AddPetComponent
import com.torletor.kmp.addpet.AddPetStoreMiddleware
import com.torletor.kmp.addpet.analytics.petAnalytics
import com.torletor.kmp.addpet.data.Catalog
import com.torletor.kmp.addpet.data.GatewayPetRepository
import com.torletor.kmp.addpet.middleware.inputs
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.submission
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@OptIn(ExperimentalTime::class)
public class AddPetStoreFactory(
    private val repository: GatewayPetRepository,
    private val analytics: Analytics,
    private val logger: LentaLogger,
) {
    /** Current calendar day in UTC. */
    private val today: () -> LocalDate = {
        Clock.System.now().toLocalDateTime(TimeZone.UTC).date
    }

    public fun create(
        catalog: Catalog,
        scope: CoroutineScope,
        extraMiddlewares: Set<AddPetStoreMiddleware>,
    ): AddPetComponent {
        // The same initial instance seeds the store and goes to the screen model, which builds its
        // first step-shown event from it.
        val initial = AddPetState(catalog)
        val submit = submission(repository)
        val track = petAnalytics(analytics)
        // Middlewares are listed as inputs, submission, tracking, then the extras.
        // filterIsInstance drops any submit or track output that is not an AddPetStoreEffect.
        val store = Store(
            scope,
            StoreData<AddPetStoreEffect, AddPetState>(
                listOf(
                    inputs(today),
                    { effects, states -> submit(effects, states).filterIsInstance<AddPetStoreEffect>() },
                    { effects, states -> track(effects, states).filterIsInstance<AddPetStoreEffect>() },
                ) +
                    extraMiddlewares.map { ForOutputsCombiner(it) },
                initial,
                emptyList(),
                logger,
                AddPetStateReducer(),
                StandardAppDispatchers,
            ),
        )
        return AddPetStoreScreenModel(scope, store, initial)
    }
}
