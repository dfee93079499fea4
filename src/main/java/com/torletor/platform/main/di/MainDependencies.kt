/*
 * Lists what the main module must receive from its host before its component can be built:
 * repositories, caches, analytics, navigation, server descriptors and Android platform objects.
 * MainContainer's factory lambda takes an instance of this interface and hands it to the component
 * factory. Nearly all members are abstract, so every implementation must provide them. The only
 * exception is notificationsUnread, which defaults to null. One member is a plain function and
 * another is a callback of type (Boolean) -> Unit, so the host can answer a question and receive a
 * flag without exposing its own types.
 */
package com.torletor.platform.main.di

import android.content.Context

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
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
 * Extends Dependencies, the bound that DoubleCheckContainer is parameterised with in
 * MainContainer, so an implementation of this interface is what that container's factory lambda
 * receives.
 */
@SuppressWarnings("diktat.KotlinDiktatUnusedImportPreventive")
interface MainDependencies : Dependencies {

    /**
     * Coroutine dispatchers come from the host, so the module's threading follows whatever set the
     * implementation passes in.
     */
    val dispatchers: AppDispatchers

    val logger: LentaLogger

    val cartCache: CartCache

    val shownCartNotices: ShownCartNotices

    val doYouWantToEditOrderCache: DoYouWantToEditOrderCache

    val appStartAutoImport: AppStartAutoImport

    val router: Router

    val globalSnackbar: GlobalSnackbarNotificator

    val userRepository: UserRepository

    val cachedUserRepository: CachedUserRepository

    val authStatusDataSource: AuthStatusDataSource

    val passportSession: PassportSession

    val tokenProvider: TokenProvider

    /**
     * The interface does not restrict which kind of Context is returned; that choice belongs to
     * the implementation.
     */
    val context: Context

    /**
     * The two server descriptors here and below are separate properties with no link between them,
     * so each is supplied on its own.
     */
    val apiGatewayServers: ApiGatewayServers

    val monolitServers: MonolitServers

    val cartRepository: CartRepository

    val cartCleanedRepository: CartCleanedRepository

    val cartModeRepository: CartModeRepository

    val cartLookupRepository: CartLookupRepository

    val currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository

    val stampsRepository: StampsRepository

    val orderRepository: OrderRepository

    val askPushPermissionRepository: AskPushPermissionRepository

    val togglesRepository: TogglesRepository

    val preferencesApi: PreferencesApi

    val cartAnalytics: CartAnalytics

    val screenOverlayBridge: ScreenOverlayBridge

    val evaluateDataStore: EvaluateDataStore

    /**
     * A Builder is requested rather than a finished middleware, so instances are built at the
     * point of use from what the host provides; the next property follows the same pattern.
     */
    val evaluateMiddleware: EvaluateMiddleware.Builder

    val fetchOrderEvaluateMiddleware: FetchOrderEvaluateMiddleware.Builder

    val addressesService: AddressesService

    val deliveryStoresRepository: DeliveryStoresRepository

    val notificationBasketRepository: NotificationBasketRepository

    val gameRepository: GameRepository

    val gameAnalytics: GameAnalytics

    val goalsRepository: GoalsRepository

    val goalsAnalytics: GoalsAnalytics

    val cachedLoyaltyProgramStatusRepository: CachedLoyaltyProgramStatusRepository

    /**
     * A bare function type instead of an interface: the host passes any lambda taking a Boolean,
     * and the module invokes it to hand that flag back. Nothing here defines what true or false
     * signal.
     */
    val authorizationPushReconcile: (Boolean) -> Unit

    /**
     * This is the only member with a body, a getter returning null, so implementations may leave
     * it out. Any reader of this property must therefore handle the null case.
     */
    @Suppress("diktat.KotlinDiktatUndocumentedPublicApiPreventive")
    val notificationsUnread: NotificationsUnread?
        get() = null

    /**
     * Both a single-address source and a plural addresses source are required, and they are
     * separate properties of distinct types.
     */
    @Suppress("diktat.KotlinDiktatUndocumentedPublicApiPreventive")
    val selectedAddressDataSource: SelectedAddressDataSource

    @Suppress("diktat.KotlinDiktatUndocumentedPublicApiPreventive")
    val selectedAddressesDataSource: SelectedAddressesDataSource

    /**
     * The annotation only silences a diktat documentation check on this member; it has no effect
     * at run time.
     */
    @Suppress("diktat.KotlinDiktatUndocumentedPublicApiPreventive")
    val tkDataSource: CheckTestTkDataSource

    /**
     * Because this is a function rather than a val, the implementation is asked again on every
     * call and may return different answers over time.
     */
    fun isAuthorizedB2BWebViewDebuggingEnabled(): Boolean

    val availableDiscountsAnalytics: AvailableDiscountsAnalytics

    val availableDiscountsRepository: AvailableDiscountsRepository

    val brandConfigProvider: BrandConfigProvider

    val localGoodsRepository: LocalGoodsRepository

    val goodsRepository: GoodsRepository

    val cachedReviewableItemsRepository: CachedReviewableItemsRepository

    val catalogAnalytics: CatalogAnalytics

    val animatedSearchDataSource: AnimatedSearchDataSource

    val goodsReviews: GoodsReviews

    val mainAnalytics: MainAnalytics

    /**
     * The elevation repository and the fade repository below are separate dependencies from
     * different packages, so each tab bar concern is supplied on its own.
     */
    val tabBarElevationManagementRepository: TabBarElevationManagementRepository

    val tabBarFadeManagementRepository: TabBarFadeManagementRepository

    val onBoardingInShopRepository: OnBoardingInShopRepository

    val tabBarOnboardRepository: TabBarOnboardRepository

    val homePopupRepository: HomePopupRepository

    val homeOnboardingRepository: HomeOnboardingRepository

    /**
     * The property name is shorter than its type, OrderStatusEntryAnalytics; code in the module
     * refers to it by the property name.
     */
    val orderStatusAnalytics: OrderStatusEntryAnalytics

    val startPageRepository: StartPageRepository

    val actionPreviewUTMRepository: ActionPreviewUTMRepository

    /**
     * The last required member; adding one below makes every existing implementation fail to
     * compile until it overrides the new member, unless a default getter is given as
     * notificationsUnread has.
     */
    val enableNotificationsAnalytics: EnableNotificationsAnalytics
}
