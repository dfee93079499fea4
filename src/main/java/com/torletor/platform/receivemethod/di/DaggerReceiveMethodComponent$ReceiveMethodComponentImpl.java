/*
 * Wires the receive-method object graph from one ReceiveMethodDependencies object and six module
 * instances. The constructor builds every provider once. Five memoized providers hand out the
 * sub-component factories for search address, search stores, edit address, my addresses and select
 * on map. A group of memoized repositories and formatters follows, then fifteen thin providers
 * that forward to a getter on the dependencies object. The sub-component factories later read
 * these public provider fields directly, so each screen graph shares the repositories and
 * formatters built here. The five getter methods only ask the memoized factory providers for their
 * value.
 */
package com.torletor.platform.receivemethod.di;

import android.content.Context;

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.error.ErrorTextFormatter;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.search.stores.SearchStoresModule;
import com.torletor.platform.receivemethod.di.search.stores.SearchStoresModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.editaddress.EditAddressComponent;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.map.SelectOnMapComponent;
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent;
import com.torletor.platform.receivemethod.repository.AuthStatusRepository;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.receivemethod.repository.UserAddressRepository;
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository;
import com.torletor.platform.receivemethod.search.address.SearchAddressComponent;
import com.torletor.platform.receivemethod.search.stores.SearchStoresComponent;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserStatusDeleteRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Concrete receive-method component. Its constructor must finish before any sub-component factory
 * is used, because those factories read its provider fields.
 */
public final class DaggerReceiveMethodComponent$ReceiveMethodComponentImpl extends ReceiveMethodComponent {
    /**
     * Self reference under the name that the sub-component factories and the $1 to $5 holders
     * read. It always points at this object, and it is assigned before the constructor body runs.
     */
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl = this;
    /**
     * Memoized providers of the five sub-component factories, numbered in construction order: 1
     * search address, 2 search stores, 3 edit address, 4 my addresses, 5 select on map.
     */
    public final Provider<SearchAddressComponent.Factory> providesSubComponentFactoryProvider;
    public final Provider<? extends SearchStoresComponent.Factory> providesSubComponentFactoryProvider2;
    public final Provider<EditAddressComponent.Factory> providesSubComponentFactoryProvider3;
    public final Provider<MyAddressesComponent.Factory> providesSubComponentFactoryProvider4;
    public final Provider<SelectOnMapComponent.Factory> providesSubComponentFactoryProvider5;
    /**
     * Forwarding providers such as this one read from the dependencies object on every get and
     * cache nothing.
     */
    public final GetContextProvider getContextProvider;
    /**
     * Fixed-value provider of the dependencies object itself. It is passed to the repository
     * module factories and to most interactor and view-model factories.
     */
    public final Factory<ReceiveMethodDependencies> receiveMethodDependenciesProvider;
    public final GetReceiveMethodAnalyticsProvider getReceiveMethodAnalyticsProvider;
    /**
     * Stored without DoubleCheck, unlike the repositories below, so no result is cached at this
     * level.
     */
    public final ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory provideSuggestionsRepositoryProvider;
    /**
     * Memoized, so there is one UserAddressRepository per component. The search-address and
     * select-on-map graphs share it.
     */
    public final Provider<UserAddressRepository> provideUserAddressRepositoryProvider;
    /**
     * Memoized formatter built from the context. It is also the input of
     * provideErrorTextFormatterProvider.
     */
    public final Provider<ReceiveMethodErrorTextFormatter> provideReceiveMethodSnackbarFormatterProvider;
    /**
     * Memoized repository handed to both the edit-address and the my-addresses graphs, so both see
     * the same instance.
     */
    public final Provider<AddressesListHasBeenModifiedRepository> provideUserAddressHasBeenDeletedRepositoryProvider;
    public final GetRouterProvider getRouterProvider;
    public final Provider<ErrorTextFormatter> provideErrorTextFormatterProvider;
    /**
     * Memoized. In this graph only the select-on-map middleware dependencies take it.
     */
    public final Provider<AuthStatusRepository> provideAuthStatusRepositoryProvider;
    /**
     * This forwarding provider and all the ones declared after it are read by the select-on-map
     * graph's middleware dependencies.
     */
    public final GetLocationRepositoryProvider getLocationRepositoryProvider;
    public final GetSavedAddressDataSourceProvider getSavedAddressDataSourceProvider;
    public final GetReceiveMethodRepositoryProvider getReceiveMethodRepositoryProvider;
    public final GetSuggestionsDataSourceProvider getSuggestionsDataSourceProvider;
    public final GetStoresLegendDataSourceProvider getStoresLegendDataSourceProvider;
    public final GetSelectOnMapDataSourceProvider getSelectOnMapDataSourceProvider;
    public final GetTogglesRepositoryProvider getTogglesRepositoryProvider;
    public final GetUserStatusDeleteRepositoryProvider getUserStatusDeleteRepositoryProvider;
    public final GetNetClientConfigProvider getNetClientConfigProvider;
    public final GetUserPropertyAnalyticsProvider getUserPropertyAnalyticsProvider;
    public final GetSelectedAddressDataSourceProvider getSelectedAddressDataSourceProvider;
    public final GetAddressesServiceProvider getAddressesServiceProvider;

