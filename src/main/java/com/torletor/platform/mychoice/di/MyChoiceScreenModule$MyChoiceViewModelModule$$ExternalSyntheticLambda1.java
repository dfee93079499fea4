package com.torletor.platform.mychoice.di;

import com.torletor.kmp.listing.repository.ListingUser;
import com.torletor.platform.mychoice.data.MyChoiceListingSync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda1 implements Function3 {
    public final /* synthetic */ ListingUser f$0;
    public final /* synthetic */ MyChoiceDependencies f$1;

    public /* synthetic */ MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda1(ListingUser user, MyChoiceDependencies dependencies) {
        this.f$0 = user;
        this.f$1 = dependencies;
    }

    public final Object invoke(Object screenUuid, Object currentSortType, Object sendEffect) {
        return new MyChoiceListingSync((Function0) screenUuid, (Function0) currentSortType, (Function1) sendEffect,
            this.f$0, this.f$1.getCachedUserRepository(), this.f$1.getKmpAppliedFilters(),
            this.f$1.getKmpFiltersOneClickErrors(), this.f$1.getAppliedFiltersLocalRepository(),
            this.f$1.getFiltersOneClickErrorRepository(), this.f$1.getMyChooseGoodsSortTypeLocalRepository());
    }
}
