/*
 * Assembles the catalog feature's dependency graph and hands out one factory per catalog screen. A
 * Builder collects optional module instances and the required CatalogDependencies, and build
 * passes them to CatalogComponentImpl, whose constructor wires every provider once. Host values
 * such as Context, toggles and the HTTP client come in through small adapters that read
 * CatalogDependencies on each get. Network, repository and filter-opening objects are wrapped in
 * DoubleCheck, so each is made once per component. A screen factory's create builds a fresh
 * subcomponent whose interactor and view model are cached inside it and draw shared objects from
 * the root. Callers go builder, optional setters, catalogDependencies, build, then a factory
 * getter and create.
 */
package com.torletor.platform.catalog.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.catalog.categories.GoodsCategoriesComponent;
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel;
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor;
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule;
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule_FilterParametersScreenContentModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule_FiltersScreenContentModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule_ProvideCatalogFiltersOpeningsFactory;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.filtersoneclick.FiltersOneClickModule;
import com.torletor.platform.catalog.di.filtersoneclick.FiltersOneClickModule_FiltersOneClickScreenContentModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.filtersoneclick.FiltersOneClickModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.listing.GoodsListingModule;
import com.torletor.platform.catalog.di.listing.GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.listing.GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.listing.GoodsListingModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.rangefilteroneclick.RangeFilterOneClickModule;
import com.torletor.platform.catalog.di.rangefilteroneclick.RangeFilterOneClickModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.rangefilteroneclick.RangeFilterOneClickModule_RangeFilterOneClickScreenContentModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule_ProvideListingRecommendationsSessionRepositoryFactory;
import com.torletor.platform.catalog.di.retrofit.RetrofitModule;
import com.torletor.platform.catalog.di.retrofit.RetrofitModule_ProvideCatalogApiFactory;
import com.torletor.platform.catalog.di.retrofit.RetrofitModule_ProvideDeliveryTypeProviderFactory;
import com.torletor.platform.catalog.di.scan.ScanModule;
import com.torletor.platform.catalog.di.scan.ScanModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.scan.ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory;
import com.torletor.platform.catalog.di.scan.ScanModule_ScanInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.scan.ScanModule_ScanInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.search.GoodsSearchModule;
import com.torletor.platform.catalog.di.search.GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.search.GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.search.GoodsSearchModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.similar.GoodsSimilarModule;
import com.torletor.platform.catalog.di.similar.GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.similar.GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.similar.GoodsSimilarModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.sort.GoodsSortModule;
import com.torletor.platform.catalog.di.sort.GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.sort.GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.sort.GoodsSortModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments;
import com.torletor.platform.catalog.filterparameters.FilterParametersComponent;
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel;
import com.torletor.platform.catalog.filters.GoodsFiltersArguments;
import com.torletor.platform.catalog.filters.GoodsFiltersComponent;
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickComponent;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickViewModel;
import com.torletor.platform.catalog.listing.GoodsListingArguments;
import com.torletor.platform.catalog.listing.GoodsListingComponent;
import com.torletor.platform.catalog.listing.GoodsListingViewModel;
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor;
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickArguments;
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickComponent;
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel;
import com.torletor.platform.catalog.scan.ScanComponent;
import com.torletor.platform.catalog.scan.ScanViewModel;
import com.torletor.platform.catalog.scan.mvi.ScanInteractor;
import com.torletor.platform.catalog.search.GoodsSearchArguments;
import com.torletor.platform.catalog.search.GoodsSearchComponent;
import com.torletor.platform.catalog.search.GoodsSearchViewModel;
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor;
import com.torletor.platform.catalog.similar.GoodsSimilarArguments;
import com.torletor.platform.catalog.similar.GoodsSimilarComponent;
import com.torletor.platform.catalog.similar.GoodsSimilarViewModel;
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarInteractor;
import com.torletor.platform.catalog.sort.GoodsSortArguments;
import com.torletor.platform.catalog.sort.GoodsSortComponent;
import com.torletor.platform.catalog.sort.GoodsSortViewModel;
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesComponent;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel;
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.ListingRecommendationsSessionRepository;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

import kotlinx.coroutines.flow.MutableSharedFlow;

import okhttp3.OkHttpClient;

import org.openapitools.client.apis.CatalogApi;

/**
 * Static entry point that holds the builder, the root implementation and a factory and
 * subcomponent pair per screen. Its only shared state is the empty-Optional provider.
 */
public final class DaggerCatalogComponent {

    // Supplies an empty Optional for optional bindings that are not bound.
    public static final InstanceFactory ABSENT_JDK_OPTIONAL_PROVIDER = (InstanceFactory) InstanceFactory.create(Optional.empty());

    /**
     * A new Builder on every call. Builders share nothing, so graphs built from two builders have
     * separate caches and separate module instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps module choices until build. Any module field left null gets a default instance in
     * build, but catalogDependencies has no default and must be supplied. The fields are public,
     * so assigning them directly skips the setters' null checks. build still treats a null module
     * field as unset and fills it.
     */
    public static final class Builder {

        public GoodsCategoriesModule goodsCategoriesModule;

        public GoodsSubCategoriesModule goodsSubCategoriesModule;

        public GoodsListingModule goodsListingModule;

        public GoodsMappersModule goodsMappersModule;

        public RetrofitModule retrofitModule;

        public RetrofitFactoryModule retrofitFactoryModule;

        public GoodsRepositoryModule goodsRepositoryModule;

        public GoodsFiltersModule goodsFiltersModule;

        public FilterParametersModule filterParametersModule;

        public FiltersOneClickModule filtersOneClickModule;

        public GoodsSortModule goodsSortModule;

        public GoodsSearchModule goodsSearchModule;

        public ScanModule scanModule;

        public GoodsSimilarModule goodsSimilarModule;

        public RangeFilterOneClickModule rangeFilterOneClickModule;

        /**
         * The only input build insists on. Every host-supplied object, from the Android Context to
         * the base OkHttp client, is read through this one reference.
         */
        public CatalogDependencies catalogDependencies;

        /**
         * Every module setter follows this shape: null is rejected at once with a
         * NullPointerException from Preconditions.checkNotNull, a later call replaces the earlier
         * module, and this is returned for chaining.
         */
        public Builder goodsCategoriesModule(GoodsCategoriesModule goodsCategoriesModule) {
            this.goodsCategoriesModule = Preconditions.checkNotNull(goodsCategoriesModule);
            return this;
        }

