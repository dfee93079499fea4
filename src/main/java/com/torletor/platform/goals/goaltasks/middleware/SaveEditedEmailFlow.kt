/*
 * Runs the save-edited-email sequence as a cold flow that starts over on each collection. It marks
 * the open email-edit sheet as saving in platformState, updates the user's email, then requests a
 * verification code. Its outcomes go out only as effects: which sheet to show, the updated email,
 * the sent code, or an error. A later run ends without emitting while the stored sheet is still
 * marked as saving.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.goals.data.BottomSheetState.BottomSheetType.EmailEdit
import com.torletor.kmp.goals.data.BottomSheetState.BottomSheetType.EmailEnterCode
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.UserRepositoryApiGateway

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

internal fun saveEditedEmailFlow(
    effect: GoalTasksEffect.EmailConfirm.SaveEditedEmail,
    platformState: MutableStateFlow<GoalTasksPlatformState>,
    userRepository: UserRepositoryApiGateway,
    snackbarErrorText: (BaseError) -> String,
): Flow<GoalTasksEffect> = flow {
    val email = effect.email.trim()
    // If there is no overlay sheet, or it is not an EmailEdit, the flow completes without emitting
    // anything.
    val bottomSheetState =
        platformState.value.overlayBottomSheetState?.type as? EmailEdit ?: return@flow
    if (bottomSheetState.isSaving) return@flow

    // This is written before any request, so another run reaching the isSaving check above stops
    // early. The copy keeps the sheet's other fields.
    platformState.value = platformState.value.copy(
        overlayBottomSheetState = platformState.value.overlayBottomSheetState?.copy(
            type = EmailEdit(email, isSaving = true),
        ),
    )
    emit(
        GoalTasksEffect.BottomSheet.ShowOverlayByType(
            EmailEdit(email, isSaving = true),
        ),
    )

    // The code request depends on this update: if the update fails, sendCodeForEmailVerifying is
    // never called.
    when (val result = userRepository.updateUser(email = email, confirmEmail = false)) {
        is NetworkResult.Success -> {
            emit(
                GoalTasksEffect.EmailConfirm.UserEmailUpdated(email),
            )
            when (val sendCodeResult = userRepository.sendCodeForEmailVerifying(email)) {
                is NetworkResult.Success -> {
                    emit(
                        GoalTasksEffect.EmailConfirm.CodeSent(email),
                    )
                    emit(
                        GoalTasksEffect.BottomSheet.ShowOverlayByType(
                            EmailEnterCode(email),
                        ),
                    )
                }

                is NetworkResult.Error -> {
                    // When the code cannot be sent, UserEmailUpdated has already been emitted.
                    // Only the sheet goes back to an editable EmailEdit, and the error is shown.
                    emit(
                        GoalTasksEffect.BottomSheet.ShowOverlayByType(
                            EmailEdit(email, isSaving = false),
                        ),
                    )
                    emit(
                        GoalTasksEffect.GoalProgressSet.Error(
                            GoalTasksError(snackbarErrorText(sendCodeResult.error)),
                        ),
                    )
                }
            }
        }

        is NetworkResult.Error -> {
            // If the update fails, the edit sheet reopens with saving off and the typed email
            // kept. The formatted error follows.
            emit(
                GoalTasksEffect.BottomSheet.ShowOverlayByType(
                    EmailEdit(email, isSaving = false),
                ),
            )
            emit(
                GoalTasksEffect.GoalProgressSet.Error(
                    GoalTasksError(snackbarErrorText(result.error)),
                ),
            )
        }
    }
}
