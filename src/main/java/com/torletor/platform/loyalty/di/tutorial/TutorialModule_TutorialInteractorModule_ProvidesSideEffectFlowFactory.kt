/*
 * Supplies the tutorial side-effect flow. Each get() call builds a new MutableSharedFlow with no
 * replay or buffer, and InstanceHolder keeps one shared factory instance.
 */
package com.torletor.platform.loyalty.di.tutorial

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow

class TutorialModule_TutorialInteractorModule_ProvidesSideEffectFlowFactory : Factory<Any> {
    override fun get() = MutableSharedFlow<Any>()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = TutorialModule_TutorialInteractorModule_ProvidesSideEffectFlowFactory()
        }
    }
}
