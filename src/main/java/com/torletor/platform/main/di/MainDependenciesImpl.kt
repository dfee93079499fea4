/*
 * Gathers the collaborators that the main module's code reads into one object implementing
 * MainDependencies. Consumers of that interface get analytics, repositories, data sources, server
 * settings, navigation and the Android Context from a single value. Every collaborator arrives
 * through the constructor and is kept in a read-only property, so the set of references is fixed
 * once the object exists. Nothing here creates, caches or swaps those references. The only
 * behavior is one function that returns a Boolean captured at construction. The class holds no
 * mutable state of its own, so sharing one instance between callers shares only the objects it
 * references.
 */
package com.torletor.platform.main.di

import android.content.Context

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.push.PushDataRepository
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.AppStartAutoImport
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.DoYouWantToEditOrderCache
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.ShownCartNotices
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics
import com.torletor.platform.game.analytics.GameAnalytics
import com.torletor.platform.game.repository.GameRepository
import com.torletor.platform.goals.analytics.GoalsAnalytics
import com.torletor.platform.goals.repository.GoalsRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.inappstories.ScreenOverlayBridge
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.android.OnBoardingInShopRepository
import com.torletor.platform.main.home.CheckTestTkDataSource
import com.torletor.platform.main.home.repository.HomeOnboardingRepository
import com.torletor.platform.main.home.repository.HomePopupRepository
import com.torletor.platform.main.repository.AskPushPermissionRepository
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.ApiGatewayServers
import com.torletor.platform.netclient.MonolitServers
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware
import com.torletor.platform.rate.api.repository.EvaluateDataStore
import com.torletor.platform.receivemethod.repository.DeliveryStoresRepository
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository


/**
 * No parameter has a default and every type is non-null, so each construction site must pass all
 * of them, and a new abstract property added to MainDependencies needs a matching override here
 * plus a new argument at every call site. Kotlin requires the override modifier on any member that
 * implements an interface member. So goodsAnalytics, sessionTokenDataSource,
 * sessionInvalidationRequester, tokenDataSource and pushDataRepository, declared without it, are
 * not members of MainDependencies. They are reachable only through code that holds the concrete
 * MainDependenciesImpl type. authorizationPushReconcile is stored as a function value and is never
 * invoked in this class; calling it runs whatever lambda the constructor received. The final flag
 * is private, so outside code can read it only through the function below.
 */
class MainDependenciesImpl(
    override val mainAnalytics: MainAnalytics,
    override val orderStatusAnalytics: OrderStatusEntryAnalytics,
    override val catalogAnalytics: CatalogAnalytics,
    override val availableDiscountsAnalytics: AvailableDiscountsAnalytics,
    override val enableNotificationsAnalytics: EnableNotificationsAnalytics,
    override val cartAnalytics: CartAnalytics,
    override val appStartAutoImport: AppStartAutoImport,
    val goodsAnalytics: GoodsAnalytics,
    override val goalsAnalytics: GoalsAnalytics,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val homePopupRepository: HomePopupRepository,
    override val deliveryStoresRepository: DeliveryStoresRepository,
    override val apiGatewayServers: ApiGatewayServers,
    override val monolitServers: MonolitServers,
    override val tokenProvider: TokenProvider,
    val sessionTokenDataSource: SessionTokenDataSource,
    val sessionInvalidationRequester: SessionInvalidationRequester,
    override val context: Context,
    override val stampsRepository: StampsRepository,
    override val cartCache: CartCache,
    override val shownCartNotices: ShownCartNotices,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val cartLookupRepository: CartLookupRepository,
    override val localGoodsRepository: LocalGoodsRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    val tokenDataSource: TokenDataSource,
    override val passportSession: PassportSession,
    override val authorizationPushReconcile: (Boolean) -> Unit,
    override val cartModeRepository: CartModeRepository,
    override val selectedAddressDataSource: SelectedAddressDataSource,
    override val userRepository: UserRepository,
    override val togglesRepository: TogglesRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val selectedAddressesDataSource: SelectedAddressesDataSource,
    override val askPushPermissionRepository: AskPushPermissionRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val tkDataSource: CheckTestTkDataSource,
    override val tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    override val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    override val tabBarOnboardRepository: TabBarOnboardRepository,
    override val goodsRepository: GoodsRepository,
    override val goalsRepository: GoalsRepository,
    override val goodsReviews: GoodsReviews,
    override val orderRepository: OrderRepository,
    override val currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository,
    override val gameRepository: GameRepository,
    override val globalSnackbar: GlobalSnackbarNotificator,
    override val gameAnalytics: GameAnalytics,
    override val cachedLoyaltyProgramStatusRepository: CachedLoyaltyProgramStatusRepository,
    override val homeOnboardingRepository: HomeOnboardingRepository,
    override val onBoardingInShopRepository: OnBoardingInShopRepository,
    override val cachedReviewableItemsRepository: CachedReviewableItemsRepository,
    val pushDataRepository: PushDataRepository,
    override val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    override val evaluateDataStore: EvaluateDataStore,
    override val screenOverlayBridge: ScreenOverlayBridge,
    override val evaluateMiddleware: EvaluateMiddleware.Builder,
    override val availableDiscountsRepository: AvailableDiscountsRepository,
    override val doYouWantToEditOrderCache: DoYouWantToEditOrderCache,
    override val fetchOrderEvaluateMiddleware: FetchOrderEvaluateMiddleware.Builder,
    override val startPageRepository: StartPageRepository,
    override val notificationBasketRepository: NotificationBasketRepository,
    override val addressesService: AddressesService,
    override val preferencesApi: PreferencesApi,
    override val animatedSearchDataSource: AnimatedSearchDataSource,
    override val notificationsUnread: NotificationsUnread,
    private val isAuthorizedB2BWebViewDebuggingEnabled: Boolean,
) : MainDependencies {

    // Kotlin keeps properties and functions in separate member namespaces, so this function may
    // share its name with the private constructor property. Inside the body, the bare name without
    // parentheses refers to that property, not to the function itself, so there is no recursion.
    // The result is the constructor value unchanged on every call: an instance built with true
    // answers true each time, and one built with false answers false each time. Because the
    // property is a val, the answer cannot change during the object's life. Switching it means
    // building a new instance with a different argument.
    override fun isAuthorizedB2BWebViewDebuggingEnabled(): Boolean = isAuthorizedB2BWebViewDebuggingEnabled
}