        public Builder goodsSubCategoriesModule(GoodsSubCategoriesModule goodsSubCategoriesModule) {
            this.goodsSubCategoriesModule = Preconditions.checkNotNull(goodsSubCategoriesModule);
            return this;
        }

        public Builder goodsListingModule(GoodsListingModule goodsListingModule) {
            this.goodsListingModule = Preconditions.checkNotNull(goodsListingModule);
            return this;
        }

        public Builder goodsMappersModule(GoodsMappersModule goodsMappersModule) {
            this.goodsMappersModule = Preconditions.checkNotNull(goodsMappersModule);
            return this;
        }

        public Builder retrofitModule(RetrofitModule retrofitModule) {
            this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
            return this;
        }

        public Builder retrofitFactoryModule(RetrofitFactoryModule retrofitFactoryModule) {
            this.retrofitFactoryModule = Preconditions.checkNotNull(retrofitFactoryModule);
            return this;
        }

        public Builder goodsRepositoryModule(GoodsRepositoryModule goodsRepositoryModule) {
            this.goodsRepositoryModule = Preconditions.checkNotNull(goodsRepositoryModule);
            return this;
        }

        public Builder goodsFiltersModule(GoodsFiltersModule goodsFiltersModule) {
            this.goodsFiltersModule = Preconditions.checkNotNull(goodsFiltersModule);
            return this;
        }

        public Builder filterParametersModule(FilterParametersModule filterParametersModule) {
            this.filterParametersModule = Preconditions.checkNotNull(filterParametersModule);
            return this;
        }

        public Builder filtersOneClickModule(FiltersOneClickModule filtersOneClickModule) {
            this.filtersOneClickModule = Preconditions.checkNotNull(filtersOneClickModule);
            return this;
        }

        public Builder goodsSortModule(GoodsSortModule goodsSortModule) {
            this.goodsSortModule = Preconditions.checkNotNull(goodsSortModule);
            return this;
        }

        public Builder goodsSearchModule(GoodsSearchModule goodsSearchModule) {
            this.goodsSearchModule = Preconditions.checkNotNull(goodsSearchModule);
            return this;
        }

        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        public Builder goodsSimilarModule(GoodsSimilarModule goodsSimilarModule) {
            this.goodsSimilarModule = Preconditions.checkNotNull(goodsSimilarModule);
            return this;
        }

        public Builder rangeFilterOneClickModule(RangeFilterOneClickModule rangeFilterOneClickModule) {
            this.rangeFilterOneClickModule = Preconditions.checkNotNull(rangeFilterOneClickModule);
            return this;
        }

        /**
         * Passing null fails here with a NullPointerException. Never calling this method fails
         * later, inside build.
         */
        public Builder catalogDependencies(CatalogDependencies catalogDependencies) {
            this.catalogDependencies = Preconditions.checkNotNull(catalogDependencies);
            return this;
        }

        /**
         * Fills each module still null with a no-argument instance, then checks the dependencies
         * and passes the fifteen modules plus the dependency set to CatalogComponentImpl. Defaults
         * are written back into the builder's fields. A second build on the same builder therefore
         * reuses those module objects but returns a new component with its own cached providers.
         */
        public CatalogComponent build() {
            if (goodsCategoriesModule == null) {
                this.goodsCategoriesModule = new GoodsCategoriesModule();
            }
            if (goodsSubCategoriesModule == null) {
                this.goodsSubCategoriesModule = new GoodsSubCategoriesModule();
            }
            if (goodsListingModule == null) {
                this.goodsListingModule = new GoodsListingModule();
            }
            if (goodsMappersModule == null) {
                this.goodsMappersModule = new GoodsMappersModule();
            }
            if (retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (retrofitFactoryModule == null) {
                this.retrofitFactoryModule = new RetrofitFactoryModule();
            }
            if (goodsRepositoryModule == null) {
                this.goodsRepositoryModule = new GoodsRepositoryModule();
            }
            if (goodsFiltersModule == null) {
                this.goodsFiltersModule = new GoodsFiltersModule();
            }
            if (filterParametersModule == null) {
                this.filterParametersModule = new FilterParametersModule();
            }
            if (filtersOneClickModule == null) {
                this.filtersOneClickModule = new FiltersOneClickModule();
            }
            if (goodsSortModule == null) {
                this.goodsSortModule = new GoodsSortModule();
            }
            if (goodsSearchModule == null) {
                this.goodsSearchModule = new GoodsSearchModule();
            }
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (goodsSimilarModule == null) {
                this.goodsSimilarModule = new GoodsSimilarModule();
            }
            if (rangeFilterOneClickModule == null) {
                this.rangeFilterOneClickModule = new RangeFilterOneClickModule();
            }
            // Throws IllegalStateException naming CatalogDependencies when it was never set. The
            // check runs after the defaults are assigned, so a failed build still leaves those
            // default modules in the builder.
            Preconditions.checkBuilderRequirement(catalogDependencies, CatalogDependencies.class);
            // The caller receives only the abstract CatalogComponent type. The getters it declares
            // are the sole way to reach the screen factories wired below.
            return new CatalogComponentImpl(goodsCategoriesModule, goodsSubCategoriesModule, goodsListingModule, goodsMappersModule, retrofitModule, retrofitFactoryModule, goodsRepositoryModule, goodsFiltersModule, filterParametersModule, filtersOneClickModule, goodsSortModule, goodsSearchModule, scanModule, goodsSimilarModule, rangeFilterOneClickModule, catalogDependencies);
        }
    }

    /**
     * Root of the graph. The constructor builds every provider, and the public getters only return
     * cached subcomponent factories. All provider fields are final, so the wiring is fixed after
     * construction. Subcomponent factories read these fields directly to share parent objects.
     */
    public static final class CatalogComponentImpl extends CatalogComponent {

        /**
         * The anonymous providers in the constructor capture this self-reference. A field
         * initializer sets it, and field initializers run before the constructor body, so it is
         * already set when those providers are created.
         */
        public final CatalogComponentImpl catalogComponentImpl = this;

