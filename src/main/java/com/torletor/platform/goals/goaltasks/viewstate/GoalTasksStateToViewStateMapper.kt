/*
 * Turns the shared goal-tasks process state and the platform-only UI state into one screen view
 * state. invoke branches on Loading, Failed and Content. All three branches fill the default and
 * overlay bottom sheets, the reward terms and barcode sheets, and the birth-date flag from the
 * platform state in the same way, so only the loading, lock, header, task list and error fields
 * differ. In Content, the reward state picks the header variant and each task becomes a row. All
 * user-facing text comes from Android string resources or the reward formatters.
 */
package com.torletor.platform.goals.goaltasks.viewstate

import android.content.Context

import com.lansatec.core.error.errors.BaseError
import com.icemobile.lenta.prod.R
import com.torletor.kmp.goals.data.reward.GoalReward
import com.torletor.kmp.goals.data.reward.GoalRewardDiscount
import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.data.task.GoalTaskStatusType
import com.torletor.kmp.goals.publicstate.GoalTasksPublicState
import com.torletor.kmp.goals.publicstate.GoalTasksRewardState
import com.torletor.platform.goals.android.common.GoalsErrorTextFormatter
import com.torletor.platform.goals.android.common.getFormattedDaysRemaining
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState

import java.time.OffsetDateTime

import kotlinx.collections.immutable.toPersistentList

/**
 * Источник истины — [GoalTasksPublicState] (состояние процесса из kmp-goals).
 * Локальные поля [GoalTasksPlatformState] дописаны поверх (bottom sheet, birth date dialog).
 */
