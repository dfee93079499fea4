/*
 * Screen model over the add-pet store. It maps the internal state into the public state flow,
 * forwards only Input effects from the UI, and sends one step-shown event on the first start call.
 */
package com.torletor.kmp.addpet.mvi

import com.torletor.kmp.addpet.analytics.stepShown
import com.torletor.kmp.addpet.mapper.toPublicState
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

public class AddPetStoreScreenModel internal constructor(
    scope: CoroutineScope,
    private val store: Store<AddPetStoreEffect, AddPetState>,
    private val initial: AddPetState,
) : ScreenModel<AddPetPublicState, AddPetEffect, AddPetPublicState>, CoroutineScope by scope {
    private var started = false

    /**
     * Sharing starts eagerly and is seeded with the mapped current value, so the flow has a value
     * before any emission.
     */
    override val publicStateFlow: StateFlow<AddPetPublicState> = store.stateFlow
        .map { it.toPublicState() }
        .stateIn(scope, SharingStarted.Eagerly, store.stateFlow.value.toPublicState())

    override fun effect(effect: AddPetEffect) {
        // Any other AddPetEffect is ignored.
        if (effect is AddPetEffect.Input) store.effect(AddPetStoreEffect.Public(effect))
    }

    override fun start() {
        // Later calls return here, so the step-shown event is sent at most once per model.
        if (started) return
        started = true
        store.effect(initial.stepShown())
    }
}
