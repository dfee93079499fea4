package com.lansatec.addpet.repository

import kotlinx.coroutines.flow.ReadonlySharedFlow

interface AddingPetRepository {
    /**
     * Star-projected, so collectors can react only to an emission, not its value.
     */
    val petIsWasAdded: ReadonlySharedFlow<*>
    suspend fun notifyPetAdded()
}
