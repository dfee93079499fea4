/*
 * Produces a lambda object that pairs the provided service client with a PaymentOrderProcessor;
 * each get() creates a new processor and a new lambda.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OkHttpModuleLambdaFactory implements Factory {
    public final Provider serviceClientProvider;

    public OkHttpModuleLambdaFactory(Provider provider, ServiceProvider2 serviceProvider2) {
        this.serviceClientProvider = provider;
    }

    @Override
    public Object get() {
        ServiceClient serviceClient = (ServiceClient) this.serviceClientProvider.get();

        PaymentOrderProcessor paymentOrderProcessor = new PaymentOrderProcessor();

        // A null service client throws before the lambda is built.
        serviceClient.getClass();
        return new OkHttpModule$$ExternalSyntheticLambda0(serviceClient, paymentOrderProcessor);
    }
}
