/*
 * Dagger factory that builds a new AppScope on each get. It uses the bound context, feature flags,
 * component scope and log use case, plus a new DefaultInstance and a resolver from the label
 * resolver factory.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ViewModelFactory2 implements Factory {
    public final InstanceFactory contextProvider;
    public final Provider repositoryProvider;
    public final Provider componentScopeProvider;
    public final Provider logUseCaseProvider;
    public final AppLabelResolverFactory configFactory;

    public ViewModelFactory2(InstanceFactory contextProvider, Provider repositoryProvider, Provider componentScopeProvider, Provider logUseCaseProvider, DefaultInstanceFactory defaultInstanceFactory, AppLabelResolverFactory configFactory) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.componentScopeProvider = componentScopeProvider;
        this.logUseCaseProvider = logUseCaseProvider;
        this.configFactory = configFactory;
    }

    @Override
    public final Object get() {
        // The context is read from the instance factory's stored field rather than through a get
        // call.
        Context context = (Context) contextProvider.instance;
        FeatureFlags flags = (FeatureFlags) repositoryProvider.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        LogUseCase logUseCase = (LogUseCase) logUseCaseProvider.get();
        DefaultInstance factory = new DefaultInstance();
        AppLabelResolver labelResolver = (AppLabelResolver) configFactory.get();
        // The null checks run only after all providers have been read, so every get call happens
        // even when an earlier value is null. The label resolver is not checked.
        context.getClass();
        flags.getClass();
        componentScope.getClass();
        logUseCase.getClass();
        return new AppScope(context, flags, componentScope, logUseCase, factory, labelResolver);
    }
}
