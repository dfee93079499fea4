/*
 * Keeps only the public effects whose input is Chips.Select. After this filter, chipsSelect() and
 * chipsCategory can cast the effect without throwing.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.publicOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal val chipsSelectEffects = { flow: Flow<MyChoiceStoreEffect> ->
    flow.publicOf().filter { it.effect is MyChoiceEffect.Input.Chips.Select }
}
