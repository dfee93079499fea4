/*
 * Bridges the store and a transform that only sees public data: store effects are narrowed to
 * public outputs, internal states are mapped to public states, both flows go through the
 * transform, and only the inputs it emits return to the store, wrapped as public effects.
 */
package com.torletor.kmp.addpet.mvi

import com.torletor.kmp.addpet.mapper.toPublicState
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Feeds public `AddPetEffect.Output`s and public states into [transform] and wraps the
 * `AddPetEffect.Input`s it emits as public store effects.
 */
internal class ForOutputsCombiner(
    private val transform: (Flow<AddPetEffect.Output>, Flow<AddPetPublicState>) -> Flow<AddPetEffect>,
) : (Flow<AddPetStoreEffect>, Flow<AddPetState>) -> Flow<AddPetStoreEffect.Public> {

    /**
     * Any non-Input effect the transform emits is discarded.
     */
    override fun invoke(
        effects: Flow<AddPetStoreEffect>,
        states: Flow<AddPetState>,
    ): Flow<AddPetStoreEffect.Public> {
        // Non-public store effects, and public ones that aren't outputs, never reach the
        // transform.
        val outputs = effects.mapNotNull { (it as? AddPetStoreEffect.Public)?.effect as? AddPetEffect.Output }
        val publicStates = states.map { it.toPublicState() }
        return transform(outputs, publicStates)
            .mapNotNull { (it as? AddPetEffect.Input)?.let { input -> AddPetStoreEffect.Public(input) } }
    }
}
