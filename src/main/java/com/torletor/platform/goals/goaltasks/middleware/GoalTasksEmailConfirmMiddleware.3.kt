package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

// Prefers the freshly loaded e-mail and falls back to the cached user when the request fails.
private suspend fun resolveEmail(
    gateway: UserRepositoryApiGateway,
    cachedRepository: CachedUserRepository,
): String? {
    // A blank e-mail counts as missing in both branches, so callers get null rather than an empty
    // or whitespace string.
    return when (val result = gateway.getUser()) {
        is NetworkResult.Success -> result.data.user.email?.takeIf(String::isNotBlank)
        is NetworkResult.Error -> cachedRepository.user()?.email?.takeIf(String::isNotBlank)
    }
}

internal fun handleLifecycleEmailEditReturn(
    actions: Flow<Any>,
    platformState: MutableStateFlow<GoalTasksPlatformState>,
): Flow<Any> {
    return actions
        .filterIsInstance<GoalTasksEffect.Lifecycle.Changed>()
        .flatMapLatest { effect ->
            flow {
                // The state is read when the change arrives. Only a resume while an e-mail edit
                // return is pending triggers a refresh; other lifecycle changes emit nothing.
                if (effect.isResumed && platformState.value.pendingEmailEditReturn) {
                    emit(GoalTasksEffect.EmailConfirm.RefreshEmailAfterEditReturn)
                }
            }
        }
}
