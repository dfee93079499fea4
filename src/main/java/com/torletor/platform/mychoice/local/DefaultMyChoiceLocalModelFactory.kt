package com.torletor.platform.mychoice.local

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

/**
 * Holds the dependencies used by the My Choice screen's local model.
 */
class DefaultMyChoiceLocalModelFactory(
    @JvmField val arguments: MyChoiceArguments,
    @JvmField val dispatchers: AppDispatchers,
    @JvmField val logger: LentaLogger,
    @JvmField val router: Router,
    @JvmField val mainAnalytics: MainAnalytics,
    @JvmField val globalSnackbar: GlobalSnackbarNotificator,
    @JvmField val errorTextFormatter: ListingErrorTextFormatter,
    @JvmField val cartCache: CartCache,
    @JvmField val cartRepository: CartRepository,
    @JvmField val cartCleanedRepository: CartCleanedRepository,
    @JvmField val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    @JvmField val stampsRepository: StampsRepository,
    @JvmField val lastGoodCountChecker: LastGoodCountChecker,
    @JvmField val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    @JvmField val customQtyDataSource: CustomQtyDataSource,
    @JvmField val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    @JvmField val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
)
