/*
 * Dagger factory that serves two unrelated bindings, selected by the constructor used. The
 * InstanceFactory constructor sets classId to 0, and each get call then builds a new SessionStore
 * from the held Context. The module constructor sets classId to 1, and each call then creates a
 * DeliveryApi service from the Retrofit factory provider.
 */
package spay.payment;

import android.content.Context;

import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.DeliveryApi;

public final class ProvidersFactory implements Factory {
    /**
     * Only 0 and 1 are ever set; any value other than 0 takes the Retrofit path.
     */
    public final int classId;
    public final Provider provider;

    public ProvidersFactory(InstanceFactory instanceFactory) {
        this.classId = 0;
        this.provider = instanceFactory;
    }

    @Override
    public final Object get() {
        int i = this.classId;
        javax.inject.Provider provider = this.provider;
        switch (i) {
            case 0:
                Context context = (Context) ((InstanceFactory) provider).get();
                // A null Context fails here with NullPointerException before the store is built.
                context.getClass();
                return new SessionStore(context);
            default:
                ApiGatewayRetrofitFactory retrofitFactory = (ApiGatewayRetrofitFactory) provider.get();
                retrofitFactory.getClass();
                DeliveryApi api = retrofitFactory.createService(DeliveryApi.class);
                // Throws NullPointerException if the Retrofit factory returns null for the
                // service.
                Preconditions.checkNotNullFromProvides(api);
                return api;
        }
    }

    public ProvidersFactory(CoreCartModule coreCartModule, RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory retrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory) {
        this.classId = 1;
        this.provider = retrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
    }
}
