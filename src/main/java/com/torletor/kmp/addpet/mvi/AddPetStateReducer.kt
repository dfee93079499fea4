/*
 * Reducer: a Changed effect replaces the whole state with its payload, and any other effect keeps
 * the current one.
 */
package com.torletor.kmp.addpet.mvi

internal class AddPetStateReducer : (AddPetStoreEffect, AddPetState) -> AddPetState {
    override fun invoke(
        effect: AddPetStoreEffect,
        state: AddPetState,
    ): AddPetState = when (effect) {
        is AddPetStoreEffect.Changed -> effect.state
        else -> state
    }
}
