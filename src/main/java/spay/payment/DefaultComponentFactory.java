/*
 * Dagger factory whose get builds a new DefaultComponent on every call.
 */
package spay.payment;

import dagger.internal.Factory;

public final class DefaultComponentFactory implements Factory {
    @Override
    public final Object get() {
        return new DefaultComponent();
    }
}
