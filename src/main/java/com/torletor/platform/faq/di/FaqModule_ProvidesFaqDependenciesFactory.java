/*
 * Assembles the FAQ feature's FaqDependencies from nine providers: router, coroutine dispatchers,
 * a FaqFeature supplier, analytics, an Android Context, auth status, support-method data,
 * support-method analytics and the application type. Each get call reads every provider once,
 * rejects any null result with a NullPointerException and builds a fresh
 * FaqModule$providesFaqDependencies$1 from the values. Nothing is cached in this class.
 */
package com.torletor.platform.faq.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.faq.FaqFeature;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class FaqModule_ProvidesFaqDependenciesFactory implements Factory {
    public final Provider<ApplicationType> appTypeProvider;
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    /**
     * This factory never invokes the Function0; it passes it on unchanged, so no FaqFeature is
     * built here.
     */
    public final Provider<Function0<? extends FaqFeature>> faqFeatureProvider;
    public final Provider<Analytics> kmpAnalyticsProvider;
    public final Provider<Router> routerProvider;
    public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;
    public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;

    /**
     * Parameters arrive in a different order from the fields, some with concrete factory types,
     * and each is stored as a Provider of its matching type. The router comes as a
     * DelegateFactory, which lets the graph wire it before its real delegate exists; get on it
     * works only once that delegate is set.
     */
    public FaqModule_ProvidesFaqDependenciesFactory(DelegateFactory routerProvider, Provider dispatchersProvider, Provider faqFeatureProvider, Provider kmpAnalyticsProvider, Provider contextProvider, AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider, Provider supportMethodsDataSourceProvider, SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider, AppModule_ProvideApplicationTypeFactory appTypeProvider) {
        this.routerProvider = routerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.faqFeatureProvider = faqFeatureProvider;
        this.kmpAnalyticsProvider = kmpAnalyticsProvider;
        this.contextProvider = contextProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
        this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
        this.appTypeProvider = appTypeProvider;
    }

    @Override
    public final Object get() {
        // All nine providers are read before any null check, so an exception thrown inside a later
        // provider surfaces before a null from an earlier one is reported.
        Router router = this.routerProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        Function0<? extends FaqFeature> faqFeature = this.faqFeatureProvider.get();
        Analytics analytics = this.kmpAnalyticsProvider.get();
        Context context = this.contextProvider.get();
        AuthStatusDataSource authStatusDataSource = this.authStatusDataSourceProvider.get();
        SupportMethodsDataSource supportMethodsDataSource = this.supportMethodsDataSourceProvider.get();
        SupportMethodsAnalytics supportMethodsAnalytics = this.supportMethodsAnalyticsProvider.get();
        ApplicationType applicationType = this.appTypeProvider.get();
        // The checks run in a fixed order, so the first null in router-to-applicationType order is
        // the one reported.
        Objects.requireNonNull(router);
        Objects.requireNonNull(appDispatchers);
        Objects.requireNonNull(faqFeature);
        Objects.requireNonNull(analytics);
        Objects.requireNonNull(context);
        Objects.requireNonNull(authStatusDataSource);
        Objects.requireNonNull(supportMethodsDataSource);
        Objects.requireNonNull(supportMethodsAnalytics);
        Objects.requireNonNull(applicationType);
        // Arguments must follow the constructor order of FaqModule$providesFaqDependencies$1,
        // which differs from the read order above: the FaqFeature supplier goes last.
        return new FaqModule$providesFaqDependencies$1(router, appDispatchers, analytics, context, authStatusDataSource, supportMethodsDataSource, supportMethodsAnalytics, faqFeature);
    }
}
