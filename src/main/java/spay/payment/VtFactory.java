/*
 * Dagger factory that returns a new VtItem on every get, without calling its source.
 */
package spay.payment;

import dagger.internal.Factory;

public final class VtFactory implements Factory {

    public final VtProviderSource source;

    public VtFactory(VtProviderSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return new VtItem();
    }
}