        /**
         * The numbered provider fields do not follow getter order: 5 backs
         * getFiltersComponentFactory, 6 getFiltersOneClickComponentFactory, 7
         * getFilterParametersComponentFactory and 8 getGoodsSortComponentFactory. Check the getter
         * before changing any of them.
         */
        public final Provider<GoodsCategoriesComponent.Factory> providesSubComponentFactoryProvider;

        public final Provider<GoodsSearchComponent.Factory> providesSubComponentFactoryProvider2;

        public final Provider<GoodsSubCategoriesComponent.Factory> providesSubComponentFactoryProvider3;

        public final Provider<GoodsListingComponent.Factory> providesSubComponentFactoryProvider4;

        public final Provider<GoodsFiltersComponent.Factory> providesSubComponentFactoryProvider5;

        /**
         * Wraps the CatalogDependencies object itself, so modules can take the whole dependency
         * set as one provider. get returns that same object every time.
         */
        public final InstanceFactory catalogDependenciesProvider;

        /**
         * Cached CatalogApi. It is made on the first get through the gateway Retrofit factory
         * chain, and the same instance then serves the categories network repository.
         */
        public final Provider<CatalogApi> provideCatalogApiProvider;

        /**
         * Cached per component. The categories subcomponent and the listing interactor both
         * receive this provider, so they read through one repository instance.
         */
        public final Provider<GoodsCategoriesRepository> provideGoodsCatalogNetworkRepositoryProvider;

        /**
         * Not wrapped in DoubleCheck, so nothing is cached at this level. Every get goes back to
         * the module factory, which uses the Context adapter.
         */
        public final GoodsMappersModule_ProvidePricesStateMapperFactory providePricesStateMapperProvider;

        /**
         * Also uncached. Each get passes through to the module factory, which draws on Context,
         * the battery-state mapper, the prices-state mapper and toggles.
         */
        public final GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider;

        public final Provider<FiltersOneClickComponent.Factory> providesSubComponentFactoryProvider6;

        public final Provider<FilterParametersComponent.Factory> providesSubComponentFactoryProvider7;

        /**
         * Cached once per component and handed to both the search and listing interactors, so both
         * screens share one session repository within a component.
         */
        public final Provider<ListingRecommendationsSessionRepository> provideListingRecommendationsSessionRepositoryProvider;

        public final Provider<GoodsSortComponent.Factory> providesSubComponentFactoryProvider8;

        public final Provider<ScanComponent.Factory> providesSubComponentFactoryProvider9;

        /**
         * These read-through adapters are kept as fields because subcomponents use them. Adapters
         * used only during construction stay local to the constructor.
         */
        public final GetGoodsListingRepositoryProvider getGoodsListingRepositoryProvider;

        public final GetGoodsMapperProvider getGoodsMapperProvider;

        public final Provider<GoodsSimilarComponent.Factory> providesSubComponentFactoryProvider10;

        public final Provider<RangeFilterOneClickComponent.Factory> providesSubComponentFactoryProvider11;

        /**
         * A field because several constructor steps pass it on: the gateway Retrofit factory, both
         * goods mappers and the session repository. It is uncached, so each get asks
         * CatalogDependencies again.
         */
        public final GetTogglesRepositoryProvider getTogglesRepositoryProvider;

        /**
         * Cached per component and passed to both the filters and filter-parameters subcomponents,
         * so those screens receive the same CatalogFiltersOpenings instance.
         */
        public final Provider<CatalogFiltersOpenings> provideCatalogFiltersOpeningsProvider;

