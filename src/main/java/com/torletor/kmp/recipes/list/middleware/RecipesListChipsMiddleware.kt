/*
 * Builds a stateless middleware that expands each chip select request into two effects. It ignores
 * the state stream and every other effect.
 */
package com.torletor.kmp.recipes.list.middleware

import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/** Turns a chip selection request into a selected effect followed by an applied effect. */
fun recipesListChipsMiddleware(): (Flow<RecipesListEffect>, Flow<RecipesListState>) -> Flow<RecipesListEffect> =
    { effectFlow, _ ->
        channelFlow {
            effectFlow.collect { effect ->
                when (effect) {
                    is RecipesListEffect.Chips.Select -> {
                        // send suspends until the channel accepts the value, so for one request
                        // Selected always reaches downstream before Applied.
                        send(RecipesListEffect.Chips.Selected(effect.chipsId))
                        send(RecipesListEffect.Chips.Applied)
                    }
                    else -> Unit
                }
            }
        }
    }
