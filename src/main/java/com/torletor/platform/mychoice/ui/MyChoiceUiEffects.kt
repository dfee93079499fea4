/*
 * Holds two callbacks: one sends shared MyChoice input effects, and the other sends platform-local
 * effects.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

class MyChoiceUiEffects(
    val shared: (MyChoiceEffect.Input) -> Unit,
    val local: (MyChoiceLocalEffect) -> Unit,
)
