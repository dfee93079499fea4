/*
 * Wraps an MVI store of goal tasks state as a screen model. Effects pass straight into the store,
 * and each store state is mapped on the default dispatcher, within the model's own scope, into a
 * public state of failure, loading or content. Content carries the goal, the kind of item being
 * processed and a reward state derived from task completion and completed gifts. start sends the
 * preset start effects only on its first call.
 */
package com.torletor.kmp.goals.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.goals.data.goal.GoalGiftType
import com.torletor.kmp.goals.data.reward.GoalReward
import com.torletor.kmp.goals.data.reward.GoalRewardDiscount
import com.torletor.kmp.goals.data.reward.couponRewards
import com.torletor.kmp.goals.data.task.GoalTaskStatusType
import com.torletor.kmp.goals.publicstate.GoalTasksPublicState
import com.torletor.kmp.goals.publicstate.GoalTasksRewardState
import com.torletor.kmp.goals.publicstate.IssuedGoalReward
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class GoalTasksModel(
    data: StoreData<GoalTasksEffect, GoalTasksState>,
    public val startEffects: List<GoalTasksEffect>,
    scope: CoroutineScope,
) : ScreenModel<GoalTasksState, GoalTasksEffect, GoalTasksPublicState>, CoroutineScope by scope {

    /**
     * Guards start so that startEffects reach the store once per model, however often start is
     * called.
     */
    private var started = false

    val store: Store<GoalTasksEffect, GoalTasksState> = makeStore(data)

    override val publicStateFlow: StateFlow<GoalTasksPublicState> =
        store.stateFlow.map(scope = this, mainContext = data.dispatchers.default) {
            // Branch order matters: an error wins over loading, and loading or a missing goal wins
            // over content, so the content branch can read goal as non-null.
            when {
                it.error != null -> GoalTasksPublicState.Failed(it.error.message)
                it.isLoading || it.goal == null -> GoalTasksPublicState.Loading
                else -> GoalTasksPublicState.Content(
                    goal = it.goal,
                    processingTask = (it.processingLoadingType as? ProcessingLoadingType.Item)?.kind,
                    reward = when {
                        // A goal with any unfinished task shows InProgress with the reward title,
                        // while an empty task list counts as finished. Otherwise rewards from
                        // completed gifts become Issued, each with the terms for its reward type
                        // and a copied flag set only for a promo code equal to copiedPromoCode.
                        // With no such rewards, a non-blank goal reward value becomes
                        // LegacyPromocode, and failing that the state is Pending.
                        it.goal.taskList.any { task -> task.status != GoalTaskStatusType.COMPLETED } ->
                            GoalTasksRewardState.InProgress(title = it.goal.reward.title)

                        else -> it.goal.gifts
                            .filter { gift -> gift.isCompleted }
                            .flatMap { gift ->
                                when (gift.type) {
                                    // A bonus gift yields one Bonus reward only when its reward
                                    // text is non-blank, otherwise none.
                                    GoalGiftType.BONUS -> listOfNotNull(
                                        gift.reward
                                            .takeIf { value -> value.isNotBlank() }
                                            ?.let { value ->
                                                GoalReward.Bonus(
                                                    giftId = gift.id,
                                                    amount = value,
                                                    endDateIso = gift.endDateIso,
                                                    isRedeemed = gift.isRedeemed,
                                                )
                                            },
                                    )
                                    // Coupon gifts build their rewards through couponRewards,
                                    // differing only in discount kind, percent here and RUB below.
                                    GoalGiftType.COUPON_PERCENT -> gift.couponRewards(
                                        kind = GoalRewardDiscount.Kind.PERCENT,
                                    )

                                    GoalGiftType.COUPON_RUBLE -> gift.couponRewards(
                                        kind = GoalRewardDiscount.Kind.RUB,
                                    )
                                }
                            }
                            .takeIf { rewards -> rewards.isNotEmpty() }
                            ?.let { rewards ->
                                GoalTasksRewardState.Issued(
                                    rewards = ArrayList(rewards.map { reward ->
                                        IssuedGoalReward(
                                            reward = reward,
                                            termsText = when (reward) {
                                                is GoalReward.Barcode -> it.rewardTerms.barcode
                                                is GoalReward.Bonus -> it.rewardTerms.bonus
                                                is GoalReward.Promocode -> it.rewardTerms.promocode
                                            },
                                            isCopied = reward is GoalReward.Promocode
                                                && reward.code == it.copiedPromoCode,
                                        )
                                    }),
                                    isSingleUse = rewards.size > 1,
                                )
                            }
                            ?: it.goal.reward.value
                                .takeIf { value -> value.isNotBlank() }
                                ?.let { promoCode ->
                                    GoalTasksRewardState.LegacyPromocode(
                                        code = promoCode,
                                        description = it.goal.reward.message,
                                        isCopied = promoCode == it.copiedPromoCode,
                                    )
                                }
                            ?: GoalTasksRewardState.Pending
                    },
                )
            }
        }

    /**
     * Passes each effect to the store unchanged, whether or not start has run.
     */
    override fun effect(effect: GoalTasksEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
        // Sends the whole startEffects list to the store in a single call.
        store.effects(startEffects)
    }
}
