/*
 * Keeps only Public store effects, narrowing the flow's type so downstream operators need no cast.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<MyChoiceStoreEffect>.publicEffects(): Flow<MyChoiceStoreEffect.Public> =
    filterIsInstance<MyChoiceStoreEffect.Public>()
