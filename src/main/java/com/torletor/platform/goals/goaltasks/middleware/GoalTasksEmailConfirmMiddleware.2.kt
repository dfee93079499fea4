package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal fun parseCode(
    effects: Flow<GoalTasksEffect>,
    platformState: StateFlow<GoalTasksPlatformState>,
): Flow<GoalTasksEffect> =
    effects
        .filterIsInstance<GoalTasksEffect.EmailConfirm.ParseCode>()
        .map { it.code }
        .flatMapLatest { code ->
            flow {
                val current = platformState.value.overlayBottomSheetState?.type
                    as? BottomSheetState.BottomSheetType.EmailEnterCode
                // Codes are dropped unless the enter-code sheet is showing and not busy, so input
                // typed while a verification is running never starts a second one.
                if (current == null || current.isBusy) {
                    return@flow
                }
                // Only a code of exactly 6 characters is verified; shorter or longer input emits
                // nothing.
                if (code.length == 6) {
                    emit(GoalTasksEffect.EmailConfirm.VerifyCode(code))
                }
            }
        }

internal fun refreshEmailAfterEditReturn(
    effects: Flow<GoalTasksEffect>,
    cachedUserRepository: CachedUserRepository,
    userRepository: UserRepositoryApiGateway,
    platformState: StateFlow<GoalTasksPlatformState>,
): Flow<GoalTasksEffect> =
    effects
        .filterIsInstance<GoalTasksEffect.EmailConfirm.RefreshEmailAfterEditReturn>()
        .flatMapLatest {
            // flatMapLatest cancels an unfinished refresh when a newer return arrives.
            refreshEmailFlow(cachedUserRepository, userRepository, platformState)
        }
