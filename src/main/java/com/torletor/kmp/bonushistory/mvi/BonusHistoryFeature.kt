package com.torletor.kmp.bonushistory.mvi

/**
 * A single abstract method, so it can be supplied as a lambda.
 */
fun interface BonusHistoryFeature {

    fun createHistory(
        config: BonusHistoryConfig,
        identityKeys: Set<Any?>,
    ): AcceptingInput<Any>
}
