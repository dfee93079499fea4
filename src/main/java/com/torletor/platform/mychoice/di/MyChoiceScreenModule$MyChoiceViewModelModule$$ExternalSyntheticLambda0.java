package com.torletor.platform.mychoice.di;

import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.mychoice.middleware.MyChoicePlatformMiddleware;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ MyChoiceDependencies f$0;
    public final /* synthetic */ ListingErrorTextFormatter f$1;

    public /* synthetic */ MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda0(MyChoiceDependencies dependencies, ListingErrorTextFormatter formatter) {
        this.f$0 = dependencies;
        this.f$1 = formatter;
    }

    public final Object invoke(Object getGoods, Object getLocalGoods) {
        return new MyChoicePlatformMiddleware(this.f$0.getRouter(), this.f$0.getGlobalSnackbar(), this.f$1,
            (Function1) getGoods, (Function0) getLocalGoods);
    }
}
