package com.torletor.platform.mychoice.middleware

import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.favorites.service.FavoritesError
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.PlatformMiddleware
import com.torletor.kmp.mychoice.mvi.myChoicePlatformBridge
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickArguments
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.mychoice.mapper.toInternetError
import com.torletor.platform.mychoice.mapper.toPlatform
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.onEach

class MyChoicePlatformMiddleware(
    private val router: Router,
    private val globalSnackbar: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val getGoods: (String) -> Goods?,
    private val getLocalGoods: () -> Map<String, LocalGoods>,
) {

    val middleware: PlatformMiddleware = myChoicePlatformBridge { outputs, _ ->
        outputs
            .onEach { output ->
                when (output) {
                    is MyChoiceEffect.Output.Navigation -> navigate(output)
                    is MyChoiceEffect.Output.Notice -> notify(output)
                }
            }
            .emptyFlatMap()
    }

    private fun navigate(navigation: MyChoiceEffect.Output.Navigation) {
        when (navigation) {
            MyChoiceEffect.Output.Navigation.Auth -> router.navigate(CatalogNavigationCommand.OpenAuthEnterPhone)
            MyChoiceEffect.Output.Navigation.Catalog ->
                router.navigate(CatalogNavigationCommand.OpenGoodsCategories(CatalogSource.FAVORITES))
            MyChoiceEffect.Output.Navigation.Search ->
                router.navigate(CatalogNavigationCommand.OpenGoodsSearch(source = SearchSource.ORIGIN_FAVORITES))
            MyChoiceEffect.Output.Navigation.Close -> router.navigate(CatalogNavigationCommand.Back)
            is MyChoiceEffect.Output.Navigation.Filters -> router.navigate(
                CatalogNavigationCommand.OpenGoodsFilters(
                    GoodsFiltersArguments(
                        targetScreenUuid = navigation.screenUuid,
                        categoryId = navigation.context.categoryId,
                        newFiltersList = navigation.filters.toPlatform(),
                        source = navigation.tab.toPlatform().toAddRemoveSource(),
                        categoryAnalytics = null,
                        subcategoryAnalytics = null,
                        listingAnalytics = navigation.chip.toAnalytics(),
                        query = navigation.context.query,
                        requestType = navigation.context.requestTypeCode(),
                        collectionId = navigation.context.collectionId,
                    )
                )
            )
            is MyChoiceEffect.Output.Navigation.FilterOneClick -> when (val filter = navigation.filter) {
                is Filter.Checkbox -> Unit
                is Filter.MultiCheckbox -> router.navigate(
                    CatalogNavigationCommand.OpenFilterOneClick(
                        FiltersOneClickArguments(
                            source = navigation.tab.toPlatform().toAddRemoveSource(),
                            categoryAnalytics = null,
                            subcategoryAnalytics = null,
                            listingAnalytics = navigation.chip.toAnalytics(),
                            goodsPropertyId = navigation.filterKey,
                            categoryId = navigation.context.categoryId,
                            filterName = navigation.filterName,
                            selectedFilters = navigation.selected.toPlatform(),
                            query = navigation.context.query,
                            requestType = navigation.context.requestTypeCode(),
                            screenUuid = navigation.screenUuid,
                            collectionId = navigation.context.collectionId,
                        )
                    )
                )
                is Filter.Range -> router.navigate(
                    CatalogNavigationCommand.OpenRangeFilterOneClick(
                        RangeFilterOneClickArguments(
                            filterKey = navigation.filterKey,
                            filterName = navigation.filterName,
                            min = filter.min,
                            max = filter.max,
                            selectedMin = filter.selectedMin,
                            selectedMax = filter.selectedMax,
                            screenUuid = navigation.screenUuid,
                            selectedFilters = navigation.selected.toPlatform(),
                            source = navigation.tab.toPlatform().toAddRemoveSource(),
                            categoryAnalytics = null,
                            subcategoryAnalytics = null,
                            listingAnalytics = navigation.chip.toAnalytics(),
                            bannerId = null,
                        )
                    )
                )
            }
            is MyChoiceEffect.Output.Navigation.Sort -> router.navigate(
                CatalogNavigationCommand.OpenGoodsSort(
                    GoodsSortArguments(
                        sortSource = GoodsSortArguments.SortSource.MY_CHOICE,
                        source = navigation.tab.toPlatform().toAddRemoveSource(),
                        currentSelectedSortType = navigation.current.toPlatform(),
                        categoryAnalytics = null,
                        subcategoryAnalytics = null,
                        listingAnalytics = navigation.chip.toAnalytics(),
                        bannerId = null,
                        isFromPurchases = navigation.tab == MyChoiceTab.ALREADY_BOUGHT,
                    )
                )
            )
            is MyChoiceEffect.Output.Navigation.GoodsDetails -> {
                val goods = getGoods(navigation.goodsId) ?: return
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments.create(
                            goods = goods,
                            productPageSource = ProductPageSource.PROFILE,
                            sourcePosition = navigation.sourcePosition,
                            allPreviousLocalGoods = getLocalGoods(),
                            listingName = GoodsListingName.MY_CHOICE_PAGE.toLoNaming(),
                        )
                    )
                )
            }
            is MyChoiceEffect.Output.Navigation.RelatedGoods -> router.navigate(
                GoodsNavigationCommand.ToSimilarGoods(
                    categoryAnalytics = null,
                    subcategoryAnalytics = null,
                    mainId = navigation.goodsId,
                    isRelated = true,
                )
            )
            is MyChoiceEffect.Output.Navigation.OnlyPickup -> router.navigate(
                GoodsNavigationCommand.OpenPickupOnly(
                    goodsId = navigation.goodsId,
                    userStore = null,
                    source = SelectOnMapShownSource.ONLY_PICKUP_MY_CHOICE,
                    stock = navigation.stock,
                )
            )
            is MyChoiceEffect.Output.Navigation.OnlyDelivery -> router.navigate(
                GoodsNavigationCommand.OpenDeliveryOnly(
                    goodsId = navigation.goodsId,
                    source = SelectOnMapShownSource.ONLY_DELIVERY_CATALOG,
                    stock = navigation.stock,
                    backNavigationScreenKey = "MyChoiceFragment",
                )
            )
            is MyChoiceEffect.Output.Navigation.BlockedForSale -> router.navigate(
                GoodsNavigationCommand.OpenBlockedForSale(
                    categoryId = navigation.categoryId,
                    goodsId = navigation.goodsId,
                )
            )
            is MyChoiceEffect.Output.Navigation.Adult -> router.navigate(
                SharedOverlayCommand.OpenAdult(
                    when (val operation = navigation.operation) {
                        MyChoiceEffect.AdultOperation.None -> OperationBeforeAdultCheck.None
                        is MyChoiceEffect.AdultOperation.OpenGoods -> OperationBeforeAdultCheck.OpenGoods(operation.goodsId)
                        is MyChoiceEffect.AdultOperation.AddGoods -> OperationBeforeAdultCheck.AddGoods(operation.goodsId)
                    }
                )
            )
        }
    }

    private fun notify(notice: MyChoiceEffect.Output.Notice) {
        val error = when (notice) {
            MyChoiceEffect.Output.Notice.FiltersOneClickFailed -> InternetError.OTHER
            is MyChoiceEffect.Output.Notice.FavoritesFailed -> notice.error.toInternetError()
            is MyChoiceEffect.Output.Notice.NextPageFailed -> notice.error.toInternetError()
        }
        globalSnackbar.showSnackbar(MainGlobalSnackBar.MainError(errorTextFormatter.getSnackbarErrorText(error)))
    }

    private fun MyChoicePublicState.Chip.toAnalytics() = CategoryAnalytics(id = id, name = name)

    private fun FilterContext.requestTypeCode() = "_" + requestType.code

    private fun FavoritesError.toInternetError(): InternetError = when (this) {
        FavoritesError.NO_CONNECTION -> InternetError.CONNECT
        FavoritesError.TIMEOUT -> InternetError.SOCKET_TIMEOUT
        FavoritesError.WAF -> InternetError.WAF_BAN
        FavoritesError.SERIALIZATION -> InternetError.SERIALIZATION
        FavoritesError.HTTP, FavoritesError.UNKNOWN -> InternetError.OTHER
    }
}
