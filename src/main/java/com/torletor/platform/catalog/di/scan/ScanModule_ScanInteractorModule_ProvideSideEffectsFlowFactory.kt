/*
 * Each get() returns a new MutableSharedFlow with no replay and no extra buffer.
 */
package com.torletor.platform.catalog.di.scan

import dagger.internal.Factory

import kotlinx.coroutines.flow.MutableSharedFlow

class ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory : Factory<MutableSharedFlow<Any>> {

  override fun get(): MutableSharedFlow<Any> = MutableSharedFlow()
}
