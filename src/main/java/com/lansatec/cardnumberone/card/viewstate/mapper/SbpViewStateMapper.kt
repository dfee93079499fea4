/*
 * Turns the card home State into the view state of the SBP block, or into null when the block is
 * hidden. The mapper is used as a plain function: callers invoke it with a State and read the
 * result. It reads only the feature toggles, the authorization flag and the bonus cards sub-state,
 * and besides the Context used to resolve strings it holds nothing. The two toggled layouts handle
 * loading and errors the same way. They differ in titles, subtitles, icons and in whether an
 * activated subscription is shown.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.CardHomeStore.State
import com.lansatec.cardnumberone.card.viewstate.SbpViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cardnumberone.BonusCards

class SbpViewStateMapper(
    private val context: Context
) : (State) -> SbpViewState? {
    override fun invoke(state: State): SbpViewState? {
        // Both the expLentaPay toggle and authorization must hold; if either is false the block is
        // hidden before any bonus card data is read.
        if (!state.toggles.expLentaPay || !state.isAuthorized) {
            return null
        }
        // Read once up front because both layouts fall back to the same Error or Skeleton choice;
        // needIndication becomes the Error's isLoading flag.
        val needIndication = state.bonusCardsState.needIndication
        val internalError = state.bonusCardsState.errors.internalError

        return if (state.toggles.expCard1Datamatrix) {
            // This when is an expression over a nullable enum, so it must list every
            // SubscriptionStatus plus null; adding a status value stops compilation until a case
            // is added here and in the other layout.
            when (state.bonusCardsState.fetchedBonusCards?.subscriptionStatus) {
                // UNKNOWN is handled like missing data: an Error with the can_not_load_sbp text
                // when internalError is set, otherwise a Skeleton placeholder.
                BonusCards.SubscriptionStatus.UNKNOWN -> {
                    if (internalError != null) {
                        SbpViewState.Error(
                            isLoading = needIndication,
                            errorText = context.getString(R.string.can_not_load_sbp)
                        )
                    } else {
                        SbpViewState.Skeleton
                    }
                }

                // In this layout every known status, ACTIVATED included, becomes a Button with an
                // empty subtitle and a 16-size icon.
                BonusCards.SubscriptionStatus.ACTIVATED -> SbpViewState.Button(
                    title = context.getString(
                        R.string.datamatrix_sbp_activated_title
                    ),
                    subtitle = "",
                    icon = R.drawable.lp_core_uikit_ic_check_16
                )

                BonusCards.SubscriptionStatus.IN_PROGRESS -> SbpViewState.Button(
                    title = context.getString(
                        R.string.datamatrix_sbp_in_progress_title
                    ),
                    subtitle = "",
                    icon = R.drawable.lp_core_uikit_ic_watch_stroke_16
                )

                BonusCards.SubscriptionStatus.NO_SUBSCRIPTION -> SbpViewState.Button(
                    title = context.getString(
                        R.string.datamatrix_sbp_no_subscription_title
                    ),
                    subtitle = "",
                    icon = R.drawable.lp_core_uikit_ic_sbp_16
                )

                // null covers an absent fetchedBonusCards and gets the same Error-or-Skeleton
                // choice as UNKNOWN.
                null -> {
                    if (internalError != null) {
                        SbpViewState.Error(
                            isLoading = needIndication,
                            errorText = context.getString(R.string.can_not_load_sbp)
                        )
                    } else {
                        SbpViewState.Skeleton
                    }
                }
            }
        } else { // нужно ли возвращать internalError для данного кейса?
            when (state.bonusCardsState.fetchedBonusCards?.subscriptionStatus) {
                BonusCards.SubscriptionStatus.UNKNOWN -> {
                    if (internalError != null) {
                        SbpViewState.Error(
                            isLoading = needIndication,
                            errorText = context.getString(R.string.can_not_load_sbp)
                        )
                    } else {
                        SbpViewState.Skeleton
                    }
                }

                // The title is resolved first and then passed as the format argument of the
                // subtitle string, so the subtitle can embed it.
                BonusCards.SubscriptionStatus.IN_PROGRESS -> {
                    val title = context.getString(R.string.sbp_in_progress_title)
                    SbpViewState.Button(
                        title = title,
                        subtitle = context.getString(
                            R.string.sbp_in_progress_subtitle,
                            title
                        ),
                        icon = R.drawable.lp_core_uikit_ic_sbp_32
                    )
                }

                BonusCards.SubscriptionStatus.NO_SUBSCRIPTION -> {
                    val title = context.getString(R.string.sbp_in_subscription_title_test1)
                    SbpViewState.Button(
                        title = title,
                        subtitle = context.getString(
                            R.string.sbp_in_subscription_subtitle_test1,
                            title
                        ),
                        icon = R.drawable.lp_core_uikit_ic_sbp_32
                    )
                }

                // Unlike the datamatrix layout, an activated subscription hides the block here by
                // returning null.
                BonusCards.SubscriptionStatus.ACTIVATED -> null

                null -> {
                    if (internalError != null) {
                        SbpViewState.Error(
                            isLoading = needIndication,
                            errorText = context.getString(R.string.can_not_load_sbp)
                        )
                    } else {
                        SbpViewState.Skeleton
                    }
                }
            }
        }
    }
}
