/*
 * Lets a function written against screen effects run on store effect flows by filtering the input
 * before it and rewrapping its output.
 */
package com.torletor.kmp.rateapp.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Passes only the screen's output effects to [function] and wraps the input effects it
 * returns as public store effects.
 */
internal class OutputsOnlyLambda(
    private val function: (
        outputs: Flow<RateAppScreenEffect.Output>,
        effects: Flow<RateAppStoreEffect>,
    ) -> Flow<RateAppScreenEffect>,
) {
    /**
     * Only Public effects that carry an Output reach function, so Select, ShowSupport and other
     * Public payloads are dropped, and effects passes through untouched. Results that are not
     * Input are discarded before being wrapped in Public.
     */
    operator fun invoke(inputs: Flow<RateAppStoreEffect>, effects: Flow<RateAppStoreEffect>): Flow<RateAppStoreEffect.Public> =
        function(
            inputs
                .mapNotNull { input ->
                    (input as? RateAppStoreEffect.Public)
                        ?.effect
                        ?.let { it as? RateAppScreenEffect.Output }
                },
            effects,
        )
            .mapNotNull { input ->
                input
                    ?.let { it as? RateAppScreenEffect.Input }
            }
            .map { RateAppStoreEffect.Public(it) }
}
