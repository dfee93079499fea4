/*
 * Emits an email-updated effect carrying the address obtained from both user repositories. Then,
 * only when the shown overlay is the code entry sheet, it emits that sheet again for the new
 * address, with an empty code and not busy.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal suspend fun FlowCollector<GoalTasksEffect>.refreshEmailAfterEditReturn(
    userRepository: UserRepositoryApiGateway,
    cachedUserRepository: CachedUserRepository,
    platformState: StateFlow<GoalTasksPlatformState>,
) {
    val updatedEmail = resolveEmail(userRepository, cachedUserRepository)
    emit(GoalTasksEffect.EmailConfirm.UserEmailUpdated(updatedEmail))

    // The code entry sheet is only reopened if it is the one currently shown.
    if (platformState.value.overlayBottomSheetState?.type !is BottomSheetState.BottomSheetType.EmailEnterCode) return

    // Builds a new sheet rather than copying the current one, so typed input is cleared; for
    // example, a sheet holding codeInput "123" and busy becomes one with "" and isBusy false.
    emit(
        GoalTasksEffect.BottomSheet.ShowOverlayByType(
            BottomSheetState.BottomSheetType.EmailEnterCode(email = updatedEmail, codeInput = "", isBusy = false),
        ),
    )
}
