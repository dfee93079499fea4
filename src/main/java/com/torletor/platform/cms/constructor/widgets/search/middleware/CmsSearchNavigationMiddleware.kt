/*
 * Turns navigation effects from the search widget into router calls, picking an analytics source
 * from the ordinal of the current screen type. Only Navigation effects pass the filter, and each
 * one drives the router as a side effect inside transform. Because nothing is emitted, the
 * returned flow never produces values for its collectors. The My Choice route checks authorization
 * first and sends unauthorized users to phone entry instead.
 */
package com.torletor.platform.cms.constructor.widgets.search.middleware

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetEffect
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.MyChoiceCommand
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

internal class CmsSearchNavigationMiddleware(
    private val router: Router,
    private val screenContext: CmsScreenContext,
    private val authStatusDataSource: AuthStatusDataSource,
    private val localGoodsRepository: LocalGoodsRepository
) : (Flow<CmsSearchWidgetEffect>, Flow<Any>) -> Flow<CmsSearchWidgetEffect> {

    override fun invoke(
        effects: Flow<CmsSearchWidgetEffect>,
        inputEvents: Flow<Any>
    ): Flow<CmsSearchWidgetEffect> =
        effects.filterIsInstance<CmsSearchWidgetEffect.Navigation>().transform { effect ->
            // Sources are chosen by the ordinal of the current screen type
            val screenType = screenContext.screenType.ordinal

            when (effect) {
                CmsSearchWidgetEffect.Navigation.ToMyChoice -> {
                    // Authorization is checked on each effect rather than once. This means a login
                    // that happens between two taps changes which route the second tap takes.
                    if (authStatusDataSource.isAuthorized()) {
                        val sourceMyChoice = when (screenType) {
                            // Only ordinals 0 and 9 map to MAIN_PAGE; any other ordinal maps to
                            // PROFILE. For example, ordinal 4 yields PROFILE.
                            0, 9 -> MyChoiceSource.MAIN_PAGE
                            else -> MyChoiceSource.PROFILE
                        }
                        val arguments = MyChoiceArguments(
                            TabName.ALREADY_BOUGHT,
                            sourceMyChoice,
                            localGoodsRepository.current()
                        )
                        router.navigate(MyChoiceCommand.OpenMyChoice(arguments))
                    } else {
                        // An unauthorized user is sent to phone entry tagged with the MY_CHOICE
                        // source, not to My Choice itself.
                        router.navigate(EnterPhoneSource.MY_CHOICE.let(AuthCommand::OpenEnterPhone))
                    }
                }

                CmsSearchWidgetEffect.Navigation.ToScan -> {
                    // Any ordinal outside 0, 4, 5 and 6 falls back to MAIN_PAGE, so ordinal 9
                    // gives the same result as 0.
                    val sourceScan = when (screenType) {
                        0 -> ScanSource.MAIN_PAGE
                        4 -> ScanSource.CATALOG_LEVEL_1
                        5 -> ScanSource.CATALOG_LEVEL_2
                        6 -> ScanSource.LISTING
                        else -> ScanSource.MAIN_PAGE
                    }
                    router.navigate(CatalogNavigationCommand.OpenScan(sourceScan))
                }

                is CmsSearchWidgetEffect.Navigation.ToSearch -> {
                    // An ordinal outside 0 to 16 throws here. The exception fails the flow and
                    // reaches its collector, and no navigation happens.
                    val sourceSearch = when (screenType) {
                        0, 3, 9, 10, 12, 13, 14, 15, 16 -> SearchSource.MAIN_PAGE
                        1 -> SearchSource.ACTION_DETAIL
                        2 -> SearchSource.PROFILE
                        4 -> SearchSource.CATALOG_1
                        5 -> SearchSource.CATALOG_2
                        6 -> SearchSource.CATALOG_3
                        7, 8 -> SearchSource.SEARCH
                        11 -> SearchSource.COMBO_DETAILS
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Category, subcategory and catalog level are always null. Only the search
                    // text and the AI flag are taken from the effect.
                    router.navigate(
                        CatalogNavigationCommand.OpenGoodsSearch(
                            categoryAnalytics = null,
                            subcategoryAnalytics = null,
                            source = sourceSearch,
                            catalogLevel = null,
                            searchText = effect.searchText,
                            isAiSearch = effect.isAiSearch
                        )
                    )
                }
            }
        }
}
