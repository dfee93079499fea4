/*
 * Factory that reads a context and a value source from its two providers and returns a new
 * EmptyValueProvider on each get.
 */
package device.signals;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory {
    public final Provider contextProvider;
    public final Provider valueSourceProvider;

    public ServiceFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.valueSourceProvider = provider2;
    }


    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        ValueSource valueSource = (ValueSource) this.valueSourceProvider.get();
        // A new instance is returned on every call; sharing comes only from the DoubleCheck that
        // wraps this factory in InjectingContext.
        return new EmptyValueProvider();
    }
}
