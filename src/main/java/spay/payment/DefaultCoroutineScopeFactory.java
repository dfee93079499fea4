package spay.payment;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class DefaultCoroutineScopeFactory implements Factory {
    @Override
    public final Object get() {
        // Each call creates a new scope on the Default dispatcher; no scope is shared.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.Default);
    }
}
