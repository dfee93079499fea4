/*
 * Broadcasts a pet-added signal: notifyPetAdded emits Unit into a shared flow with no replay, so
 * only active collectors receive it. The one-slot buffer with DROP_OLDEST keeps emit from
 * suspending.
 */
package lansatec.addpet.repository

import com.lansatec.addpet.repository.AddingPetRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AddingPetRepositoryImpl : AddingPetRepository {

    private val petIsWasAddedMutable = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val petIsWasAdded = petIsWasAddedMutable.asSharedFlow()

    override suspend fun notifyPetAdded() {
        petIsWasAddedMutable.emit(Unit)
    }
}
