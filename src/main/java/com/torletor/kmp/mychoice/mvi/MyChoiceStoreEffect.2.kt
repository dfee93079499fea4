package com.torletor.kmp.mychoice.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Keeps only Public effects, silently dropping every internal one.
 */
internal fun Flow<MyChoiceStoreEffect>.publicOf(): Flow<MyChoiceStoreEffect.Public> =
    filterIsInstance()
