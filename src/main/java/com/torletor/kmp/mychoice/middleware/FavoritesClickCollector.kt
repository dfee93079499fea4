/*
 * Forwards to the wrapped collector only the public effects whose wrapped effect is a favorites
 * click and drops every other value.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.FlowCollector

class FavoritesClickCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value is cast to MyChoiceStoreEffect.Public before its wrapped effect is checked.
        if ((value as MyChoiceStoreEffect.Public).effect is MyChoiceEffect.Input.Favorites.Click) {
            downstream.emit(value)
        }
    }
}
