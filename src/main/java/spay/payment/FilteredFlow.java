/*
 * Flow that wraps a null-filtered source. On collect, it sends each upstream value through a
 * FlowFilterCollector built from the downstream collector and the stored FlowFilter.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public final class FilteredFlow implements Flow<Object> {
 public final FlowFilter filter;
 public final FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 source;

 public FilteredFlow(FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 source, FlowFilter filter) {
  this.source = source;
  this.filter = filter;
 }

 @Override
 public final Object collect(FlowCollector<? super Object> flowCollector, Continuation<? super Unit> continuation) {
  Object collect = this.source.collect(new FlowFilterCollector(flowCollector, this.filter), continuation);
  // The COROUTINE_SUSPENDED marker must be returned unchanged so that the caller suspends. Any
  // other result means collection has finished, so Unit is returned.
  if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
   return collect;
  }
  return Unit.INSTANCE;
 }
}
