package com.torletor.kmp.addpet.reducer

import com.torletor.kmp.addpet.mvi.AddPetState
import com.torletor.kmp.addpet.mvi.AddPetStoreEffect

/** Переход: новое состояние + 0..N эффектов на исполнение. */
internal class Transition(
    val state: AddPetState,
    val effects: Array<out AddPetStoreEffect>,
)
