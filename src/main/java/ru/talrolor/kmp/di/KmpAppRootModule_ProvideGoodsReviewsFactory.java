/*
 * Dagger factory that exposes the container's goods reviews service as GoodsReviews.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.goods.reviews.service.GoodsReviews;
import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideGoodsReviewsFactory implements Factory {
    public final Provider<AppContainer> containerProvider;

    public KmpAppRootModule_ProvideGoodsReviewsFactory(DelegateFactory<AppContainer> provider) {
        this.containerProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppContainer container = this.containerProvider.get();
        // The cast throws a ClassCastException if the service is not a GoodsReviews. A null value
        // gets past the cast and is rejected by the check on the next line.
        GoodsReviews goodsReviews = (GoodsReviews) container.getGoodsReviewsService();
        Preconditions.checkNotNullFromProvides(goodsReviews);
        return goodsReviews;
    }
}
