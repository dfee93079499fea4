/*
 * Pairs a suspend notifyPetAdded call with petIsWasAdded, a SharedFlow of unspecified element
 * type.
 */
package com.lansatec.addpet.repository

import kotlinx.coroutines.flow.SharedFlow

interface AddingPetRepository {
    val petIsWasAdded: SharedFlow<*>
    suspend fun notifyPetAdded()
}
