/*
 * Dagger factory with no dependencies that returns a new DefaultConfig on every get call.
 */
package spay.payment;

import dagger.internal.Factory;

public final class DefaultConfigFactory implements Factory {
    @Override
    public final Object get() {
        return new DefaultConfig();
    }
}