        /**
         * Builds providers in dependency order: each local or field is created before another
         * factory receives it. Apart from storing the object, nothing is read from
         * CatalogDependencies here. Its methods run only when some provider's get is first called.
         */
        public CatalogComponentImpl(GoodsCategoriesModule goodsCategoriesModuleParam, GoodsSubCategoriesModule goodsSubCategoriesModuleParam, GoodsListingModule goodsListingModuleParam, GoodsMappersModule goodsMappersModuleParam, RetrofitModule retrofitModuleParam, RetrofitFactoryModule retrofitFactoryModuleParam, GoodsRepositoryModule goodsRepositoryModuleParam, GoodsFiltersModule goodsFiltersModuleParam, FilterParametersModule filterParametersModuleParam, FiltersOneClickModule filtersOneClickModuleParam, GoodsSortModule goodsSortModuleParam, GoodsSearchModule goodsSearchModuleParam, ScanModule scanModuleParam, GoodsSimilarModule goodsSimilarModuleParam, RangeFilterOneClickModule rangeFilterOneClickModuleParam, CatalogDependencies catalogDependenciesParam) {
            // DoubleCheck creates the factory on the first get and returns that instance
            // afterwards. Without it, the inner provider would build a new factory object on each
            // call.
            this.providesSubComponentFactoryProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvidesSubComponentFactoryFactory(goodsCategoriesModuleParam, new Provider() {

                @Override
                public Object get() {
                    // The factory keeps the root component, so every subcomponent it creates can
                    // reach the root's shared providers.
                    return new GoodsCategoriesSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new GoodsSearchModule_ProvidesSubComponentFactoryFactory(goodsSearchModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new GoodsSearchSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory(goodsSubCategoriesModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new GoodsSubCategoriesSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider4 = DoubleCheck.provider(new GoodsListingModule_ProvidesSubComponentFactoryFactory(goodsListingModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new GoodsListingSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider5 = DoubleCheck.provider(new GoodsFiltersModule_ProvidesSubComponentFactoryFactory(goodsFiltersModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new FiltersSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider6 = DoubleCheck.provider(new FiltersOneClickModule_ProvidesSubComponentFactoryFactory(filtersOneClickModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new FiltersOneClickSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider7 = DoubleCheck.provider(new FilterParametersModule_ProvidesSubComponentFactoryFactory(filterParametersModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new FilterParametersSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider8 = DoubleCheck.provider(new GoodsSortModule_ProvidesSubComponentFactoryFactory(goodsSortModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new GoodsSortSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider9 = DoubleCheck.provider(new ScanModule_ProvidesSubComponentFactoryFactory(scanModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new ScanSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider10 = DoubleCheck.provider(new GoodsSimilarModule_ProvidesSubComponentFactoryFactory(goodsSimilarModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new GoodsSimilarSubComponentFactory(catalogComponentImpl);
                }
            }));
            this.providesSubComponentFactoryProvider11 = DoubleCheck.provider(new RangeFilterOneClickModule_ProvidesSubComponentFactoryFactory(rangeFilterOneClickModuleParam, new Provider() {

                @Override
                public Object get() {
                    return new RangeFilterOneClickSubComponentFactory(catalogComponentImpl);
                }
            }));
            // InstanceFactory.create rejects null with a NullPointerException. The builder has
            // already required a non-null value, so this does not fail in practice.
            catalogDependenciesProvider = (InstanceFactory) InstanceFactory.create(catalogDependenciesParam);
            // The adapters made from here on are uncached. Each get calls the matching
            // CatalogDependencies method again and throws NullPointerException if that method
            // returns null.
            GetNetClientConfigProvider getNetClientConfigProvider = new GetNetClientConfigProvider(catalogDependenciesParam);
            GetAddressesServiceProvider getAddressesServiceProvider = new GetAddressesServiceProvider(catalogDependenciesParam);
            // Built from the addresses service adapter. Its only consumer is the gateway Retrofit
            // factory a few lines below.
            RetrofitModule_ProvideDeliveryTypeProviderFactory provideDeliveryTypeProviderProvider = new RetrofitModule_ProvideDeliveryTypeProviderFactory(retrofitModuleParam, getAddressesServiceProvider);
            GetTokenProviderProvider getTokenProviderProvider = new GetTokenProviderProvider(catalogDependenciesParam);
            this.getTogglesRepositoryProvider = new GetTogglesRepositoryProvider(catalogDependenciesParam);
            // Fills the gateway Retrofit factory's optional slot with Optional.empty(), so in this
            // component that input is always absent.
            InstanceFactory absentJdkOptionalProvider = ABSENT_JDK_OPTIONAL_PROVIDER;
            GetSnowPlowHealthMetricsProvider getSnowPlowHealthMetricsProvider = new GetSnowPlowHealthMetricsProvider(catalogDependenciesParam);
            GetLoggerProvider getLoggerProvider = new GetLoggerProvider(catalogDependenciesParam);
            GetBaseOkHttpClientProvider getBaseOkHttpClientProvider = new GetBaseOkHttpClientProvider(catalogDependenciesParam);
            // Not cached itself. Its only consumer is the cached CatalogApi provider on the next
            // line, so once a CatalogApi has been made, this chain of token, toggles, metrics,
            // logger and client adapters is not consulted again through that path.
            RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider = new RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory(retrofitFactoryModuleParam, getNetClientConfigProvider, provideDeliveryTypeProviderProvider, getTokenProviderProvider, this.getTogglesRepositoryProvider, absentJdkOptionalProvider, getSnowPlowHealthMetricsProvider, getLoggerProvider, getBaseOkHttpClientProvider);
            // Cached, so later requests for CatalogApi return the first instance instead of asking
            // the gateway factory for a new one.
            this.provideCatalogApiProvider = DoubleCheck.provider(new RetrofitModule_ProvideCatalogApiFactory(retrofitModuleParam, provideApiGatewayRetrofitFactoryProvider));
            // Receives the whole dependency set plus the cached CatalogApi. Caching the repository
            // as well means every screen using it shares one instance per component.
            this.provideGoodsCatalogNetworkRepositoryProvider = DoubleCheck.provider(new GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory(goodsRepositoryModuleParam, catalogDependenciesProvider, provideCatalogApiProvider));
            GetContextProvider getContextProvider = new GetContextProvider(catalogDependenciesParam);
            GetBrandConfigProviderProvider getBrandConfigProviderProvider = new GetBrandConfigProviderProvider(catalogDependenciesParam);
            // Kept local because its only consumer is the vertical preview mapper provider below.
            // It draws on Context, toggles and the brand config adapter.
            GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory provideGoodsCountToBatteryStateMapperProvider = new GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(goodsMappersModuleParam, getContextProvider, getTogglesRepositoryProvider, getBrandConfigProviderProvider);
            // Assigned before the next line because the preview mapper factory takes this same
            // provider as an input. Listing and similar view models also receive it directly.
            this.providePricesStateMapperProvider = new GoodsMappersModule_ProvidePricesStateMapperFactory(goodsMappersModuleParam, getContextProvider);
            // Feeds the similar, listing, search and categories view models. Because this provider
            // is uncached, each of those view model builds triggers its own get call on it.
            this.provideGoodsToVerticalProductPreviewMapperProvider = new GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(goodsMappersModuleParam, getContextProvider, provideGoodsCountToBatteryStateMapperProvider, this.providePricesStateMapperProvider, getTogglesRepositoryProvider);
            // Depends only on toggles. Caching it gives one session repository per component,
            // shared by search and listing.
            this.provideListingRecommendationsSessionRepositoryProvider = DoubleCheck.provider(new GoodsRepositoryModule_ProvideListingRecommendationsSessionRepositoryFactory(goodsRepositoryModuleParam, getTogglesRepositoryProvider));
            // Typed adapter. The scan and listing interactors read the listing repository through
            // it.
            this.getGoodsListingRepositoryProvider = new GetGoodsListingRepositoryProvider(catalogDependenciesParam);
            // Typed adapter. Only the listing interactor uses it.
            this.getGoodsMapperProvider = new GetGoodsMapperProvider(catalogDependenciesParam);
            // Assigned last. Only filter subcomponents read it, and they are created after
            // construction has finished.
            this.provideCatalogFiltersOpeningsProvider = DoubleCheck.provider(new GoodsFiltersModule_ProvideCatalogFiltersOpeningsFactory(goodsFiltersModuleParam, catalogDependenciesProvider));

        }

        /**
         * Each getter returns the cached factory from its provider, so repeated calls give the
         * same factory object. Screens are built by calling that factory's create.
         */
        @Override
        public final GoodsCategoriesComponent.Factory getGoodsCategoryComponentFactory() {
            return providesSubComponentFactoryProvider.get();
        }

        @Override
        public final GoodsSearchComponent.Factory getGoodsSearchComponentFactory() {
            return providesSubComponentFactoryProvider2.get();
        }

        @Override
        public final GoodsSubCategoriesComponent.Factory getGoodsSubCategoriesComponentFactory() {
            return providesSubComponentFactoryProvider3.get();
        }

        @Override
        public final GoodsListingComponent.Factory getGoodsListingComponentFactory() {
            return providesSubComponentFactoryProvider4.get();
        }

        /**
         * Backed by provider 8, which follows the constructor's assignment order rather than the
         * order of these getters.
         */
        @Override
        public final GoodsSortComponent.Factory getGoodsSortComponentFactory() {
            return providesSubComponentFactoryProvider8.get();
        }

        @Override
        public final GoodsFiltersComponent.Factory getFiltersComponentFactory() {
            // Provider 5 holds the factory that builds FiltersSubComponentImpl for the goods
            // filters screen.
            return providesSubComponentFactoryProvider5.get();
        }

        @Override
        public final FilterParametersComponent.Factory getFilterParametersComponentFactory() {
            return providesSubComponentFactoryProvider7.get();
        }

        @Override
        public final FiltersOneClickComponent.Factory getFiltersOneClickComponentFactory() {
            // Provider 6 is the one-click filters factory, and provider 7 in the getter above
            // belongs to filter parameters.
            return providesSubComponentFactoryProvider6.get();
        }

        @Override
        public final ScanComponent.Factory getScanComponentFactory() {
            return providesSubComponentFactoryProvider9.get();
        }

        @Override
        public final GoodsSimilarComponent.Factory getGoodsSimilarComponentFactory() {
            return providesSubComponentFactoryProvider10.get();
        }

        @Override
        public final RangeFilterOneClickComponent.Factory getRangeFilterOneClickComponentFactory() {
            return providesSubComponentFactoryProvider11.get();
        }

        /**
         * Adapters of this shape defer each read of CatalogDependencies until get is called and
         * never keep the result. A null return becomes a NullPointerException from
         * checkNotNullFromComponent instead of a null reaching a module. The Provider is raw, so
         * get returns Object and the receiving factory does the cast.
         */
        public static final class GetNetClientConfigProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetNetClientConfigProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                // Used only as the first input of the gateway Retrofit factory.
                NetClientConfig netClientConfig = catalogDependencies.getNetClientConfig();
                Preconditions.checkNotNullFromComponent(netClientConfig);
                return netClientConfig;

            }
        }

        /**
         * Its only consumer is the delivery type provider, which in turn feeds the gateway
         * Retrofit factory.
         */
        public static final class GetAddressesServiceProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetAddressesServiceProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                AddressesService addressesService = catalogDependencies.getAddressesService();
                Preconditions.checkNotNullFromComponent(addressesService);
                return addressesService;

            }
        }

        /**
         * Its only consumer is the gateway Retrofit factory.
         */
        public static final class GetTokenProviderProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetTokenProviderProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                TokenProvider tokenProvider = catalogDependencies.getTokenProvider();
                Preconditions.checkNotNullFromComponent(tokenProvider);
                return tokenProvider;

            }
        }

        /**
         * Unlike most adapters in this group, it is stored as a field. The same adapter instance
         * feeds the gateway factory, the battery-state and preview mappers and the session
         * repository.
         */
        public static final class GetTogglesRepositoryProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetTogglesRepositoryProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                // A new read on every get, so each consumer sees whatever repository
                // CatalogDependencies returns at that moment.
                TogglesRepository togglesRepository = catalogDependencies.getTogglesRepository();
                Preconditions.checkNotNullFromComponent(togglesRepository);
                return togglesRepository;

            }
        }

        /**
         * Supplies the health metrics object to the gateway Retrofit factory and nothing else.
         */
        public static final class GetSnowPlowHealthMetricsProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetSnowPlowHealthMetricsProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                SnowPlowHealthMetrics snowPlowHealthMetrics = catalogDependencies.getSnowPlowHealthMetrics();
                Preconditions.checkNotNullFromComponent(snowPlowHealthMetrics);
                return snowPlowHealthMetrics;

            }
        }

        /**
         * Supplies the logger to the gateway Retrofit factory only. The local variable keeps the
         * dependency's declared logger type.
         */
        public static final class GetLoggerProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetLoggerProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                LentaLogger logger = catalogDependencies.getLogger();
                Preconditions.checkNotNullFromComponent(logger);
                return logger;

            }
        }

        /**
         * Supplies the base OkHttpClient to the gateway Retrofit factory. Nothing is kept here, so
         * whether repeated calls share one client is up to CatalogDependencies.
         */
        public static final class GetBaseOkHttpClientProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetBaseOkHttpClientProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                OkHttpClient baseOkHttpClient = catalogDependencies.getBaseOkHttpClient();
                Preconditions.checkNotNullFromComponent(baseOkHttpClient);
                return baseOkHttpClient;

            }
        }

        /**
         * Feeds the battery-state, prices-state and preview mapper factories. Because the mappers
         * are uncached, each mapper build reads Context again through this adapter.
         */
        public static final class GetContextProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetContextProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                Context context = catalogDependencies.getContext();
                Preconditions.checkNotNullFromComponent(context);
                return context;

            }
        }

