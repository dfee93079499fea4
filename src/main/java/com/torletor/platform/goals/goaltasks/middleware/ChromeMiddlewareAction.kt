/*
 * Applies goal-task effects to the shared platform state behind the bottom sheet, its overlay, the
 * birth-date dialog and the pending email and push flags. Each effect becomes a new
 * GoalTasksPlatformState copy built from one snapshot, which is published with compareAndSet and
 * retried if another writer got there first. The pendingEmailEditReturn flag is set and cleared by
 * its own two effects. While it is set, hide requests for the sheet and the overlay leave the
 * state as it is. Effects that match no branch fall through without a change.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState

import kotlinx.coroutines.flow.MutableStateFlow

internal class ChromeMiddlewareAction(
    private val platformState: MutableStateFlow<GoalTasksPlatformState>,
) {
    suspend operator fun invoke(effect: GoalTasksEffect) {
        // Each pass takes a fresh snapshot s and rebuilds p from it, so after a lost compareAndSet
        // the effect is recomputed against whatever another writer stored in the meantime rather
        // than against the older value.
        while (true) {
            val s = platformState.value
            var p = s
            // Local copy of the stored email, used as the fallback address when a sheet or overlay
            // type arrives without one.
            var userEmail = s.userEmail
            when (effect) {
                is GoalTasksEffect.Navigation.OpenRewardBarcode -> {
                    // the field right before the reward is reset together with it
                    p = p.copy(
                        s.bottomSheetState,
                        s.overlayBottomSheetState,
                        s.userEmail,
                        s.isBirthDateDialogShow,
                        s.pendingPushAutoEnable,
                        s.pendingEmailEditReturn,
                        null,
                        effect.reward,
                    )
                }

                is GoalTasksEffect.BottomSheet.ChangeShowState -> {
                    val cur = s.bottomSheetState
                    // Showing flips isShow on the existing sheet and keeps its type. Hiding is
                    // ignored while pendingEmailEditReturn is set; otherwise the sheet is hidden
                    // and any overlay is removed with it.
                    p =
                        if (effect.isShow) {
                            p.copy(bottomSheetState = cur.copy(isShow = true))
                        } else if (s.pendingEmailEditReturn) {
                            p
                        } else {
                            p.copy(bottomSheetState = cur.copy(isShow = false), overlayBottomSheetState = null)
                        }
                }

                is GoalTasksEffect.BottomSheet.ShowBottomSheetByType -> {
                    val t = effect.type
                    // A typed show replaces the whole sheet and removes any overlay. An
                    // EmailConfirm type always has its email replaced by the stored userEmail,
                    // whatever email the effect carried; other types are shown as given.
                    p =
                        p.copy(
                            bottomSheetState = BottomSheetState(
                                isShow = true,
                                type = if (t is BottomSheetState.BottomSheetType.EmailConfirm) {
                                    t.copy(email = userEmail)
                                } else {
                                    t
                                },
                            ),
                            overlayBottomSheetState = null,
                        )
                }

                is GoalTasksEffect.BottomSheet.ShowOverlayByType -> {
                    val t = effect.type
                    val overlay: BottomSheetState =
                        when (t) {
                            is BottomSheetState.BottomSheetType.EmailEnterCode -> {
                                // An email carried by the effect wins, and a null one falls back
                                // to the stored userEmail, so EmailEnterCode with email = null
                                // opens with s.userEmail.
                                val email = t.email ?: userEmail
                                userEmail = email
                                BottomSheetState(
                                    isShow = true,
                                    type = t.copy(email = email),
                                )
                            }

                            is BottomSheetState.BottomSheetType.EmailEdit -> {
                                // Same fallback as for EmailEnterCode, with isSaving taken over
                                // from the requested type.
                                val email = t.email ?: userEmail
                                userEmail = email
                                BottomSheetState(
                                    isShow = true,
                                    type = BottomSheetState.BottomSheetType.EmailEdit(
                                        email = email,
                                        isSaving = t.isSaving,
                                    ),
                                )
                            }

                            else -> BottomSheetState(isShow = true, type = t)
                        }
                    // Only the overlay is replaced; the main sheet keeps its type and visibility
                    // underneath.
                    p = p.copy(overlayBottomSheetState = overlay)
                }

                GoalTasksEffect.BottomSheet.HideOverlay -> {
                    val o = s.overlayBottomSheetState
                    // Hiding runs in two steps: a visible overlay is first kept but marked isShow
                    // = false, and a second HideOverlay on the already hidden overlay sets it to
                    // null. Nothing changes while pendingEmailEditReturn is set or when there is
                    // no overlay.
                    p =
                        if (s.pendingEmailEditReturn) {
                            p
                        } else if (o != null) {
                            if (o.isShow) {
                                p.copy(overlayBottomSheetState = o.copy(isShow = false))
                            } else {
                                p.copy(overlayBottomSheetState = null)
                            }
                        } else {
                            p
                        }
                }

                is GoalTasksEffect.EmailConfirm.UserEmailUpdated -> {
                    val email = effect.email
                    val cur = s.bottomSheetState
                    val curOverlay = s.overlayBottomSheetState
                    val curOverlayType = curOverlay?.type
                    // The new email is written to userEmail, to an EmailConfirm main sheet and to
                    // an EmailEnterCode overlay; sheets of other types, including an EmailEdit
                    // overlay, keep their content.
                    p =
                        p.copy(
                            bottomSheetState =
                                cur.copy(
                                    type = when (val t = cur.type) {
                                        is BottomSheetState.BottomSheetType.EmailConfirm ->
                                            t.copy(email = email)
                                        else -> t
                                    },
                                ),
                            overlayBottomSheetState =
                                when {
                                    curOverlay == null -> null
                                    curOverlayType is BottomSheetState.BottomSheetType.EmailEnterCode ->
                                        curOverlay.copy(
                                            type = curOverlayType.copy(email = effect.email),
                                        )
                                    else -> curOverlay
                                },
                            userEmail = email,
                        )
                }

                is GoalTasksEffect.EmailConfirm.ParseCode -> {
                    val ov = s.overlayBottomSheetState
                    val t = ov?.type
                    // The code is stored only in an EmailEnterCode overlay; in any other case p
                    // stays equal to s and the compareAndSet below succeeds without a change.
                    if (ov != null && t is BottomSheetState.BottomSheetType.EmailEnterCode) {
                        p =
                            p.copy(overlayBottomSheetState = ov.copy(
                                type = t.copy(codeInput = effect.code),
                            ))
                    }
                }

                // While this flag is true, hiding through ChangeShowState and HideOverlay leaves
                // the state untouched; RefreshEmailAfterEditReturn clears it again.
                GoalTasksEffect.EmailConfirm.SetPendingEmailEditReturn -> {
                    p = p.copy(pendingEmailEditReturn = true)
                }

                GoalTasksEffect.EmailConfirm.RefreshEmailAfterEditReturn -> {
                    p = p.copy(pendingEmailEditReturn = false)
                }

                is GoalTasksEffect.PushConsent.SetPendingAutoEnable -> {
                    // Only records the flag here; PendingPushAutoEnableProvider reads it back from
                    // the same flow.
                    p = p.copy(pendingPushAutoEnable = effect.pending)
                }

                GoalTasksEffect.BirthDateDialog.Show -> {
                    p = p.copy(isBirthDateDialogShow = true)
                }

                GoalTasksEffect.BirthDateDialog.Hide -> {
                    p = p.copy(isBirthDateDialogShow = false)
                }

                is GoalTasksEffect.GoalProgressSet.Car.Start,
                is GoalTasksEffect.GoalProgressSet.Gender.Start,
                is GoalTasksEffect.GoalProgressSet.BirthDate.Start,
                GoalTasksEffect.GoalProgressSet.RateOrder.Start,
                is GoalTasksEffect.GoalProgressSet.Children.Start,
                is GoalTasksEffect.GoalProgressSet.Pets.Start,
                GoalTasksEffect.GoalProgressSet.PetsClarify.Success -> {
                    // These effects close the main sheet but keep its type, and drop the overlay
                    // entirely.
                    p =
                        p.copy(
                            bottomSheetState = s.bottomSheetState.copy(isShow = false),
                            overlayBottomSheetState = null,
                        )
                }

                is GoalTasksEffect.GoalProgressSet.PetsClarify.ChoosePets -> {
                    if (s.bottomSheetState.type is BottomSheetState.BottomSheetType.PetsClarify) {
                        throw NullPointerException()
                    }
                }

                is GoalTasksEffect.GoalProgressSet.PetsClarify.Start -> {
                    val cur = s.bottomSheetState
                    val t = cur.type
                    // saveInProgress is raised only when the main sheet is PetsClarify; for any
                    // other sheet the state is left as it is.
                    when (t) {
                        is BottomSheetState.BottomSheetType.PetsClarify -> {
                            p =
                                p.copy(bottomSheetState = cur.copy(
                                    type = t.copy(saveInProgress = true),
                                ))
                        }
                        else -> {}
                    }
                }

                is GoalTasksEffect.GoalProgressSet.Error -> {
                    val cur = s.bottomSheetState
                    val t = cur.type
                    val ov = s.overlayBottomSheetState
                    val ovType = ov?.type
                    // An Error clears the busy flag of the form on screen: saveInProgress for
                    // PetsClarify, sendInProgress for EmailConfirm, isBusy for an EmailEnterCode
                    // overlay and isSaving for an EmailEdit overlay. Other types pass through
                    // unchanged.
                    val newType: BottomSheetState.BottomSheetType =
                        when (t) {
                            is BottomSheetState.BottomSheetType.PetsClarify -> t.copy(saveInProgress = false)
                            is BottomSheetState.BottomSheetType.EmailConfirm -> t.copy(sendInProgress = false)
                            else -> t
                        }
                    val newOverlay =
                        when {
                            ov == null -> null
                            ovType is BottomSheetState.BottomSheetType.EmailEnterCode ->
                                ov.copy(
                                    type = ovType.copy(isBusy = false),
                                )
                            ovType is BottomSheetState.BottomSheetType.EmailEdit ->
                                ov.copy(
                                    type = BottomSheetState.BottomSheetType.EmailEdit(
                                        email = ovType.email,
                                        isSaving = false,
                                    ),
                                )
                            else -> ov
                        }
                    // Visibility of the sheet and overlay is kept, so the form stays on screen
                    // with its busy flag cleared.
                    p = p.copy(
                        bottomSheetState = cur.copy(type = newType),
                        overlayBottomSheetState = newOverlay,
                    )
                }

                else -> Unit
            }

            // compareAndSet succeeds only if the flow still holds a value equal to s; if another
            // coroutine wrote first, the loop repeats with the newer value.
            if (platformState.compareAndSet(s, p)) {
                break
            }
        }
    }
}
