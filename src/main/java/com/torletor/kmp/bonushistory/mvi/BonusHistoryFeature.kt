/*
 * Defines how a bonus history screen model is built from a starting config and external
 * middlewares, returning a model that accepts input effects.
 */
package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.bonushistory.publicstate.BonusHistoryPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.flow.Flow

typealias AcceptingInput = ScreenModel<BonusHistoryState, BonusHistoryEffect.Input, BonusHistoryPublicState>

/**
 * A middleware maps a flow of effects, together with a second flow of any type, into a new flow of
 * effects.
 */
typealias BonusHistoryExternalMiddleware = (Flow<BonusHistoryEffect>, Flow<*>) -> Flow<BonusHistoryEffect>

fun interface BonusHistoryFeature {

    fun createHistory(
        initialConfig: BonusHistoryConfig,
        middlewares: Set<BonusHistoryExternalMiddleware>,
    ): AcceptingInput
}