        /**
         * Its only consumer is the battery-state mapper factory.
         */
        public static final class GetBrandConfigProviderProvider implements Provider {

            public final CatalogDependencies catalogDependencies;

            public GetBrandConfigProviderProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final Object get() {

                BrandConfigProvider brandConfigProvider = catalogDependencies.getBrandConfigProvider();
                Preconditions.checkNotNullFromComponent(brandConfigProvider);
                return brandConfigProvider;

            }
        }

        /**
         * Typed rather than raw, because subcomponent factories take it from the root as a field.
         * The scan and listing interactors use it.
         */
        public static final class GetGoodsListingRepositoryProvider implements Provider<GoodsListingRepository> {

            public final CatalogDependencies catalogDependencies;

            public GetGoodsListingRepositoryProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final GoodsListingRepository get() {

                GoodsListingRepository goodsListingRepository = catalogDependencies.getGoodsListingRepository();
                Preconditions.checkNotNullFromComponent(goodsListingRepository);
                return goodsListingRepository;

            }
        }

        /**
         * Typed like the listing repository adapter. The listing interactor is its only consumer.
         */
        public static final class GetGoodsMapperProvider implements Provider<GoodsMapper> {

            public final CatalogDependencies catalogDependencies;

            public GetGoodsMapperProvider(CatalogDependencies catalogDependencies) {

                this.catalogDependencies = catalogDependencies;

            }

