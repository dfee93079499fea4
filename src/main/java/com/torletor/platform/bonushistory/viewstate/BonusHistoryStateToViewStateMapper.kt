/*
 * Turns the whole bonus history public state into one screen view state. It maps the tabs, the
 * bonuses content and the stamps content separately, then puts the three results together. Both
 * content mappers are built once per instance from the same context and error formatter, and every
 * invoke reuses them.
 */
package com.torletor.platform.bonushistory.viewstate

import android.content.Context
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryPublicState
import com.torletor.platform.bonushistory.BonusHistoryErrorTextFormatter

class BonusHistoryStateToViewStateMapper(
    context: Context,
    errorTextFormatter: BonusHistoryErrorTextFormatter,
) : (BonusHistoryPublicState) -> BonusHistoryViewState {

    private val bonusesTabContentStateToViewStateMapper =
        BonusesTabContentStateToViewStateMapper(
            context = context,
            errorTextFormatter = errorTextFormatter,
        )
    private val stampsTabContentStateToViewStateMapper =
        StampsTabContentStateToViewStateMapper(
            context = context,
            formatter = errorTextFormatter,
        )

    /**
     * The tabs mapper gets the whole state, while each content mapper gets only its own part,
     * either bonuses or stamps.
     */
    override fun invoke(bonusHistoryPublicState: BonusHistoryPublicState): BonusHistoryViewState =
        BonusHistoryViewState(
            tabsViewState = TabsStateToViewStateMapper(bonusHistoryPublicState),
            bonusesTabContentViewState = bonusesTabContentStateToViewStateMapper(
                bonusHistoryPublicState.bonuses
            ),
            stampsTabContentViewState = stampsTabContentStateToViewStateMapper(
                bonusHistoryPublicState.stamps
            ),
        )
}
