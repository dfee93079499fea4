/*
 * Root loyalty graph, built from one LoyaltyDependencies object. It exposes memoised factories for
 * the categories, tutorial and achievements sub-graphs, and hands itself to each one. The
 * sub-graph factories then read the dependency and data-source providers from this object. Each
 * factory getter returns one cached factory instance across calls.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.achievements.AchievementsComponent;
import com.torletor.platform.loyalty.categories.CategoriesComponent;
import com.torletor.platform.loyalty.di.achievements.AchievementsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.loyalty.di.categories.CategoriesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.loyalty.di.tutorial.TutorialModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.loyalty.tutorial.TutorialComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLoyaltyComponent$LoyaltyComponentImpl extends LoyaltyComponent {
    public final Provider<CategoriesComponent.Factory> providesSubComponentFactoryProvider;

    public final Provider<TutorialComponent.Factory> providesSubComponentFactoryProvider2;

    public final Provider<AchievementsComponent.Factory> providesSubComponentFactoryProvider3;

    public final InstanceFactory loyaltyDependenciesProvider;

    public final GetAchievementsDataSourceProvider getAchievementsDataSourceProvider;

    /**
     * Self-reference, used so the anonymous providers below can pass this object to each sub-graph
     * factory.
     */
    public final DaggerLoyaltyComponent$LoyaltyComponentImpl loyaltyComponentImpl;

    public DaggerLoyaltyComponent$LoyaltyComponentImpl(LoyaltyDependencies loyaltyDependenciesParam) {
        this.loyaltyComponentImpl = this;
        // The inner provider is only invoked on the first getCategoriesFactory call, after the
        // constructor has finished. So reading the dependency fields assigned below is not a
        // problem at that time.
        providesSubComponentFactoryProvider = DoubleCheck.provider(new CategoriesModule_ProvidesSubComponentFactoryFactory(new Provider() {
            @Override
            public CategoriesComponent.Factory get() {
                return new DaggerLoyaltyComponent$CategoriesSubComponentFactory(loyaltyComponentImpl);
            }
        }));
        this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new TutorialModule_ProvidesSubComponentFactoryFactory(new Provider() {
            @Override
            public TutorialComponent.Factory get() {
                return new DaggerLoyaltyComponent$TutorialSubComponentFactory(loyaltyComponentImpl);
            }
        }));
        this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new AchievementsModule_ProvidesSubComponentFactoryFactory(new Provider() {
            @Override
            public AchievementsComponent.Factory get() {
                return new DaggerLoyaltyComponent$AchievementsSubComponentFactory(loyaltyComponentImpl);
            }
        }));
        // Wraps the dependencies as a constant provider, shared by every sub-graph's interactor
        // and view-model factories.
        this.loyaltyDependenciesProvider = (InstanceFactory) InstanceFactory.create(loyaltyDependenciesParam);
        // Not memoised: each get asks the dependencies for the data source again.
        this.getAchievementsDataSourceProvider = new GetAchievementsDataSourceProvider(loyaltyDependenciesParam);
    }

    public static final class GetAchievementsDataSourceProvider implements Provider {
        public final LoyaltyDependencies loyaltyDependencies;

        public GetAchievementsDataSourceProvider(LoyaltyDependencies loyaltyDependencies) {
            this.loyaltyDependencies = loyaltyDependencies;
        }

        @Override
        public final Object get() {
            // Throws NullPointerException if the dependencies return null for the data source.
            return Preconditions.checkNotNullFromComponent(this.loyaltyDependencies.getAchievementsDataSource());
        }
    }

    @Override
    public final CategoriesComponent.Factory getCategoriesFactory() {
        // DoubleCheck makes repeated calls return the same CategoriesSubComponentFactory, so no
        // new factory is built each time.
        return providesSubComponentFactoryProvider.get();
    }

    @Override
    public final TutorialComponent.Factory getTutorialFactory() {
        return providesSubComponentFactoryProvider2.get();
    }

    @Override
    public final AchievementsComponent.Factory getAchievementsFactory() {
        return providesSubComponentFactoryProvider3.get();
    }
}
