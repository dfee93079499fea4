/*
 * Implements a Kotlin no-argument function whose result depends on the selector stored at
 * construction. Selector 0 treats the captured object as a javax.inject Provider and returns the
 * Router it yields at call time. Any other selector treats it as a GoodsSubCategoriesFragment and
 * returns the goods-subcategories component factory from the application's CatalogApi component.
 */
package ru.talrolor.ui.catalog.di;

import android.app.Application;
import android.content.Context;

import com.lansatec.core.feature.ApplicationExtKt;
import com.torletor.platform.catalog.CatalogApi;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesFragment;
import com.torletor.platform.navigation.Router;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class CatalogAndroidNavigationModule$$ExternalSyntheticLambda0 implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public CatalogAndroidNavigationModule$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        // The selector and the captured object must match. For example, (routerProvider, 0) works,
        // but a fragment paired with 0 would fail the Provider cast.
        switch (i) {
            case 0:
                return (Router) ((Provider) obj).get();
            default:
                // requireContext throws if the fragment is not attached, so this branch works only
                // while the fragment is attached.
                Context applicationContext = ((GoodsSubCategoriesFragment) obj).requireContext()
                        .getApplicationContext();
                return ApplicationExtKt.getComponent((Application) applicationContext, CatalogApi.class)
                        .getGoodsSubCategoriesComponentFactory();
        }
    }
}