internal class GoalTasksStateToViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: GoalsErrorTextFormatter,
    private val rewardTexts: GoalRewardTexts
) : (GoalTasksPublicState, GoalTasksPlatformState) -> GoalsTasksViewState {

    /**
     * Built once from the same context and reused for both the default sheet and the optional
     * overlay sheet.
     */
    private val bottomSheetViewStateMapper = GoalTasksBottomSheetViewStateMapper(context)

    /**
     * Keeps no state of its own, so each call builds a fresh view state only from the two
     * arguments.
     */
    override fun invoke(state: GoalTasksPublicState, stateExtra: GoalTasksPlatformState): GoalsTasksViewState {
        // The overlay sheet is optional: a null value stays null, and the sheet mapper runs only
        // when a value is present.
        val taskStatusPopup = stateExtra.overlayBottomSheetState
        val defaultBottomSheetState = stateExtra.bottomSheetState
        return when (state) {
            GoalTasksPublicState.Loading -> {
                // Loading sets isLoading and uses the Loading variants for the header and task
                // list, with no fullscreen error.
                GoalsTasksViewState(
                    isLoading = true,
                    isScreenLocked = false,
                    headerViewState = HeaderViewState.Loading,
                    tasksViewState = TasksViewState.Loading,
                    bottomSheetViewState = bottomSheetViewStateMapper.invoke(defaultBottomSheetState),
                    overlayBottomSheetViewState = taskStatusPopup?.let { bottomSheetViewStateMapper.invoke(it) },
                    rewardTermsBottomSheet = mapRewardTerms(stateExtra),
                    rewardBarcodeBottomSheet = mapRewardBarcode(stateExtra),
                    isBirthDateDialogShow = stateExtra.isBirthDateDialogShow,
                    fullscreenErrorViewState = null
                )
            }

            is GoalTasksPublicState.Failed -> {
                // The error title and subtitle come from an empty anonymous BaseError, so the
                // formatter never sees the error details carried by the Failed state.
                GoalsTasksViewState(
                    isLoading = false,
                    isScreenLocked = false,
                    headerViewState = HeaderViewState.None,
                    tasksViewState = TasksViewState.None,
                    bottomSheetViewState = bottomSheetViewStateMapper.invoke(defaultBottomSheetState),
                    overlayBottomSheetViewState = taskStatusPopup?.let { bottomSheetViewStateMapper.invoke(it) },
                    rewardTermsBottomSheet = mapRewardTerms(stateExtra),
                    rewardBarcodeBottomSheet = mapRewardBarcode(stateExtra),
                    isBirthDateDialogShow = stateExtra.isBirthDateDialogShow,
                    fullscreenErrorViewState = FullscreenErrorViewState(
                        title = errorTextFormatter.getFullscreenErrorTitle(object : BaseError {}),
                        subtitle = errorTextFormatter.getFullscreenErrorSubtitle(object : BaseError {})
                    )
                )
            }

            is GoalTasksPublicState.Content -> {
                val goal = state.goal
                // While any task is being processed, the screen is locked; the same value is
                // matched against each row's kind below to mark that row as loading.
                val hasTaskProcessing = state.processingTask != null

                // Pending maps to the Delayed header, LegacyPromocode to the single-promocode
                // Instant header, and Issued to a list of reward cards.
                val header = when (val reward = state.reward) {
                    is GoalTasksRewardState.InProgress -> {
                        HeaderViewState.InProgress(
                            title = reward.title
                        )
                    }

                    GoalTasksRewardState.Pending -> {
                        HeaderViewState.Completed.Delayed
                    }

                    is GoalTasksRewardState.LegacyPromocode -> {
                        HeaderViewState.Completed.Instant(
                            promocode = reward.description,
                            promocodeValue = reward.code,
                            isPromoCopied = reward.isCopied
                        )
                    }

                    is GoalTasksRewardState.Issued -> {
                        HeaderViewState.Completed.Rewards(
                            cards = reward.rewards.map { issuedReward ->
                                val kpiReward = issuedReward.reward
                                // The gift id alone is not used as the key; it is combined with
                                // the reward kind below.
                                val kpiGiftId = kpiReward.giftId
                                // This same kind mapping is repeated for the kind field, so both
                                // must change together to keep the key and the displayed kind
                                // consistent.
                                val type = when (kpiReward) {
                                    is GoalReward.Promocode -> RewardCardKind.PROMOCODE
                                    is GoalReward.Barcode -> RewardCardKind.BARCODE
                                    is GoalReward.Bonus -> RewardCardKind.BONUS
                                }
                                // For example, gift id 42 with a barcode reward gives the key
                                // "42_BARCODE", so one gift id with different kinds still yields
                                // distinct keys.
                                val id = "${kpiGiftId}_${type.name}"
                                RewardCardViewState(
                                    key = id,
                                    kind = when (kpiReward) {
                                        is GoalReward.Promocode -> RewardCardKind.PROMOCODE
                                        is GoalReward.Barcode -> RewardCardKind.BARCODE
                                        is GoalReward.Bonus -> RewardCardKind.BONUS
                                    },
                                    title = when (kpiReward) {
                                        is GoalReward.Promocode -> rewardTexts.discountTitle(kpiReward.discount)
                                        is GoalReward.Barcode -> rewardTexts.discountTitle(kpiReward.discount)
                                        is GoalReward.Bonus -> rewardTexts.context.getString(
                                            R.string.lp_core_goals_android_reward_title_bonus,
                                            kpiReward.amount
                                        )
                                    },
                                    subtitle = rewardTexts.context.getString(
                                        when (kpiReward) {
                                            is GoalReward.Promocode -> R.string.lp_core_goals_android_reward_subtitle_promocode
                                            is GoalReward.Barcode -> R.string.lp_core_goals_android_reward_subtitle_barcode
                                            is GoalReward.Bonus -> R.string.lp_core_goals_android_reward_subtitle_bonus
                                        }
                                    ),
                                    code = when (kpiReward) {
                                        is GoalReward.Promocode -> kpiReward.code
                                        is GoalReward.Barcode -> kpiReward.code
                                        is GoalReward.Bonus -> null
                                    },
                                    isCodeCopied = issuedReward.isCopied,
                                    validityText = kpiReward.endDateIso?.takeIf { it.isNotBlank() }?.let { endDateIso ->
                                        runCatching {
                                            // Validity text is built only for a non-null,
                                            // non-blank end date. runCatching turns any parse or
                                            // format failure into a null validity text instead of
                                            // failing the whole mapping. The card's terms text
                                            // falls back to a per-kind default when the issued
                                            // reward has none, and the barcode field is set only
                                            // for Barcode rewards.
                                            rewardTexts.context.getString(
                                                R.string.lp_core_goals_android_reward_validity_format,
                                                rewardTexts.validityFormatter.format(
                                                    OffsetDateTime.parse(endDateIso)
                                                )
                                            )
                                        }.getOrNull()
                                    },
                                    isRedeemed = kpiReward.isRedeemed,
                                    termsText = issuedReward.termsText ?: rewardTexts.context.getString(
                                        when (kpiReward) {
                                            is GoalReward.Promocode -> R.string.lp_core_goals_android_reward_terms_default_promocode
                                            is GoalReward.Barcode -> R.string.lp_core_goals_android_reward_terms_default_barcode
                                            is GoalReward.Bonus -> R.string.lp_core_goals_android_reward_terms_default_bonus
                                        }
                                    ),
                                    barcode = kpiReward as? GoalReward.Barcode
                                )
                            }.toPersistentList(),
                            showExclusiveNote = reward.isSingleUse
                        )
                    }
                }

                // Counts tasks with COMPLETED status. For example, 2 completed out of 5 tasks fill
                // the progress format with 2 and 5.
                val completedTasksCount = goal.taskList.count { it.status == GoalTaskStatusType.COMPLETED }
                // After mapping, rows are sorted by isCompleted. sortedBy is stable, so unfinished
                // tasks come first and each group keeps its original order.
                GoalsTasksViewState(
                    isLoading = false,
                    isScreenLocked = hasTaskProcessing,
                    headerViewState = header,
                    tasksViewState = TasksViewState.Success(
                        completedText = context.getString(
                            R.string.lp_core_goals_android_task_progress_format,
                            completedTasksCount,
                            goal.taskList.size
                        ),
                        timeRemainingText = getFormattedDaysRemaining(
                            context,
                            OffsetDateTime.parse(goal.endDateIso),
                            context.getString(R.string.lp_core_goals_android_tasks_time_remaining_prefix)
                        ),
                        items = goal.taskList.map {
                            // viewedProgress is a float ratio, for example current 3 and target 4
                            // give 0.75. With a target of 0, float division yields Infinity or NaN
                            // rather than throwing. isLoading compares the row kind with
                            // processingTask, so every row of that kind is marked.
                            TaskItemViewState(
                                type = it.kind,
                                iconUrl = it.icon,
                                title = it.name,
                                currentProgress = it.progress.current,
                                targetProgress = it.progress.target,
                                viewedProgress = it.progress.current.toFloat() / it.progress.target,
                                isCompleted = it.status == GoalTaskStatusType.COMPLETED,
                                hideTransition = it.hideGoalTransition || when (it.kind) {
                                    // For these three kinds, the transition is also hidden when
                                    // the task has no non-blank custom link; other kinds rely only
                                    // on hideGoalTransition.
                                    GoalTaskKind.BASKET,
                                    GoalTaskKind.ADD_TO_CART,
                                    GoalTaskKind.ORDER -> it.customLink.isNullOrBlank()

                                    else -> false
                                },
                                progressText = context.getString(
                                    R.string.lp_core_goals_android_task_progress_format,
                                    it.progress.current,
                                    it.progress.target
                                ),
                                isLoading = it.kind == state.processingTask
                            )
                        }
                            .sortedBy { it.isCompleted }
                            .toPersistentList()
                    ),
                    bottomSheetViewState = bottomSheetViewStateMapper.invoke(defaultBottomSheetState),
                    overlayBottomSheetViewState = taskStatusPopup?.let { bottomSheetViewStateMapper.invoke(it) },
                    rewardTermsBottomSheet = mapRewardTerms(stateExtra),
                    rewardBarcodeBottomSheet = mapRewardBarcode(stateExtra),
                    isBirthDateDialogShow = stateExtra.isBirthDateDialogShow,
                    fullscreenErrorViewState = null
                )
            }
        }
    }

    /**
     * Returns null when the platform state holds no barcode reward. Otherwise the sheet title
     * resource is chosen by discount kind and filled with the discount amount.
     */
    private fun mapRewardBarcode(
        stateExtra: GoalTasksPlatformState
    ): RewardBarcodeBottomSheetViewState? {
        val barcodeReward = stateExtra.rewardBarcode ?: return null
        return RewardBarcodeBottomSheetViewState(
            title = rewardTexts.context.getString(
                when (barcodeReward.discount.kind) {
                    GoalRewardDiscount.Kind.PERCENT -> {
                        R.string.lp_core_goals_android_reward_barcode_sheet_title_percent
                    }

                    GoalRewardDiscount.Kind.RUB -> {
                        R.string.lp_core_goals_android_reward_barcode_sheet_title_rub
                    }
                },
                barcodeReward.discount.amount
            ),
            code = barcodeReward.code,
            displayCode = buildString {
                // Digit-only codes are split into groups of three, with a final four digits split
                // two and two, and any tail of one to three digits kept whole. For example,
                // 1234567890 becomes "123 456 78 90" and 1234567 becomes "123 45 67". The code
                // field keeps the raw value.
                var startIndex = 0
                val code = barcodeReward.code
                when {
                    // An empty code, or one with any non-digit character, is shown unchanged.
                    code.isEmpty() || !code.all { it.isDigit() } -> {
                        append(barcodeReward.code)
                    }

                    else -> {
                        // Every branch moves startIndex forward, and the last branch sets it to
                        // the length, so the loop always ends.
                        while (startIndex < code.length) {
                            val remainingLength = code.length - startIndex
                            when {
                                // Taking three digits here always leaves at least two, so this
                                // branch never produces a group of one.
                                remainingLength > 4 -> {
                                    append(code, startIndex, startIndex + 3)
                                    append(' ')
                                    startIndex += 3
                                }

                                // Splitting four as two and two avoids the three-and-one split a
                                // plain three-digit step would give.
                                remainingLength == 4 -> {
                                    append(code, startIndex, startIndex + 2)
                                    append(' ')
                                    startIndex += 2
                                }

                                else -> {
                                    // Reached only with one to three digits left, since a single
                                    // digit can only remain when the whole code is that long.
                                    append(code, startIndex, code.length)
                                    startIndex = code.length
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns null when the platform state holds no terms text. Otherwise the title is a fixed
     * resource and the text is passed through unchanged.
     */
    private fun mapRewardTerms(
        stateExtra: GoalTasksPlatformState
    ): RewardTermsBottomSheetViewState? {
        val termsText = stateExtra.rewardTermsText ?: return null
        return RewardTermsBottomSheetViewState(
            title = context.getString(R.string.lp_core_goals_android_reward_terms),
            text = termsText
        )
    }
}
