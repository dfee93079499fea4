/*
 * Turns catalog navigation commands into screen changes. canExecute claims a command only when it
 * is a CatalogNavigationCommand, and execute branches on its concrete subtype. Most "Open"
 * branches copy the command's fields into a parcelable arguments object, converting analytics and
 * filter models with toParcelable, store it in a new fragment's bundle, and pass that fragment to
 * the matching CatalogAndroidNavigation method. Other branches forward command data unchanged or
 * close a dialog by its tag string. The navigator keeps no state besides the injected navigation
 * object, so callers should check canExecute before calling execute.
 */
package com.torletor.platform.catalog

import androidx.core.os.bundleOf

import com.torletor.platform.catalog.api.CatalogAndroidNavigation
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.filterparameters.FilterParametersFragment
import com.torletor.platform.catalog.filterparameters.parcelable.FilterParametersArgumentsParcelable
import com.torletor.platform.catalog.filters.GoodsFiltersFragment
import com.torletor.platform.catalog.filters.parcelable.CategoryShortParcelable
import com.torletor.platform.catalog.filters.parcelable.toParcelable
import com.torletor.platform.catalog.filters.parcelable.FiltersArgumentsParcelable
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickFragment
import com.torletor.platform.catalog.filtersoneclick.parcelable.FiltersOneClickArgumentsParcelable
import com.torletor.platform.catalog.listing.GoodsListingArgumentsParcelable
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingModeParcelable
import com.torletor.platform.catalog.parcelable.toParcelable
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickFragment
import com.torletor.platform.catalog.rangefilteroneclick.parcelable.RangeFilterOneClickArgumentsParcelable
import com.torletor.platform.catalog.scan.ScanFragment
import com.torletor.platform.catalog.search.GoodsSearchFragment
import com.torletor.platform.catalog.search.parcelable.GoodsSearchArgumentsParcelable
import com.torletor.platform.catalog.similar.GoodsSimilarFragment
import com.torletor.platform.catalog.similar.parcelable.GoodsSimilarArgumentsParcelable
import com.torletor.platform.catalog.sort.GoodsSortFragment
import com.torletor.platform.catalog.sort.parcelable.GoodsSortArgumentsParcelable
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArgumentsParcelable
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesFragment
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

/**
 * All fragment transactions, dialog dismissals and deeplink handling are delegated to
 * androidNavigation; this class only builds fragments and their arguments.
 */
class CatalogNavigator(val androidNavigation: CatalogAndroidNavigation) : Navigator {

