/*
 * Creates a list view-state mapper on every get call, taking the context, the coupon and promo
 * date mapper repository and the toggles repository from the dependencies bundle. The bundle is
 * resolved once per call, and no mapper instance is kept between calls.
 */
package com.lansatec.personalpromo.di.list;

import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.lansatec.personalpromo.list.view.PersonalPromoListViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PersonalPromoListInteractorModule_ProvidePersonalPromoListStateMapperFactory implements Factory {

    public final Provider<PersonalPromoDependencies> dependenciesProvider;

    public PersonalPromoListInteractorModule_ProvidePersonalPromoListStateMapperFactory(
        InstanceFactory dependenciesProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        PersonalPromoDependencies dependencies = dependenciesProvider.get();
        return new PersonalPromoListViewStateMapper(
            dependencies.getContext(),
            dependencies.getCouponAndPromoDateMapperRepository(),
            dependencies.getTogglesRepository()
        );
    }

}
