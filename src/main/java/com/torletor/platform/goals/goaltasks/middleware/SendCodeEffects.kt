/*
 * Runs one email-verification send: it takes the email from the current platform state, emits the
 * confirm sheet in a sending state, calls the repository, and then emits effects for the outcome.
 * Both outcomes first re-emit the sheet with sendInProgress false so the progress state is
 * cleared. On success it then emits CodeSent and opens the code-entry overlay; on failure it emits
 * an error effect carrying snackbar text.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

suspend fun FlowCollector<GoalTasksEffect>.emitSendCodeEffects(
    platformState: StateFlow<GoalTasksPlatformState>,
    userRepository: UserRepositoryApiGateway,
    snackbarErrorText: (BaseError) -> String
) {
    // A null or blank email ends the function before any effect is emitted, so no sheet appears at
    // all.
    val email = platformState.value.userEmail?.takeIf { it.isNotBlank() } ?: return
    val enterCodeRequest = BottomSheetState.BottomSheetType.EmailConfirm(email = email, sendInProgress = true)

    // Emitted before the suspending network call so the sheet shows progress while the request
    // runs.
    emit(GoalTasksEffect.BottomSheet.ShowBottomSheetByType(enterCodeRequest))

    when (val sendResult = userRepository.sendCodeForEmailVerifying(email)) {
        is NetworkResult.Success -> {
            emit(
                GoalTasksEffect.BottomSheet.ShowBottomSheetByType(
                    BottomSheetState.BottomSheetType.EmailConfirm(email = email, sendInProgress = false)
                )
            )
            emit(
                GoalTasksEffect.EmailConfirm.CodeSent(
                    email = email
                )
            )
            emit(
                GoalTasksEffect.BottomSheet.ShowOverlayByType(
                    BottomSheetState.BottomSheetType.EmailEnterCode(
                        email = email
                    )
                )
            )
        }

        is NetworkResult.Error -> {
            emit(
                GoalTasksEffect.BottomSheet.ShowBottomSheetByType(
                    BottomSheetState.BottomSheetType.EmailConfirm(email = email, sendInProgress = false)
                )
            )
            // The text comes from the snackbarErrorText callback applied to the error the
            // repository returned.
            emit(
                GoalTasksEffect.GoalProgressSet.Error(
                    GoalTasksError(snackbarErrorText(sendResult.error))
                )
            )
        }
    }
}