    /**
     * Only the type is checked, so every subtype of CatalogNavigationCommand is accepted,
     * including ones the branches below do not match.
     */
    override fun canExecute(command: Command): Boolean = command is CatalogNavigationCommand

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for any other command type, so canExecute
        // returning true is a precondition; the cast also smart-casts command so each branch can
        // read subtype fields.
        command as CatalogNavigationCommand
        when (command) {
            is CatalogNavigationCommand.OpenGoodsCategories -> {
                // The categories screen gets no arguments bundle; only command.source travels, as
                // a separate parameter to the navigation call.
                androidNavigation.navigateToGoodsCategories(GoodsCategoriesFragment(), command.source)
            }

            is CatalogNavigationCommand.OpenGoodsSubCategories -> {
                // run makes the command the receiver, so the bare names in the constructor call
                // are the command's own properties.
                val args = command.run {
                    GoodsSubCategoriesArgumentsParcelable(
                        appBarText = appBarText,
                        parentId = parentId,
                        categoryAnalytics = categoryAnalytics.toParcelable()
                    )
                }
                val fragment = GoodsSubCategoriesFragment().apply {
                    // Every fragment below except ScanFragment stores its arguments under this
                    // same "ARGUMENTS" key. It has to match the key the fragment reads, or the
                    // fragment starts without its arguments.
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToGoodsSubCategories(fragment)
            }

            is CatalogNavigationCommand.OpenGoodsListing -> {
                command.run {
                    // Maps the domain listing mode onto its parcelable twin field by field.
                    // Listing is matched by equality and carries no data; Goals, Related and
                    // SelectionCarousel copy their ids and names. For example,
                    // Related(goodsIdForRelated, fromCarouselType, fromCarouselGoodsId) becomes a
                    // parcelable Related holding the same three values.
                    val modeParcelable = when (val listingMode = mode) {
                        GoodsListingMode.Listing -> GoodsListingModeParcelable.Listing
                        is GoodsListingMode.Goals -> GoodsListingModeParcelable.Goals(
                            goalId = listingMode.goalId,
                            goalScheduleId = listingMode.goalScheduleId
                        )

                        is GoodsListingMode.Related ->
                            GoodsListingModeParcelable.Related(
                                goodsIdForRelated = listingMode.goodsIdForRelated,
                                fromCarouselType = listingMode.fromCarouselType,
                                fromCarouselGoodsId = listingMode.fromCarouselGoodsId
                            )

                        is GoodsListingMode.SelectionCarousel ->
                            GoodsListingModeParcelable.SelectionCarousel(
                                selectionId = listingMode.selectionId,
                                listingNameForSelection = listingMode.listingNameForSelection
                            )

                    }
                    // The arguments are positional, so their order must match the constructor's
                    // parameter order exactly; the literal nulls fill slots this command does not
                    // supply. The fifth value is goodsIdForRelated only when mode is Related and
                    // null for the other modes, although that id is also inside modeParcelable.
                    val args = GoodsListingArgumentsParcelable(
                        appBarText,
                        parentId,
                        pageId,
                        goodsIds,
                        (mode as? GoodsListingMode.Related)?.goodsIdForRelated,
                        null,
                        null,
                        modeParcelable,
                        categoryAnalytics?.toParcelable(),
                        subcategoryAnalytics?.toParcelable(),
                        listingName,
                        needShowIconsInAppBar,
                        recommendationListId,
                        source,
                        isDiscountFilterShown,
                        bigSkusAvailable,
                        pageVisitSource,
                        null,
                        null,
                        brandId,
                        marketingInstrumentPlace,
                        null,
                        widgetId,
                        widgetName
                    )
                    val fragment = GoodsListingFragment().apply {
                        arguments = bundleOf("ARGUMENTS" to args)
                    }
                    // source is passed both inside args and directly to the navigation call.
                    androidNavigation.navigateToGoodsListing(fragment, source)
                }
            }

            // Back and the three Dismiss branches are matched by equality rather than by type, so
            // each is a single shared value with no fields.
            CatalogNavigationCommand.Back -> {
                androidNavigation.back()
            }

            is CatalogNavigationCommand.OpenGoodsFilters -> {
                // targetScreenUuid is stored as uuid. The filter list is converted element by
                // element and wrapped in a new ArrayList; an empty list gives an empty ArrayList.
                val args = command.arguments.run {
                    FiltersArgumentsParcelable(
                        uuid = targetScreenUuid,
                        categoryId = categoryId,
                        newFiltersList = ArrayList(newFiltersList.map { it.toParcelable() }),
                        source = source,
                        categoryAnalytics = categoryAnalytics?.toParcelable(),
                        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
                        listingAnalytics = listingAnalytics?.toParcelable(),
                        bannerId = bannerId,
                        query = query,
                        excludeBrand = excludeBrand,
                        requestType = requestType,
                        collectionId = collectionId
                    )
                }
                val fragment = GoodsFiltersFragment().apply {
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToGoodsFilters(fragment)
            }

            is CatalogNavigationCommand.OpenFilterParameters -> {
                // The filter-parameters screen receives nothing but the openingId.
                val args = FilterParametersArgumentsParcelable(command.openingId)
                val fragment = FilterParametersFragment().apply {
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToFilterParameters(fragment)
            }

            is CatalogNavigationCommand.OpenGoodsDetails -> {
                // No fragment is built here; the command's arguments go to the navigation layer as
                // they are.
                androidNavigation.navigateToGoodsDetails(command.arguments)
            }

            is CatalogNavigationCommand.OpenGoodsSearch -> {
                val args = command.run {
                    // The command's searchText is stored under the name searchString; the other
                    // fields keep their names, with the analytics objects converted only when
                    // present.
                    GoodsSearchArgumentsParcelable(
                        source = source,
                        catalogLevel = catalogLevel,
                        categoryAnalytics = categoryAnalytics?.toParcelable(),
                        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
                        listingAnalytics = listingAnalytics?.toParcelable(),
                        searchString = searchText,
                        recommendationListId = recommendationListId,
                        isAiSearch = isAiSearch
                    )
                }
                val fragment = GoodsSearchFragment().apply {
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToGoodsSearch(fragment)
            }

            is CatalogNavigationCommand.OpenAuthEnterPhone -> {
                // The phone-entry auth screen is opened without any data from the command.
                androidNavigation.openAuthEnterPhone()
            }

            is CatalogNavigationCommand.OpenGoodsSort -> {
                // The sort arguments come from the command's nested arguments object, not from the
                // command itself.
                val args = command.arguments.run {
                    GoodsSortArgumentsParcelable(
                        sortSource = sortSource,
                        source = source,
                        currentSelectedSortType = currentSelectedSortType,
                        categoryAnalytics = categoryAnalytics?.toParcelable(),
                        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
                        listingAnalytics = listingAnalytics?.toParcelable(),
                        bannerId = bannerId,
                        isFromPurchases = isFromPurchases
                    )
                }
                val fragment = GoodsSortFragment().apply {
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToGoodsSort(fragment)
            }


            CatalogNavigationCommand.DismissDialog -> {
                // The dialog to close is named by a string equal to GoodsSortFragment's simple
                // class name; it is not derived from the class, so renaming that class does not
                // update it.
                androidNavigation.dismissDialog("GoodsSortFragment")
            }

            is CatalogNavigationCommand.OpenScan -> {
                val fragment = ScanFragment().apply {
                    // Unlike the other screens, ScanFragment gets the raw source under
                    // "SOURCE_ARGUMENT" instead of a parcelable under "ARGUMENTS".
                    arguments = bundleOf("SOURCE_ARGUMENT" to command.source)
                }
                androidNavigation.navigateToScan(fragment)
            }

            is CatalogNavigationCommand.OpenDeeplink -> {
                // The deeplink uri and its four analytics values are forwarded unchanged;
                // resolving the uri to a screen is left to the navigation layer.
                androidNavigation.navigateToDeeplink(
                    command.uri,
                    command.source,
                    command.pageVisitSource,
                    command.marketingInstrumentPlace,
                    command.widgetAnalyticsData
                )
            }

            CatalogNavigationCommand.DismissDialogFiltersOneClick -> {
                // As with the sort dialog, this tag literal repeats the one-click filter
                // fragment's class name.
                androidNavigation.dismissDialog("FiltersOneClickFragment")
            }

            is CatalogNavigationCommand.OpenFilterOneClick -> {
                // Two lists are converted here. selectedFilters goes through toParcelable, while
                // each category is rebuilt as a CategoryShortParcelable from only its id and name.
                // Both are copied into new ArrayLists.
                val args = command.arguments.run {
                    FiltersOneClickArgumentsParcelable(
                        goodsPropertyId = goodsPropertyId,
                        categoryId = categoryId,
                        filterName = filterName,
                        selectedFilters = ArrayList(selectedFilters.map { it.toParcelable() }),
                        query = query,
                        requestType = requestType,
                        source = source,
                        categoryAnalytics = categoryAnalytics?.toParcelable(),
                        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
                        listingAnalytics = listingAnalytics?.toParcelable(),
                        bannerId = bannerId,
                        screenUuid = screenUuid,
                        collectionId = collectionId,
                        categories = ArrayList(categories.map { CategoryShortParcelable(it.categoryId, it.categoryName) }),
                        selectedCategoryId = selectedCategoryId
                    )
                }
                val fragment = FiltersOneClickFragment().apply {
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToFilterOneClick(fragment)
            }

            is CatalogNavigationCommand.OpenSimilarGoods -> {
                // Besides mainId and isRelated, the similar-goods screen receives only category
                // and subcategory analytics; there is no listing analytics, unlike search, sort
                // and filters.
                val args = command.run {
                    GoodsSimilarArgumentsParcelable(
                        categoryAnalytics = categoryAnalytics?.toParcelable(),
                        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
                        mainId = mainId,
                        isRelated = isRelated
                    )
                }

                val fragment = GoodsSimilarFragment().apply {
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToSimilarGoods(fragment)
            }

            CatalogNavigationCommand.DismissDialogRangeFilterOneClick -> {
                // Closes the range one-click dialog by a tag string equal to
                // RangeFilterOneClickFragment's class name.
                androidNavigation.dismissDialog("RangeFilterOneClickFragment")
            }

            is CatalogNavigationCommand.OpenRangeFilterOneClick -> {
                val args = command.arguments.run {
                    // The bounds and selected values are copied as they are, with no check here
                    // that selectedMin and selectedMax fall between min and max or keep their
                    // order.
                    RangeFilterOneClickArgumentsParcelable(
                        filterKey = filterKey,
                        filterName = filterName,
                        min = min,
                        max = max,
                        selectedMin = selectedMin,
                        selectedMax = selectedMax,
                        screenUuid = screenUuid,
                        selectedFilters = ArrayList(selectedFilters.map { it.toParcelable() }),
                        source = source,
                        categoryAnalytics = categoryAnalytics?.toParcelable(),
                        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
                        listingAnalytics = listingAnalytics?.toParcelable(),
                        bannerId = bannerId
                    )

                }
                // A new fragment is built on every command, so repeated commands each produce a
                // separate screen instance.
                val fragment = RangeFilterOneClickFragment().apply {
                    arguments = bundleOf("ARGUMENTS" to args)
                }
                androidNavigation.navigateToRangeFilterOneClick(fragment)
            }
        }
    }
}
