/*
 * One factory class serves two bindings, chosen by the integer id given at construction. Id 0
 * builds a children HTTP client from the app network stack's V1 stack. Any other id builds a
 * service-token interceptor from a token.
 */
package com.torletor.platform.children.di;

import com.torletor.kmp.children.data.ChildrenHttpClient;
import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.root.network.AppNetworkStack;
import com.yandex.pay.core.network.models.trust.ServiceToken;
import com.yandex.pay.data.network.common.interceptors.ServiceTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChildrenModule_ProvideChildrenRepositoryFactory implements Factory {

    public final int classId;
    public final Provider networkProvider;

    public ChildrenModule_ProvideChildrenRepositoryFactory(Provider networkProvider, int classId) {
        this.classId = classId;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        // The id decides how the shared provider's value is cast, so an id paired with a provider
        // of the other type throws a ClassCastException at get.
        int switching_field = this.classId;
        Provider provider = this.networkProvider;
        switch (switching_field) {
            case 0: {
                NetworkStack networkStack = (AppNetworkStack) provider.get();
                networkStack.getClass();
                return new ChildrenHttpClient(networkStack.getV1());
            }
            default: {
                // Unlike the id 0 branch, this one runs no null check before passing the token to
                // the interceptor.
                ServiceToken token = (ServiceToken) provider.get();
                return new ServiceTokenInterceptor(token);
            }
        }
    }

}
