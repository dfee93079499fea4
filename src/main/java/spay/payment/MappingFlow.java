/*
 * Flow that passes the values of the source StateFlowAdapter through an EventFilterCollector
 * wrapped around each downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final StateFlowAdapter source;

    public MappingFlow(StateFlowAdapter stateFlowAdapter) {
        this.source = stateFlowAdapter;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        StateFlowAdapter stateFlowAdapter = this.source;
        // A new wrapper is made for each collect call, so separate collectors never share one.
        EventFilterCollector eventFilterCollector = new EventFilterCollector(flowCollector);
        Object collect = stateFlowAdapter.collect(eventFilterCollector, continuation);
        // COROUTINE_SUSPENDED is passed up so the caller suspends, and any other result becomes
        // Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
