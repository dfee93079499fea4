/*
 * Narrows a stream of public store effects to those whose wrapped effect is a chip selection
 * input, dropping every other kind.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<MyChoiceStoreEffect.Public>.chipSelectEffects(): Flow<MyChoiceStoreEffect.Public> =
    filter { it.effect is MyChoiceEffect.Input.Chips.Select }
