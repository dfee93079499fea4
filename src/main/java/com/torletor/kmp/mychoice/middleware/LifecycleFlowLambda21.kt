/*
 * Narrows a store effect flow to Public effects that carry a LifecycleChanged input, by way of
 * lifecycleChanges.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal val lifecycleChangedEffects = { flow: Flow<MyChoiceStoreEffect> ->
    flow.filterIsInstance<MyChoiceStoreEffect.Public>().lifecycleChanges()
}
