package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffectFilterFlow
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow

/**
 * Wraps the raw store stream in MyChoiceEffectFilterFlow, then PublicOfFlow; the result is typed
 * to public effects only.
 */
internal class PublicEffectFlowWrapper : (Flow<MyChoiceStoreEffect>) -> Flow<MyChoiceStoreEffect.Public> {

    override fun invoke(value: Flow<MyChoiceStoreEffect>): Flow<MyChoiceStoreEffect.Public> {
        return PublicOfFlow(MyChoiceEffectFilterFlow(value))
    }
}
