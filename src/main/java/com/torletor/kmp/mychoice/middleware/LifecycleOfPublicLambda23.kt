/*
 * Extracts the lifecycle from a public effect. It throws unless the effect is LifecycleChanged, so
 * feed it only lifecycleChangedEffects output.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val publicLifecycle = { publicEffect: MyChoiceStoreEffect.Public ->
    (publicEffect.effect as MyChoiceEffect.Input.LifecycleChanged).lifecycle
}
