/*
 * Wraps the Context from the injected instance factory in a new ContextHolder on each get().
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ContextHolderFactory implements Factory<ContextHolder> {
    public final Factory contextFactory;

    public ContextHolderFactory(InstanceFactory instanceFactory) {
        this.contextFactory = instanceFactory;
    }

    @Override
    public ContextHolder get() {
        Context context = (Context) this.contextFactory.get();
        // Throws NullPointerException when no Context is held.
        context.getClass();
        return new ContextHolder(context);
    }
}
