/*
 * Builds an AllCouponsViewModel on each get() by taking the interactor from its provider, creating
 * an AllCouponsStateMapper from the context, the delivery promo-code coupon toggle, the error
 * formatter and the date mapper repository, and bundling these with the dispatchers and a starting
 * delivery type.
 */
package com.torletor.platform.coupons.di.allcoupons;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.coupons.allcoupons.AllCouponsInteractor;
import com.torletor.platform.coupons.allcoupons.AllCouponsViewModel;
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsStateMapper;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AllCouponsInteractorModule_ProvidesViewModelFactory implements Factory {

    public final Provider<CouponsDependencies> dependenciesProvider;

    public final Provider<AllCouponsInteractor> interactorProvider;

    public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

    public AllCouponsInteractorModule_ProvidesViewModelFactory(
            InstanceFactory dependenciesProvider,
            Provider interactorProvider,
            Provider errorTextFormatterProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
    }

    @Override
    public final Object get() {
        CouponsDependencies dependencies = dependenciesProvider.get();
        // The interactor comes from its own provider, so whether it is shared or rebuilt is
        // decided by that provider, not by this factory.
        AllCouponsInteractor interactor = interactorProvider.get();
        ListingErrorTextFormatter formatter = errorTextFormatterProvider.get();
        DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
        DeliveryType type;
        // Falls back to delivery when no delivery mode is cached
        if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
            type = DeliveryType.delivery;
        }
        AppDispatchers dispatchers = dependencies.getDispatchers();
        Context context = dependencies.getContext();
        // The toggle value is read once per get() and handed to the mapper as a value.
        DeliveryPromocodeBdCouponType promocodeBdCouponType = dependencies.getTogglesRepository().expDeliveryPromocodeBdCoupon();
        CouponAndPromoDateMapperRepository couponAndPromoDateMapperRepository = dependencies.getCouponAndPromoDateMapperRepository();
        AllCouponsStateMapper mapper = new AllCouponsStateMapper(context, promocodeBdCouponType, formatter,
                couponAndPromoDateMapperRepository);
        // The view model gets its inputs as one Dependencies object instead of separate
        // constructor arguments.
        AllCouponsViewModel.Dependencies viewModelDependencies = new AllCouponsViewModel.Dependencies(interactor, dispatchers,
                mapper, type);
        return new AllCouponsViewModel(viewModelDependencies);
    }
}
