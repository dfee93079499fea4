/*
 * Narrows a store effect flow to only its Public effects, dropping everything else.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal val publicEffects = { flow: Flow<MyChoiceStoreEffect> ->
    flow.filterIsInstance<MyChoiceStoreEffect.Public>()
}
