/*
 * Flow that wraps each downstream collector in a KeyFilteredCollector carrying the preferences
 * key, then collects the upstream flow through that wrapper.
 */
package spay.payment;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class KeyFilteredFlow implements Flow {
    public final Preferences.Key key;
    public final Flow upstream;

    public KeyFilteredFlow(Flow upstream, Preferences.Key key) {
        this.upstream = upstream;
        this.key = key;
    }

    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collect starts a new upstream collection; COROUTINE_SUSPENDED is passed back
        // unchanged so the caller can resume, and otherwise completion is reported as Unit.
        Object collect = upstream.collect(new KeyFilteredCollector(flowCollector, key), continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