            @Override
            public final GoodsMapper get() {

                GoodsMapper goodsMapper = catalogDependencies.getGoodsMapper();
                Preconditions.checkNotNullFromComponent(goodsMapper);
                return goodsMapper;

            }
        }
    }

    /**
     * Each create builds an independent subcomponent. The view model is cached inside it, so two
     * create calls give two view models, while one subcomponent always returns the same view
     * model.
     */
    public static final class RangeFilterOneClickSubComponentFactory implements RangeFilterOneClickModule.RangeFilterOneClickSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public RangeFilterOneClickSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final RangeFilterOneClickSubComponentImpl create(RangeFilterOneClickArguments arguments) {
            // Null check by side effect: calling getClass on a null reference throws
            // NullPointerException before any provider is built.
            arguments.getClass();

            // A fresh screen-content module on every create, so no module state carries over
            // between subcomponents.
            RangeFilterOneClickModule.RangeFilterOneClickScreenContentModule rangeFilterOneClickScreenContentModule = 
                    new RangeFilterOneClickModule.RangeFilterOneClickScreenContentModule();

            RangeFilterOneClickSubComponentImpl rangeFilterOneClickSubComponentImpl = new RangeFilterOneClickSubComponentImpl();
            // The arguments are wrapped as a provider so the module factory can read them. The
            // getClass call above has already ruled out null.
            InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // The view model receives the root's dependency provider, so it reaches host services
            // through the parent component rather than through its own copies.
            rangeFilterOneClickSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new RangeFilterOneClickModule_RangeFilterOneClickScreenContentModule_ProvidesViewModelFactory(rangeFilterOneClickScreenContentModule, argumentsProvider, catalogComponentImpl.catalogDependenciesProvider));

