/*
 * Loads the user's cart and turns the response into a CartLookup, using one of two request paths
 * picked by a toggle: a generated gateway CartApi client or a JSON query sent through
 * CoreCartNetInterface. Both paths pass their NetworkResult through proceedResult, which on
 * success copies cart values into shared settings and repositories and emits the cart on a signal
 * flow. A shared loading StateFlow is set true at the start of each lookup and set false by
 * proceedResult for Success and Error results. All work runs on the io dispatcher.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.CartChangedRepository
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.UserDoorbellSettings
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.android.dto.cart.toDomain
import com.torletor.platform.cart.android.dto.lookup.CartLookupRequestBodyDto
import com.torletor.platform.cart.android.dto.lookup.CartLookupRequestDto
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.toDiscountsInfo
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import com.torletor.platform.goods.android.GoodsAgwMapper
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.GoodsAction
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.CartApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.LookupResponse

internal class CartLookupRepositoryImpl(
    private val netInterfaceCore: CoreCartNetInterface,
    private val cartModeRepository: CartModeRepository,
    private val cartChangedRepository: CartChangedRepository,
    private val goodsMapper: GoodsMapper,
    private val netClientConfig: NetClientConfig,
    private val dispatchers: AppDispatchers,
    private val togglesRepository: TogglesRepository,
    private val cartApi: CartApi,
    private val goodsAgwMapper: GoodsAgwMapper,
    private val logger: LentaLogger,
    private val availableDiscountsRepository: AvailableDiscountsRepository,
    private val cachedAnalyticsDataRepository: CachedAnalyticsDataRepository,
    private val userDoorbellSettings: UserDoorbellSettings,
    private val userLeaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
) : CartLookupRepository {

    /**
     * Only this class writes the loading state; callers observe it read-only through
     * isLoadingFlow.
     */
    private val _isLoadingFlow = MutableStateFlow(false)
    override val isLoadingFlow: StateFlow<Boolean> = _isLoadingFlow

    /**
     * Runs a cart lookup. calculationDelivery becomes needCheckDelivery on both paths, healthInfo
     * is used only by the legacy path, and cartPageView is used only by the legacy path;
     * useCaching is not read here.
     */
    override suspend fun cartLookup(
        healthInfo: HealthInfo,
        calculationDelivery: Boolean,
        screen: Screens?,
        cartPageView: CartPageView?,
        useCaching: Boolean
    ): NetworkResult<CartLookup, BaseNetworkError> {
        return withContext(dispatchers.io) {
            // Set before the branch so both request paths report loading until proceedResult
            // resets it.
            _isLoadingFlow.value = true
            if (togglesRepository.isGatewayCart()) {
                // networkCall wraps the gateway call, converts LookupResponse to CartLookup with
                // goodsAgwMapper, and logs against the given screen.
                networkCall(
                    apiCall = {
                        cartApi.getCart(
                            goodsCarouselList = null,
                            needCheckDelivery = calculationDelivery,
                            apiOptions = ApiOptions("CH")
                        )
                    },
                    convert = { lookupResponse: LookupResponse -> lookupResponse.toDomain(goodsAgwMapper) },
                    logger = logger,
                    screenName = screen
                ).proceedResult()
            } else {
                // The page view goes into the header only when one is given and the import-goods
                // experiment toggle is on; otherwise the header gets null.
                val auditCotoSource =
                    if (cartPageView != null && togglesRepository.expImportGoodsInBasket()) {
                        cartPageView.value
                    } else null
                val restHeader = RestHeaderFactory.buildRestHeader(
                    "CartLookup",
                    netClientConfig = netClientConfig,
                    togglesRepository = togglesRepository,
                    pageView = auditCotoSource,
                )

                // Asks the backend for goods and cart items but not recommendations, and leaves
                // carousel exclusion unset.
                val requestBody = CartLookupRequestBodyDto(
                    returnDto = CartLookupRequestBodyDto.ReturnDto(
                        goodsRecommendationList = false,
                        goods = true,
                        cartItemList = true,
                        carouselExcludeAdded = null,
                        needCheckDelivery = calculationDelivery,
                    )
                )

                val requestDto = CartLookupRequestDto(
                    head = restHeader,
                    body = requestBody,
                )

                // The whole try/catch is an expression, so either the Success or the Error it
                // yields is passed to proceedResult.
                try {
                    val response =
                        netInterfaceCore.cartLookup(
                            healthInfo = healthInfo,
                            query = Json.encodeToString(CartLookupRequestDto.serializer(), requestDto)
                        )

                    // A missing response body leaves cartItemData null; items then becomes an
                    // empty map and goods, cart and the lists below come out null or empty.
                    val cartItemData = response.body()?.body
                    // Cart items keyed by goods id without leading zeros
                    val items = cartItemData?.let { cartData ->
                        cartData.cartList?.firstOrNull()?.let { cartListItem ->
                            cartListItem.cartListGoods?.associateBy { it.goodsItemId.trimStart('0') }
                        }
                    }.orEmpty()

                    // Each mapped good whose id matches a cart-item key takes isAuto from that
                    // item (false when absent) and its actions; mapNotNull drops actions that
                    // fromServer returns null for. For example, an item with goodsItemId "00451"
                    // is keyed "451" and enriches a good whose id is "451".
                    val goods = GoodsMapper.toDomainWithNulls(cartItemData?.goods)?.map {
                        val agwActionDto = items[it.id]
                        if (agwActionDto != null) {
                            val isAutoAdd = agwActionDto.isAuto ?: false
                            val actions =
                                agwActionDto.actions.orEmpty().mapNotNull { GoodsAction.fromServer(it) }
                            it.copy(isAuto = isAutoAdd, actions = actions)
                        } else it
                    }
                    // Only the first entry of cartList becomes the domain cart, matching the item
                    // map built above.
                    val cart = cartItemData?.cartList?.firstOrNull()?.toDomain()
                    val recommendedGoods =
                        GoodsMapper.toDomainWithNulls(cartItemData?.recommendedGoodsList).orEmpty()
                    val carouselGoods =
                        GoodsMapper.toDomainWithNulls(cartItemData?.goodsCarouselList).orEmpty()

                    // Null goods collapse to an empty list so CartLookup always gets a non-null
                    // goods list on this path.
                    NetworkResult.Success<CartLookup, BaseNetworkError>(
                        CartLookup(
                            cart = cart,
                            goods = goods.orEmpty(),
                            goodsRecommendationList = recommendedGoods,
                            cartShowcase = carouselGoods,
                        ),
                        null
                    )
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation propagates instead of being turned into
                    // an Error result.
                    throw e
                } catch (error: Throwable) {
                    // Any other failure is logged for the screen and returned as an Error whose
                    // error is mapped by toInternetError, with the original throwable kept.
                    logger.logError(error, screen)
                    NetworkResult.Error<CartLookup, BaseNetworkError>(
                        error = error.toInternetError(),
                        originalThrowable = error,
                    )
                }.proceedResult()
            }
        }
    }

    /**
     * Applies a lookup result to shared state and returns the result unchanged. Error results only
     * clear the loading flag, and results that are not Success are returned as they are.
     */
    private suspend fun NetworkResult<CartLookup, BaseNetworkError>.proceedResult(): NetworkResult<CartLookup, BaseNetworkError> {
        // Cleared here for Error because the next line returns before the final reset.
        if (this is NetworkResult.Error) _isLoadingFlow.value = false
        if (this !is NetworkResult.Success) return this
        with(this.data) {
            // With no cart or no market alias, the analytics market type becomes an empty string.
            cachedAnalyticsDataRepository.marketType = cart?.deliveryStore?.market?.alias.orEmpty()
            // A missing cart or flag is saved as false. When the value is true, the
            // disabled-notice-shown flag is reset to false.
            val leaveOrderAtDoor = cart?.delivery?.leaveOrderAtDoor ?: false
            userLeaveOrderAtDoorSettings.saveLeaveOrderAtDoor(leaveOrderAtDoor)
            if (leaveOrderAtDoor) {
                userLeaveOrderAtDoorSettings.saveIsDisabledNoticeShowed(false)
            }
            // A missing cart or dontCallDoor value is saved as false.
            val withoutDoorbell = cart?.delivery?.dontCallDoor ?: false
            userDoorbellSettings.saveWithoutDoorbell(withoutDoorbell)
            // Mode sync runs only when there is a cart and it reports isOrderUpdating; otherwise
            // the mode repository is left alone.
            cart?.let { cart ->
                cart.isOrderUpdating?.let { isUpdating ->
                    cartModeRepository.syncWithBackend(cart.pavOrderId, isUpdating)
                }
            }
            // The cart is emitted even when it is null, so listeners also see an empty lookup.
            cartChangedRepository.mutableSignalFlow.emit(cart)
            // With no cart, an empty DiscountsInfo replaces whatever discounts were stored before.
            val discounts = cart?.toDiscountsInfo() ?: DiscountsInfo()
            availableDiscountsRepository.setDiscountsInfo(discounts)
        }
        // Reset only after all side effects above are done, so observers see loading end once
        // shared state reflects this result.
        _isLoadingFlow.value = false
        return this
    }

}