    /**
     * Order matters here. Each provider takes earlier ones as constructor arguments, so it must
     * come after them. Because the fields are final, Java rejects reading one by name before it is
     * assigned. For example, getContextProvider comes before the snackbar formatter, which in turn
     * comes before the error text formatter.
     */
    public DaggerReceiveMethodComponent$ReceiveMethodComponentImpl(EditAddressModule editAddressModule,
            MyAddressesModule myAddressesModule, ReceiveMethodRepositoryModule repositoryModule,
            SelectOnMapModule selectOnMapModule, SearchAddressModule searchAddressModule,
            SearchStoresModule searchStoresModule, ReceiveMethodDependencies dependencies) {
        // The module factory receives the $1 holder wrapping this. Passing this while the
        // constructor is still running works because $1 reads receiveMethodComponentImpl only when
        // get is called, and that field was set by its initializer before this body started.
        // DoubleCheck then makes every later get return the same factory.
        providesSubComponentFactoryProvider = DoubleCheck.provider(new SearchAddressModule_ProvidesSubComponentFactoryFactory(searchAddressModule,
                new DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$1(this)));
        // Same pattern for search stores, through the $2 holder.
        providesSubComponentFactoryProvider2 = DoubleCheck.provider(new SearchStoresModule_ProvidesSubComponentFactoryFactory(searchStoresModule,
                new DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$2(this)));
        // Same pattern for edit address, through the $3 holder.
        providesSubComponentFactoryProvider3 = DoubleCheck.provider(new EditAddressModule_ProvidesSubComponentFactoryFactory(editAddressModule,
                new DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$3(this)));
        // Same pattern for my addresses, through the $4 holder.
        providesSubComponentFactoryProvider4 = DoubleCheck.provider(new MyAddressesModule_ProvidesSubComponentFactoryFactory(myAddressesModule,
                new DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$4(this)));
        // Same pattern for select on map, through the $5 holder.
        providesSubComponentFactoryProvider5 = DoubleCheck.provider(new SelectOnMapModule_ProvidesSubComponentFactoryFactory(selectOnMapModule,
                new DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$5(this)));
        // Assigned before the snackbar formatter provider, which takes it as input.
        getContextProvider = new GetContextProvider(dependencies);
        // InstanceFactory.create rejects a null dependencies object with a NullPointerException,
        // so this component cannot be built without one.
        receiveMethodDependenciesProvider = InstanceFactory.create(dependencies);
        // Created before the two repository providers below, which both need analytics.
        getReceiveMethodAnalyticsProvider = new GetReceiveMethodAnalyticsProvider(dependencies);
        // Takes the dependencies and analytics providers, so both must already be assigned.
        provideSuggestionsRepositoryProvider = new ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory(repositoryModule,
                receiveMethodDependenciesProvider, getReceiveMethodAnalyticsProvider);
        // DoubleCheck makes this a per-component singleton: the first get builds the repository,
        // and every later get returns that same instance.
        provideUserAddressRepositoryProvider = DoubleCheck.provider(new ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory(repositoryModule,
                receiveMethodDependenciesProvider, getReceiveMethodAnalyticsProvider));
        // Depends on getContextProvider, assigned above. The context is fetched from the
        // dependencies only when this provider is first resolved.
        provideReceiveMethodSnackbarFormatterProvider = DoubleCheck.provider(new ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory(repositoryModule,
                getContextProvider));
        // This factory takes no module and no inputs, so its position is free. It is memoized like
        // its neighbours.
        provideUserAddressHasBeenDeletedRepositoryProvider = DoubleCheck.provider(new ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory());
        // Forwarding provider for the router. It only needs the dependencies object, so it can sit
        // anywhere after that object is available.
        getRouterProvider = new GetRouterProvider(dependencies);
        // Must follow the snackbar formatter provider, which it takes as input. Both are memoized,
        // so the formatter is built at most once even though two providers reach it.
        provideErrorTextFormatterProvider = DoubleCheck.provider(new ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory(repositoryModule,
                provideReceiveMethodSnackbarFormatterProvider));
        // Memoized. It reads the dependencies object through receiveMethodDependenciesProvider.
        provideAuthStatusRepositoryProvider = DoubleCheck.provider(new ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory(repositoryModule,
                receiveMethodDependenciesProvider));
        // The remaining providers forward to the dependencies object and take no other input, so
        // their order among themselves does not matter.
        getLocationRepositoryProvider = new GetLocationRepositoryProvider(dependencies);
        getSavedAddressDataSourceProvider = new GetSavedAddressDataSourceProvider(dependencies);
        getReceiveMethodRepositoryProvider = new GetReceiveMethodRepositoryProvider(dependencies);
        getSuggestionsDataSourceProvider = new GetSuggestionsDataSourceProvider(dependencies);
        getStoresLegendDataSourceProvider = new GetStoresLegendDataSourceProvider(dependencies);
        getSelectOnMapDataSourceProvider = new GetSelectOnMapDataSourceProvider(dependencies);
        getTogglesRepositoryProvider = new GetTogglesRepositoryProvider(dependencies);
        getUserStatusDeleteRepositoryProvider = new GetUserStatusDeleteRepositoryProvider(dependencies);
        getNetClientConfigProvider = new GetNetClientConfigProvider(dependencies);
        getUserPropertyAnalyticsProvider = new GetUserPropertyAnalyticsProvider(dependencies);
        getSelectedAddressDataSourceProvider = new GetSelectedAddressDataSourceProvider(dependencies);
        getAddressesServiceProvider = new GetAddressesServiceProvider(dependencies);
    }