            return rangeFilterOneClickSubComponentImpl;
        }
    }

    /**
     * Holds only the cached view model provider. The factory assigns the field after construction,
     * so it is null until create returns.
     */
    public static final class RangeFilterOneClickSubComponentImpl {

        public Provider<RangeFilterOneClickViewModel> providesViewModelProvider;
    }

    /**
     * Builds a similar-goods subcomponent per create call. The interactor and view model are each
     * cached per subcomponent.
     */
    public static final class GoodsSimilarSubComponentFactory implements GoodsSimilarModule.GoodsSimilarSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public GoodsSimilarSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final GoodsSimilarSubComponentImpl create(GoodsSimilarArguments arguments) {
            // Fails fast on null arguments before any module or provider is created, like every
            // create that takes arguments.
            arguments.getClass();

            GoodsSimilarModule.GoodsSimilarInteractorModule goodsSimilarInteractorModule = 
                    new GoodsSimilarModule.GoodsSimilarInteractorModule();

            GoodsSimilarSubComponentImpl goodsSimilarSubComponentImpl = new GoodsSimilarSubComponentImpl();
            InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // Must be assigned before the next line, because the view model factory reads this
            // field. Swapping the two lines would hand it a null provider.
            goodsSimilarSubComponentImpl.providesInteractorProvider = DoubleCheck.provider(new GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesInteractorFactory(goodsSimilarInteractorModule, argumentsProvider, catalogComponentImpl.catalogDependenciesProvider));
            // The view model takes this subcomponent's cached interactor together with the root's
            // preview and prices mapper providers. Those mapper providers are uncached, so each
            // view model build gets mappers from fresh get calls.
            goodsSimilarSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesViewModelFactory(goodsSimilarInteractorModule, goodsSimilarSubComponentImpl.providesInteractorProvider, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.provideGoodsToVerticalProductPreviewMapperProvider, catalogComponentImpl.providePricesStateMapperProvider));

            return goodsSimilarSubComponentImpl;
        }
    }

    /**
     * Both fields are DoubleCheck-wrapped, so the view model and any direct request for the
     * interactor share one interactor within a subcomponent.
     */
    public static final class GoodsSimilarSubComponentImpl {

        public Provider<GoodsSimilarInteractor> providesInteractorProvider;

        public Provider<GoodsSimilarViewModel> providesViewModelProvider;
    }

    /**
     * create takes no arguments, yet still builds a new subcomponent every call, so each scan
     * subcomponent gets its own side-effects flow and interactor.
     */
    public static final class ScanSubComponentFactory implements ScanModule.ScanSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public ScanSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final ScanSubComponentImpl create() {

            ScanModule.ScanInteractorModule scanInteractorModule = new ScanModule.ScanInteractorModule();

            ScanSubComponentImpl scanSubComponentImpl = new ScanSubComponentImpl();
            // This factory takes neither a module nor other providers. Caching it gives one flow
            // per subcomponent, and that flow is the one the interactor receives.
            scanSubComponentImpl.provideSideEffectsFlowProvider = DoubleCheck.provider(new ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory());
            // The interactor combines the root's dependency set and listing repository adapter
            // with this subcomponent's flow. The flow field must already be set when this line
            // runs.
            scanSubComponentImpl.providesInteractorProvider = DoubleCheck.provider(new ScanModule_ScanInteractorModule_ProvidesInteractorFactory(scanInteractorModule, catalogComponentImpl.catalogDependenciesProvider, scanSubComponentImpl.provideSideEffectsFlowProvider, catalogComponentImpl.getGoodsListingRepositoryProvider));
            // The view model reads the interactor provider assigned on the previous line, so these
            // three assignments must keep their order.
            scanSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new ScanModule_ScanInteractorModule_ProvidesViewModelFactory(scanInteractorModule, catalogComponentImpl.catalogDependenciesProvider, scanSubComponentImpl.providesInteractorProvider));

            return scanSubComponentImpl;
        }
    }

    /**
     * The shared flow is typed with Object, so values emitted into it are not type-checked at this
     * level.
     */
    public static final class ScanSubComponentImpl {

        public Provider<MutableSharedFlow<Object>> provideSideEffectsFlowProvider;

        public Provider<ScanInteractor> providesInteractorProvider;

        public Provider<ScanViewModel> providesViewModelProvider;
    }

    /**
     * Builds a sort screen subcomponent per create call, with its own cached interactor and view
     * model.
     */
    public static final class GoodsSortSubComponentFactory implements GoodsSortModule.GoodsSortSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public GoodsSortSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final GoodsSortSubComponentImpl create(GoodsSortArguments arguments) {
            arguments.getClass();

            GoodsSortModule.GoodsSortScreenContentInteractorModule goodsSortScreenContentInteractorModule = 
                    new GoodsSortModule.GoodsSortScreenContentInteractorModule();

            GoodsSortSubComponentImpl goodsSortSubComponentImpl = new GoodsSortSubComponentImpl();
            InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // Only the interactor receives the arguments provider. The view model factory gets no
            // arguments, only the interactor and the dependency set.
            goodsSortSubComponentImpl.providesInteractorProvider = DoubleCheck.provider(new GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory(goodsSortScreenContentInteractorModule, argumentsProvider, catalogComponentImpl.catalogDependenciesProvider));
            // Reads the interactor field set just above. Moving this line earlier would pass a
            // null provider.
            goodsSortSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory(goodsSortScreenContentInteractorModule, goodsSortSubComponentImpl.providesInteractorProvider, catalogComponentImpl.catalogDependenciesProvider));

            return goodsSortSubComponentImpl;
        }
    }

    public static final class GoodsSortSubComponentImpl {

        public Provider<GoodsSortInteractor> providesInteractorProvider;

        public Provider<GoodsSortViewModel> providesViewModelProvider;
    }

    /**
     * Builds a filter-parameters subcomponent per create call. Only a view model is provided, with
     * no separate interactor.
     */
    public static final class FilterParametersSubComponentFactory implements FilterParametersModule.FilterParametersSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public FilterParametersSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final FilterParametersSubComponentImpl create(FilterParametersArguments arguments) {
            arguments.getClass();

            FilterParametersModule.FilterParametersScreenContentModule filterParametersScreenContentModule = 
                    new FilterParametersModule.FilterParametersScreenContentModule();

            FilterParametersSubComponentImpl filterParametersSubComponentImpl = new FilterParametersSubComponentImpl();
            InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // Receives the root's cached CatalogFiltersOpenings, the same instance the goods
            // filters subcomponent gets, so both screens work with one object per component.
            filterParametersSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new FilterParametersModule_FilterParametersScreenContentModule_ProvidesViewModelFactory(filterParametersScreenContentModule, argumentsProvider, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.provideCatalogFiltersOpeningsProvider));

            return filterParametersSubComponentImpl;
        }
    }

    /**
     * Its single field is assigned by the factory after construction and is cached per
     * subcomponent.
     */
    public static final class FilterParametersSubComponentImpl implements FilterParametersModule.FilterParametersSubComponent {

        public Provider<FilterParametersViewModel> providesViewModelProvider;
    }

    /**
     * Builds a one-click filters subcomponent per create call.
     */
    public static final class FiltersOneClickSubComponentFactory implements FiltersOneClickModule.FiltersOneClickSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public FiltersOneClickSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final FiltersOneClickSubComponentImpl create(FiltersOneClickArguments arguments) {
            arguments.getClass();

            FiltersOneClickModule.FiltersOneClickScreenContentModule filtersOneClickScreenContentModule = 
                    new FiltersOneClickModule.FiltersOneClickScreenContentModule();

            FiltersOneClickSubComponentImpl filtersOneClickSubComponentImpl = new FiltersOneClickSubComponentImpl();
            InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // Unlike the two other filter screens, this view model receives only arguments and the
            // dependency set, with no CatalogFiltersOpenings.
            filtersOneClickSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new FiltersOneClickModule_FiltersOneClickScreenContentModule_ProvidesViewModelFactory(filtersOneClickScreenContentModule, argumentsProvider, catalogComponentImpl.catalogDependenciesProvider));

            return filtersOneClickSubComponentImpl;
        }
    }

    /**
     * Holds the cached view model provider, which is null until the factory's create sets it.
     */
    public static final class FiltersOneClickSubComponentImpl {

        public Provider<FiltersOneClickViewModel> providesViewModelProvider;
    }

    /**
     * Builds the goods filters subcomponent. Its getter on the root uses provider 5.
     */
    public static final class FiltersSubComponentFactory implements GoodsFiltersModule.FiltersSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public FiltersSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final FiltersSubComponentImpl create(GoodsFiltersArguments arguments) {
            arguments.getClass();

            GoodsFiltersModule.FiltersScreenContentModule filtersScreenContentModule = 
                    new GoodsFiltersModule.FiltersScreenContentModule();

            FiltersSubComponentImpl filtersSubComponentImpl = new FiltersSubComponentImpl();
            InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // Shares the cached CatalogFiltersOpenings with the filter-parameters screen.
            // Arguments and the dependency set come in alongside it.
            filtersSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new GoodsFiltersModule_FiltersScreenContentModule_ProvidesViewModelFactory(filtersScreenContentModule, argumentsProvider, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.provideCatalogFiltersOpeningsProvider));

            return filtersSubComponentImpl;
        }
    }

    /**
     * Its single cached view model provider is assigned by the factory.
     */
    public static final class FiltersSubComponentImpl {

        public Provider<GoodsFiltersViewModel> providesViewModelProvider;
    }

    /**
     * Builds a listing subcomponent per create call. Its interactor draws on more parent objects
     * than any other screen.
     */
    public static final class GoodsListingSubComponentFactory implements GoodsListingModule.GoodsListingSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public GoodsListingSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final GoodsListingSubComponentImpl create(GoodsListingArguments arguments) {
            arguments.getClass();

            GoodsListingModule.GoodsListingInteractorModule goodsListingInteractorModule = 
                    new GoodsListingModule.GoodsListingInteractorModule();

            GoodsListingSubComponentImpl goodsListingSubComponentImpl = new GoodsListingSubComponentImpl();
            // Stored as a field rather than a local because both the interactor and the view model
            // factories below read it.
            goodsListingSubComponentImpl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // Takes five parent inputs: the dependency set, the listing repository adapter, the
            // cached session repository, the goods mapper adapter and the cached categories
            // network repository.
            goodsListingSubComponentImpl.providesInteractorProvider = DoubleCheck.provider(new GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory(goodsListingInteractorModule, goodsListingSubComponentImpl.argumentsProvider, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.getGoodsListingRepositoryProvider, catalogComponentImpl.provideListingRecommendationsSessionRepositoryProvider, catalogComponentImpl.getGoodsMapperProvider, catalogComponentImpl.provideGoodsCatalogNetworkRepositoryProvider));
            // The view model receives the interactor, the arguments again, and both mapper
            // providers. The interactor line must run first so this field is not null.
            goodsListingSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory(goodsListingInteractorModule, goodsListingSubComponentImpl.providesInteractorProvider, catalogComponentImpl.catalogDependenciesProvider, goodsListingSubComponentImpl.argumentsProvider, catalogComponentImpl.providePricesStateMapperProvider, catalogComponentImpl.provideGoodsToVerticalProductPreviewMapperProvider));

            return goodsListingSubComponentImpl;
        }
    }

    /**
     * Keeps the arguments provider alongside the two cached providers, because both the interactor
     * and the view model were wired to it.
     */
    public static final class GoodsListingSubComponentImpl {

        public InstanceFactory argumentsProvider;

        public Provider<GoodsListingInteractor> providesInteractorProvider;

        public Provider<GoodsListingViewModel> providesViewModelProvider;
    }

    /**
     * Builds a subcategories subcomponent per create call.
     */
    public static final class GoodsSubCategoriesSubComponentFactory implements GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public GoodsSubCategoriesSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final GoodsSubCategoriesSubComponentImpl create(GoodsSubCategoriesArguments arguments) {
            arguments.getClass();

            GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule goodsSubCategoriesInteractorModule = 
                    new GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule();

            GoodsSubCategoriesSubComponentImpl goodsSubCategoriesSubComponentImpl = new GoodsSubCategoriesSubComponentImpl();
            // Kept as a field because both factories below take it.
            goodsSubCategoriesSubComponentImpl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // The interactor needs only the arguments and the root's dependency set.
            goodsSubCategoriesSubComponentImpl.providesInteractorProvider = DoubleCheck.provider(new GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory(goodsSubCategoriesInteractorModule, goodsSubCategoriesSubComponentImpl.argumentsProvider, catalogComponentImpl.catalogDependenciesProvider));
            // This view model factory takes the arguments before the interactor provider, a
            // different parameter order from listing. Arguments must follow each factory's own
            // constructor order.
            goodsSubCategoriesSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory(goodsSubCategoriesInteractorModule, goodsSubCategoriesSubComponentImpl.argumentsProvider, goodsSubCategoriesSubComponentImpl.providesInteractorProvider, catalogComponentImpl.catalogDependenciesProvider));

            return goodsSubCategoriesSubComponentImpl;
        }
    }

    /**
     * Holds the arguments provider plus the cached interactor and view model.
     */
    public static final class GoodsSubCategoriesSubComponentImpl {

        public InstanceFactory argumentsProvider;

        public Provider<GoodsSubCategoriesInteractor> providesInteractorProvider;

        public Provider<GoodsSubCategoriesViewModel> providesViewModelProvider;
    }

    /**
     * Builds a search subcomponent per create call.
     */
    public static final class GoodsSearchSubComponentFactory implements GoodsSearchModule.GoodsSearchSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public GoodsSearchSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final GoodsSearchSubComponentImpl create(GoodsSearchArguments arguments) {
            arguments.getClass();

            GoodsSearchModule.GoodsSearchInteractorModule goodsSearchInteractorModule = 
                    new GoodsSearchModule.GoodsSearchInteractorModule();

            GoodsSearchSubComponentImpl goodsSearchSubComponentImpl = new GoodsSearchSubComponentImpl();
            InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
            // The arguments come last in this factory's parameter list. The session repository
            // passed here is the same cached instance the listing interactor receives.
            goodsSearchSubComponentImpl.providesInteractorProvider = DoubleCheck.provider(new GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory(goodsSearchInteractorModule, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.provideListingRecommendationsSessionRepositoryProvider, argumentsProvider));
            // The view model uses this subcomponent's interactor and the root's uncached preview
            // mapper provider, but no prices mapper.
            goodsSearchSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory(goodsSearchInteractorModule, goodsSearchSubComponentImpl.providesInteractorProvider, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.provideGoodsToVerticalProductPreviewMapperProvider));

            return goodsSearchSubComponentImpl;
        }
    }

    /**
     * Both providers are cached per subcomponent, so one search subcomponent keeps a single
     * interactor and view model.
     */
    public static final class GoodsSearchSubComponentImpl {

        public Provider<GoodsSearchInteractor> providesInteractorProvider;

        public Provider<GoodsSearchViewModel> providesViewModelProvider;
    }

    /**
     * Builds a categories subcomponent. create takes no arguments, so every instance is wired the
     * same way.
     */
    public static final class GoodsCategoriesSubComponentFactory implements GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory {

        public final CatalogComponentImpl catalogComponentImpl;

        public GoodsCategoriesSubComponentFactory(CatalogComponentImpl catalogComponentImpl) {
            this.catalogComponentImpl = catalogComponentImpl;
        }

        @Override
        public final GoodsCategoriesSubComponentImpl create() {

            GoodsCategoriesModule.CatalogInteractorModule catalogInteractorModule = 
                    new GoodsCategoriesModule.CatalogInteractorModule();

            GoodsCategoriesSubComponentImpl goodsCategoriesSubComponentImpl = new GoodsCategoriesSubComponentImpl();
            // The interactor reads categories through the root's cached network repository, which
            // holds the cached CatalogApi.
            goodsCategoriesSubComponentImpl.providesInteractorProvider = DoubleCheck.provider(new GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory(catalogInteractorModule, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.provideGoodsCatalogNetworkRepositoryProvider));
            // The view model receives the interactor assigned just above and the root's uncached
            // preview mapper provider.
            goodsCategoriesSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory(catalogInteractorModule, goodsCategoriesSubComponentImpl.providesInteractorProvider, catalogComponentImpl.catalogDependenciesProvider, catalogComponentImpl.provideGoodsToVerticalProductPreviewMapperProvider));

            return goodsCategoriesSubComponentImpl;
        }
    }

    /**
     * Fields are assigned by the factory right after construction and stay null until create has
     * run.
     */
    public static final class GoodsCategoriesSubComponentImpl {

        public Provider<GoodsCategoriesInteractor> providesInteractorProvider;

        public Provider<GoodsCategoriesViewModel> providesViewModelProvider;
    }
}
