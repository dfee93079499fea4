/*
 * Connects the store to platform logic: store effects are narrowed to Output effects and states
 * are mapped to public states, both are passed to transform, and its Input effects come back as
 * Public store effects.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Consecutive equal public states are dropped, so transform only sees changes.
 */
fun myChoicePlatformBridge(
    transform: (Flow<MyChoiceEffect.Output>, Flow<MyChoicePublicState>) -> Flow<
            MyChoiceEffect
            >,
): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect.Public> =
    { storeEffect, storeState ->
        EffectToStorePublicFlow(
            transform(
                StoreEffectOutputFlow(storeEffect),
                StateToPublicStateFlow(storeState)
                    .distinctUntilChanged(),
            )
        )
    }

typealias PlatformMiddleware = (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect>

fun PlatformMiddleware.toStoreMiddleware(): Middleware<MyChoiceStoreEffect, MyChoiceState> =
    { effects, states -> this(effects, states) }
