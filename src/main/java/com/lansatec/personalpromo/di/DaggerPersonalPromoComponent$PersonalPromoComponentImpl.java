/*
 * Root component for personal promo, built from a PersonalPromoDependencies object. It hands out
 * factories for the list and details subcomponents. initialize stores memoized providers that
 * construct those factories on first request, wraps the dependencies, and makes pass-through
 * providers for the promotions store and repository. getListFactory and getDetailsFactory return
 * the memoized factory on every call. Each factory reads this component's fields when its create
 * method runs, so all subcomponents share the parent's dependencies.
 */
package com.lansatec.personalpromo.di;

import com.lansatec.personalpromo.details.PersonalPromoDetailsComponent;
import com.lansatec.personalpromo.di.list.PersonalPromoListModule_ProvideSubComponentFactoryFactory;
import com.lansatec.personalpromo.list.PersonalPromoListComponent;
import com.torletor.platform.cart.di.finish.CartFinishModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.personalpromo.PersonalPromotionsRepository;
import com.torletor.platform.personalpromo.PersonalPromotionsStore;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPersonalPromoComponent$PersonalPromoComponentImpl extends PersonalPromoComponent {
  /**
   * Field initializers run before the constructor body, so this reference is already set when the
   * anonymous providers created in initialize use it.
   */
  public final DaggerPersonalPromoComponent$PersonalPromoComponentImpl personalPromoComponentImpl = this;

  public Provider<PersonalPromoListComponent.Factory> provideSubComponentFactoryProvider;

  public Provider<PersonalPromoDetailsComponent.Factory> provideSubComponentFactoryProvider2;

  public InstanceFactory personalPromoDependenciesProvider;

  public GetPersonalPromotionsStoreProvider getPersonalPromotionsStoreProvider;

  public GetPersonalPromotionsRepositoryProvider getPersonalPromotionsRepositoryProvider;

  public DaggerPersonalPromoComponent$PersonalPromoComponentImpl(PersonalPromoDependencies personalPromoDependenciesParam) {

    initialize(personalPromoDependenciesParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final PersonalPromoDependencies personalPromoDependenciesParam) {
    // The inner provider builds a new list factory whenever it is asked, but DoubleCheck asks it
    // only once, so getListFactory returns the same factory every time.
    this.provideSubComponentFactoryProvider = DoubleCheck.provider(new PersonalPromoListModule_ProvideSubComponentFactoryFactory(new Provider<PersonalPromoListComponent.Factory>() {
      @Override
      public PersonalPromoListComponent.Factory get() {
        return new DaggerPersonalPromoComponent$PPLM_SubComponentFactory(personalPromoComponentImpl);
      }
    }));
    // Same memoized pattern as the list factory, yielding a single details factory bound to this
    // component.
    this.provideSubComponentFactoryProvider2 = DoubleCheck.provider(new CartFinishModule_ProvidesSubComponentFactoryFactory(new Provider<PersonalPromoDetailsComponent.Factory>() {
      @Override
      public PersonalPromoDetailsComponent.Factory get() {
        return new DaggerPersonalPromoComponent$PPDM_SubComponentFactory(personalPromoComponentImpl);
      }
    }));
    // Assigned after the factory providers. Those factories read this field only when create is
    // called, which can happen only after the constructor has returned.
    this.personalPromoDependenciesProvider = (InstanceFactory) InstanceFactory.create(personalPromoDependenciesParam);
    this.getPersonalPromotionsStoreProvider = new GetPersonalPromotionsStoreProvider(personalPromoDependenciesParam);
    this.getPersonalPromotionsRepositoryProvider = new GetPersonalPromotionsRepositoryProvider(personalPromoDependenciesParam);
  }

  @Override
  public final PersonalPromoListComponent.Factory getListFactory() {
    return provideSubComponentFactoryProvider.get();
  }

  @Override
  public final PersonalPromoDetailsComponent.Factory getDetailsFactory() {
    return provideSubComponentFactoryProvider2.get();
  }

  public static final class GetPersonalPromotionsRepositoryProvider implements Provider<PersonalPromotionsRepository> {
    public final PersonalPromoDependencies personalPromoDependencies;

    public GetPersonalPromotionsRepositoryProvider(PersonalPromoDependencies personalPromoDependencies) {
      this.personalPromoDependencies = personalPromoDependencies;
    }

    @Override
    public final PersonalPromotionsRepository get() {
      // Not memoized: each get() asks the dependencies again and throws a NullPointerException if
      // they return null.
      return Preconditions.checkNotNullFromComponent(personalPromoDependencies.getPersonalPromotionsRepository());
    }
  }

  public static final class GetPersonalPromotionsStoreProvider implements Provider<PersonalPromotionsStore> {
    public final PersonalPromoDependencies personalPromoDependencies;

    public GetPersonalPromotionsStoreProvider(PersonalPromoDependencies personalPromoDependencies) {
      this.personalPromoDependencies = personalPromoDependencies;
    }

    @Override
    public final PersonalPromotionsStore get() {
      return Preconditions.checkNotNullFromComponent(personalPromoDependencies.getPersonalPromotionsStore());
    }
  }
}
