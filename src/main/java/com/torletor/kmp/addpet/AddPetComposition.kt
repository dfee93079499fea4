/*
 * Builds an AddPetFeature whose store factory and repository are created once, on the first
 * createAddPet call. Every call after that reuses them, but it reads the catalog toggle again and
 * gets a new parent scope. Each component therefore sees the current catalog and is tied to
 * whatever parent scope is current at that moment.
 */
package com.torletor.kmp.addpet

import com.torletor.kmp.addpet.data.Catalog
import com.torletor.kmp.addpet.data.GatewayPetRepository
import com.torletor.kmp.addpet.mvi.AddPetStoreFactory
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

public fun createAddPetFeature(
    transportProvider: () -> GatewayTransport,
    analytics: Analytics,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
    toggle: Toggle,
): AddPetFeature = object : AddPetFeature {

    // Because this is lazy, transportProvider is called at most once, the first time a component
    // is created.
    private val factory: AddPetStoreFactory by lazy {
        AddPetStoreFactory(GatewayPetRepository(transportProvider()), analytics, logger)
    }

    override fun createAddPet(platformMiddlewares: Set<AddPetStoreMiddleware>): AddPetComponent {
        // The parent is resolved on every call, so separate components can attach to different
        // parent scopes.
        val parent = parentScope()
        // The SupervisorJob is a child of the parent's Job, so cancelling the parent cancels the
        // store scope, while a failing child coroutine does not cancel its siblings. If the parent
        // context has no Job, the SupervisorJob becomes a root job.
        return factory.create(
            Catalog(toggle[AddPetToggleModule.catalog]),
            // Дочерний скоуп на главном потоке, привязанный к джобе родителя.
            CoroutineScope(
                parent.coroutineContext + SupervisorJob(parent.coroutineContext[Job]) + Dispatchers.Main.immediate,
            ),
            platformMiddlewares,
        )
    }
}
