/*
 * Dagger factory that builds a new MutableSharedFlow on each get call and exposes it as a
 * read-only SharedFlow of Any.
 */
package com.torletor.platform.cart.di.editaddresscheckout

import dagger.internal.Factory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

public class EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesSideEffectFlowFactory :
        Factory<SharedFlow<Any>> {
    override fun get(): SharedFlow<Any> = MutableSharedFlow()
}
