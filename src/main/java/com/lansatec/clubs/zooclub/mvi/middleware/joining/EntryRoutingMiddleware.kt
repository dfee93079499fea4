/*
 * Routes the start of the joining process. Each StartProcess effect becomes one navigation or join
 * effect, chosen from the current state and the cached loyalty program status.
 */
package com.lansatec.clubs.zooclub.mvi.middleware.joining

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class EntryRoutingMiddleware(
    private val cachedLoyaltyProgramStatusRepository: CachedLoyaltyProgramStatusRepository
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {
    override fun invoke(events: Flow<ZooClubEffect>, states: Flow<ZooClubState>): Flow<ZooClubEffect> {
        return events
            .filterIsInstance<ZooClubEffect.JoiningProcess.StartProcess>()
            .mapLatest {
                // Takes a single snapshot of state; only an isAuth of exactly false sends the user
                // to auth.
                val isAuth = states.first().isAuth
                // With no cached status the user counts as not a new member, which leads to
                // loyalty registration.
                val isNewMember = cachedLoyaltyProgramStatusRepository.getLatest()?.isNewLoyaltyProgramMember ?: false
                when {
                    isAuth == false -> ZooClubEffect.Navigation.ToAuth
                    isNewMember -> {
                        ZooClubEffect.JoiningProcess.Joining.Join
                    }
                    else -> ZooClubEffect.Navigation.ToLoyaltyRegistration
                }
            }
    }
}
