/*
 * Exposes a one-argument function object that wraps a flow of effects in CustomQtyClickFlow, so
 * collecting the result yields only item custom-quantity clicks.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to filterIsInstance that keeps only item custom-quantity clicks.
object CustomQtyClickFilter : FunctionReferenceImpl(
    1,
    Class.forName("kotlinx.coroutines.flow.FlowKt"),
    "filterIsInstance",
    "filterIsInstance(Lkotlinx/coroutines/flow/Flow;)Lkotlinx/coroutines/flow/Flow;",
    1
), Function1<Flow<Any?>, Any?> {
    override fun invoke(flow: Flow<Any?>) = CustomQtyClickFlow(flow)
}
