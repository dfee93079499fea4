/*
 * Computes the next screen state from an effect and the current state. Only SubCategoriesLoaded,
 * CustomSearchHintFetched and BannerScroll produce a copied, changed state; every other effect
 * returns the same state instance.
 */
package com.torletor.platform.catalog.subcategories.mvi

/**
 * As a plain function type, an instance can be passed to StoreData as the reducer.
 */
class GoodsSubCategoriesReducer :
    (GoodsSubCategoriesEffect, GoodsSubCategoriesState) -> GoodsSubCategoriesState {
    /**
     * The when is used as an expression over a sealed interface and has no else branch, so every
     * new effect subtype must be listed here before the code compiles.
     */
    override fun invoke(
        effect: GoodsSubCategoriesEffect,
        state: GoodsSubCategoriesState,
    ): GoodsSubCategoriesState =
        when (effect) {
            is GoodsSubCategoriesEffect.OnLifecycleChanged,
            is GoodsSubCategoriesEffect.SendViewCatalogAnalytics,
            is GoodsSubCategoriesEffect.CategoryOfAllItemClicked,
            is GoodsSubCategoriesEffect.CategoryItemClicked,
            is GoodsSubCategoriesEffect.AdvertisingClick,
            is GoodsSubCategoriesEffect.Back,
            is GoodsSubCategoriesEffect.ToScan,
            is GoodsSubCategoriesEffect.ToSearch,
            is GoodsSubCategoriesEffect.Init -> state

            is GoodsSubCategoriesEffect.SubCategoriesLoaded -> state.copy(subCategories = effect.subCategories)

            is GoodsSubCategoriesEffect.CustomSearchHintFetched -> state.copy(customSearchHint = effect.hint)

            is GoodsSubCategoriesEffect.Banner.BannerScroll -> state.copy(
                bannersState = state.bannersState.copy(autoScrollCounter = state.bannersState.autoScrollCounter + 1),
            )

            // Only BannerScroll advances the counter; the other banner effects leave the state as
            // it is.
            GoodsSubCategoriesEffect.Banner.BannerScrolled,
            is GoodsSubCategoriesEffect.Banner.Deeplink,
            is GoodsSubCategoriesEffect.Banner.VisibleBannerChanged,
            -> state
        }
}
