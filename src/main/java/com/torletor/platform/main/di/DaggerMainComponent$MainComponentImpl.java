/*
 * Root component of the main feature. It is built from a module and a MainDependencies object and
 * hands out factories for the home, web-view and authorized B2B web-view subcomponents. The
 * subcomponent factories are created on demand through small Provider classes and then memoized,
 * so each getter returns the same factory for the component's life. It also exposes the shared
 * providers that subcomponent factories read: main dependencies, context, error formatter and
 * toggles repository.
 */
package com.torletor.platform.main.di;

import android.content.Context;

import com.lansatec.core.error.android.AndroidErrorTextFormatter;
import com.torletor.platform.main.di.error.MainErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory;
import com.torletor.platform.main.di.home.HomeModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_ProvidesAuthorizedB2BWebViewComponentFactoryFactory;
import com.torletor.platform.main.di.webview.WebViewModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.main.home.HomeComponent;
import com.torletor.platform.main.webview.WebViewComponent;
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewComponent;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerMainComponent$MainComponentImpl extends MainComponent {
    /**
     * Always this; the $1, $2 and $3 providers read it to reach the component.
     */
    public final DaggerMainComponent$MainComponentImpl mainComponentImpl;
    public final Provider<HomeComponent.Factory> providesSubComponentFactoryProvider;
    public final Provider<WebViewComponent.Factory> providesSubComponentFactoryProvider2;
    public final Provider<AuthorizedB2BWebViewComponent.Factory> providesAuthorizedB2BWebViewComponentFactoryProvider;
    public final InstanceFactory mainDependenciesProvider;
    public final GetContextProvider getContextProvider;
    public final Provider<AndroidErrorTextFormatter> provideAndroidErrorTextFormatterProvider;
    public final GetTogglesRepositoryProvider getTogglesRepositoryProvider;

    /**
     * Not memoized: every get() calls MainDependencies.getContext() again, and
     * checkNotNullFromComponent throws NullPointerException if it returns null.
     */
    public static final class GetContextProvider implements Provider {
        public final MainDependencies mainDependencies;

        public GetContextProvider(MainDependencies mainDependencies) {
            this.mainDependencies = mainDependencies;
        }

        @Override
        public final Object get() {
            Context context = this.mainDependencies.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Like GetContextProvider, re-reads getTogglesRepository() on each get() and rejects a null
     * result.
     */
    public static final class GetTogglesRepositoryProvider implements Provider {
        public final MainDependencies mainDependencies;

        public GetTogglesRepositoryProvider(MainDependencies mainDependencies) {
            this.mainDependencies = mainDependencies;
        }

        @Override
        public final Object get() {
            TogglesRepository togglesRepository = this.mainDependencies.getTogglesRepository();
            Preconditions.checkNotNullFromComponent(togglesRepository);
            return togglesRepository;
        }
    }

    public DaggerMainComponent$MainComponentImpl(AuthorizedB2BWebViewModule module,
                                        MainDependencies mainDependencies) {
        this.mainComponentImpl = this;
        // The subcomponent factories are built before mainDependenciesProvider and the other
        // fields below are assigned. This is fine only because the $1, $2 and $3 providers read
        // those fields lazily; a get() during construction would see null fields.
        Provider<HomeComponent.Factory> homeFactoryProvider = DoubleCheck.provider(new HomeModule_ProvidesSubComponentFactoryFactory(
                new DaggerMainComponent$MainComponentImpl$1(this)));
        this.providesSubComponentFactoryProvider = homeFactoryProvider;
        Provider<WebViewComponent.Factory> webViewFactoryProvider =
                DoubleCheck.provider(new WebViewModule_ProvidesSubComponentFactoryFactory(
                        new DaggerMainComponent$MainComponentImpl$2(this)));
        this.providesSubComponentFactoryProvider2 = webViewFactoryProvider;
        this.providesAuthorizedB2BWebViewComponentFactoryProvider =
                DoubleCheck.provider(new AuthorizedB2BWebViewModule_ProvidesAuthorizedB2BWebViewComponentFactoryFactory(
                        module,
                        new DaggerMainComponent$MainComponentImpl$3(this)));
        // The single holder of MainDependencies that the subcomponent factories read for most of
        // their module factories.
        this.mainDependenciesProvider = (InstanceFactory) InstanceFactory.create(mainDependencies);
        this.getContextProvider = new GetContextProvider(mainDependencies);
        // Memoized here, so one formatter is built on first use and shared by every home
        // subcomponent created from this component.
        this.provideAndroidErrorTextFormatterProvider =
                DoubleCheck.provider(new MainErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory(
                        this.mainDependenciesProvider));
        this.getTogglesRepositoryProvider = new GetTogglesRepositoryProvider(mainDependencies);
    }

    /**
     * The first call builds the factory through the $1 provider and caches it; later calls return
     * that cached factory.
     */
    @Override
    public final HomeComponent.Factory getHomeComponentFactory() {
        return this.providesSubComponentFactoryProvider.get();
    }

    @Override
    public final WebViewComponent.Factory getWebViewComponentFactory() {
        return this.providesSubComponentFactoryProvider2.get();
    }

    @Override
    public final AuthorizedB2BWebViewComponent.Factory getAuthorizedB2BWebViewComponentFactory() {
        return this.providesAuthorizedB2BWebViewComponentFactoryProvider.get();
    }
}
