/*
 * Adapts a flow of all store effects into a flow of public effects by wrapping it in
 * PublicEffectFlow.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.PublicEffectFlow
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow

internal class PublicEffectFlowWrapper : (Flow<MyChoiceStoreEffect>) -> Flow<MyChoiceStoreEffect.Public> {

    override fun invoke(value: Flow<MyChoiceStoreEffect>): Flow<MyChoiceStoreEffect.Public> {
        return PublicEffectFlow(value)
    }
}
