/*
 * Turns each pet-info Submit effect into a repository call and maps the result to follow-up
 * effects: on success, a Success effect plus navigation to add a pet when hasPet is true; on
 * error, a Failed effect that carries the error. The state flow is never read.
 */
package com.lansatec.clubs.zooclub.mvi.middleware.joining

import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class PetInfoSubmissionMiddleware(
    private val clubsNetworkRepository: ClubsNetworkRepository
) : (Flow<ZooClubEffect>, Flow<Any?>) -> Flow<ZooClubEffect> {

    override fun invoke(
        actions: Flow<ZooClubEffect>,
        state: Flow<Any?>
    ): Flow<ZooClubEffect> {
        // transformLatest cancels a submission still in flight when a newer Submit arrives, so
        // only the latest request's effects are emitted.
        return actions.filterIsInstance<ZooClubEffect.JoiningProcess.PetInfoSubmission.Submit>()
            .transformLatest { action ->
                emitAll(
                    flow {
                        when (val result = clubsNetworkRepository.submitPetInfo(action.hasPet)) {
                            is NetworkResult.Success -> {
                                emit(ZooClubEffect.JoiningProcess.PetInfoSubmission.Success)
                                // This runs after Success, so collectors see the success effect
                                // before the navigation effect. When hasPet is false, only Success
                                // is emitted.
                                if (action.hasPet) emit(ZooClubEffect.Navigation.AddPet)
                            }
                            is NetworkResult.Error -> {
                                emit(
                                    ZooClubEffect.JoiningProcess.PetInfoSubmission.Failed(
                                        result.error
                                    )
                                )
                            }
                        }
                    }
                )
            }
    }
}
