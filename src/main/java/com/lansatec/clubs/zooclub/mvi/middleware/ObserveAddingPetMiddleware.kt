/*
 * Restarts the zoo club's initial data load each time the repository reports that a pet was added.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.addpet.repository.AddingPetRepository
import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveAddingPetMiddleware(
    private val addingPetRepository: AddingPetRepository
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {
    /**
     * Both input flows are ignored. Each emission of petIsWasAdded, whatever its value, becomes
     * one Start effect tagged AFTER_ADDING_PET.
     */
    override fun invoke(
        effects: Flow<ZooClubEffect>,
        states: Flow<ZooClubState>
    ): Flow<ZooClubEffect.InitialDataLoad.Start> = addingPetRepository.petIsWasAdded.map {
        ZooClubEffect.InitialDataLoad.Start(LoadingType.AFTER_ADDING_PET)
    }
}