    /**
     * Every call returns the same EditAddressComponent.Factory because the provider behind it is
     * memoized.
     */
    @Override
    public final EditAddressComponent.Factory getEditAddressComponentFactory() {
        return providesSubComponentFactoryProvider3.get();
    }

    /**
     * Memoized in the same way, so repeated calls return one MyAddressesComponent.Factory.
     */
    @Override
    public final MyAddressesComponent.Factory getMyAddressesComponentFactory() {
        return providesSubComponentFactoryProvider4.get();
    }

    /**
     * Returns the single memoized SearchAddressComponent.Factory.
     */
    @Override
    public final SearchAddressComponent.Factory getSearchAddressComponentFactory() {
        return providesSubComponentFactoryProvider.get();
    }

    /**
     * Returns the single memoized SearchStoresComponent.Factory.
     */
    @Override
    public final SearchStoresComponent.Factory getSearchStoresComponentFactory() {
        return providesSubComponentFactoryProvider2.get();
    }

    /**
     * Returns the single memoized SelectOnMapComponent.Factory.
     */
    @Override
    public final SelectOnMapComponent.Factory getSelectOnMapComponentFactory() {
        return providesSubComponentFactoryProvider5.get();
    }

    /**
     * Every get calls getContext on the dependencies object again. A null result fails with a
     * NullPointerException at the point of use, not when the component is created.
     */
    public static final class GetContextProvider implements Provider<Context> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetContextProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final Context get() {
            // checkNotNullFromComponent turns a null result into a NullPointerException instead of
            // letting null flow into the graph.
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getContext());
        }
    }

    /**
     * Re-reads analytics from the dependencies object on every get. The suggestion and
     * user-address repositories, the edit-address interactor and the select-on-map middleware
     * dependencies all take it.
     */
    public static final class GetReceiveMethodAnalyticsProvider implements Provider<ReceiveMethodAnalytics> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetReceiveMethodAnalyticsProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final ReceiveMethodAnalytics get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getReceiveMethodAnalytics());
        }
    }

    /**
     * Asks the dependencies for the router on every get and throws a NullPointerException on null.
     * The edit-address, my-addresses and select-on-map graphs use it.
     */
    public static final class GetRouterProvider implements Provider<Router> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetRouterProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final Router get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getRouter());
        }
    }

    /**
     * Forwards getLocationRepository on every get, with the same null check. Only the
     * select-on-map middleware dependencies take it.
     */
    public static final class GetLocationRepositoryProvider implements Provider<LocationRepository> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetLocationRepositoryProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final LocationRepository get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getLocationRepository());
        }
    }

    /**
     * Forwards getSavedAddressDataSource on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetSavedAddressDataSourceProvider implements Provider<SavedAddressDataSource> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetSavedAddressDataSourceProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final SavedAddressDataSource get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getSavedAddressDataSource());
        }
    }

    /**
     * Forwards getReceiveMethodRepository on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetReceiveMethodRepositoryProvider implements Provider<ReceiveMethodRepository> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetReceiveMethodRepositoryProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final ReceiveMethodRepository get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getReceiveMethodRepository());
        }
    }

    /**
     * Forwards getSuggestionsDataSource on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetSuggestionsDataSourceProvider implements Provider<SuggestionsDataSource> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetSuggestionsDataSourceProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final SuggestionsDataSource get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getSuggestionsDataSource());
        }
    }

    /**
     * Forwards getStoresLegendDataSource on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetStoresLegendDataSourceProvider implements Provider<StoresLegendDataSource> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetStoresLegendDataSourceProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final StoresLegendDataSource get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getStoresLegendDataSource());
        }
    }

    /**
     * Forwards getSelectOnMapDataSource on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetSelectOnMapDataSourceProvider implements Provider<SelectOnMapDataSource> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetSelectOnMapDataSourceProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final SelectOnMapDataSource get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getSelectOnMapDataSource());
        }
    }

    /**
     * Forwards getTogglesRepository on every get. Both the select-on-map middleware dependencies
     * and the select-on-map interactor take it, so each may resolve it separately.
     */
    public static final class GetTogglesRepositoryProvider implements Provider<TogglesRepository> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetTogglesRepositoryProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final TogglesRepository get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getTogglesRepository());
        }
    }

    /**
     * Forwards getUserStatusDeleteRepository on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetUserStatusDeleteRepositoryProvider implements Provider<UserStatusDeleteRepository> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetUserStatusDeleteRepositoryProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final UserStatusDeleteRepository get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getUserStatusDeleteRepository());
        }
    }

    /**
     * Forwards getNetClientConfig on every get. Only the select-on-map middleware dependencies
     * take it.
     */
    public static final class GetNetClientConfigProvider implements Provider<NetClientConfig> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetNetClientConfigProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final NetClientConfig get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getNetClientConfig());
        }
    }

    /**
     * Forwards getUserPropertyAnalytics on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetUserPropertyAnalyticsProvider implements Provider<UserPropertyAnalytics> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetUserPropertyAnalyticsProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final UserPropertyAnalytics get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getUserPropertyAnalytics());
        }
    }

    /**
     * Forwards getSelectedAddressDataSource on every get. Only the select-on-map middleware
     * dependencies take it.
     */
    public static final class GetSelectedAddressDataSourceProvider implements Provider<SelectedAddressDataSource> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetSelectedAddressDataSourceProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final SelectedAddressDataSource get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getSelectedAddressDataSource());
        }
    }

    /**
     * Forwards getAddressesService on every get. It is the last input of the select-on-map
     * middleware dependencies and has no other consumer here.
     */
    public static final class GetAddressesServiceProvider implements Provider<AddressesService> {
        public final ReceiveMethodDependencies receiveMethodDependencies;

        public GetAddressesServiceProvider(ReceiveMethodDependencies receiveMethodDependencies) {
            this.receiveMethodDependencies = receiveMethodDependencies;
        }

        @Override
        public final AddressesService get() {
            return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getAddressesService());
        }
    }
}
