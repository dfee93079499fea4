/*
 * Fetches the stamps promotions from StampsApi and turns the response into the domain
 * StampsPromotions model, and keeps an in-memory goods-and-quantities pair for observers.
 * getStampsPromotions hands the API call, the conversion and the logger to networkCall; during
 * conversion the related SKUs of each promotion are mapped by goodsMapper together with the cart
 * contents read from cartCache. saveGoodsItemState replaces the pair held in a MutableStateFlow,
 * and getGoodsItemStateFlow exposes it read-only. The two halves share no state: loading
 * promotions does not write the flow.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository
import com.lansatec.cardnumberone.api.stamps.StampsPromotions
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.openapitools.client.apis.StampsApi
import org.openapitools.client.infrastructure.ApiOptions

/**
 * The cart cache and goods mapper are used only during conversion, the logger is passed to
 * networkCall, and stampsApi is the only network source.
 */
class ProductForStampsRepositoryImpl(
    private val stampsApi: StampsApi,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val goodsMapper: GoodsMapper,
) : ProductForStampsRepository {

    /**
     * Starts as an empty list and an empty map, so a collector that subscribes before any save
     * gets that empty pair first. Because StateFlow skips values equal to the current one and Pair
     * compares its parts, saving an equal list and map emits nothing.
     */
    private val inMemoryDataFlow = MutableStateFlow(Pair(listOf<Goods>(), mapOf<String, LocalGoods>()))
    /**
     * The read-only view stops callers from setting the value. It still replays the latest pair to
     * each new collector, because the flow underneath is a StateFlow.
     */
    private val inMemoryDataSharedFlow = inMemoryDataFlow.asSharedFlow()
    /**
     * Every call returns the same flow instance, so all observers see the same writes from
     * saveGoodsItemState.
     */
    override fun getGoodsItemStateFlow(): SharedFlow<Pair<List<Goods>, Map<String, LocalGoods>>> =
        inMemoryDataSharedFlow


    /**
     * cartCache.getGoods() is read while mapping each promotion, so the related SKUs reflect the cart
     * at the time of this call.
     */
    override suspend fun getStampsPromotions() =
        networkCall(
            apiCall = { stampsApi.getStampsPromotions(ApiOptions("LOY")) },
            convert = { stampsPromotionsResponse ->
                StampsPromotions(
                    rulesHeader = stampsPromotionsResponse.rulesHeader,
                    rules = ArrayList(stampsPromotionsResponse.rules.map { StampsPromotions.Rule(it.title, it.description, it.image) }),
                    stampsCourse = StampsPromotions.Course(
                        hypermarket = stampsPromotionsResponse.stampsCourse.hypermarket,
                        supermarket = stampsPromotionsResponse.stampsCourse.supermarket,
                        allMarket = stampsPromotionsResponse.stampsCourse.allMarket
                    ),
                    stampsActionList = ArrayList(stampsPromotionsResponse.stampsActionList.map { promotion ->
                        StampsPromotions.Promotion(
                            promotionName = promotion.promotionName,
                            availableInHyper = promotion.availableInHyper,
                            availableInSuper = promotion.availableInSuper,
                            stampsActionId = promotion.stampsActionId,
                            relatedSkuInHyper = goodsMapper.toDomain(
                                promotion.relatedSkuInHyper,
                                cartCache.getGoods()
                            ),
                            relatedSkuInSuper = goodsMapper.toDomain(
                                promotion.relatedSkuInSuper,
                                cartCache.getGoods()
                            ),
                            validityStartDate = promotion.validityStartDate,
                            validityEndDate = promotion.validityEndDate,
                            image = promotion.image?.let {
                                // A promotion with no image maps to a null image. Otherwise all
                                // four size variants are copied unchanged.
                                StampsPromotions.Image(
                                    thumbnail = it.thumbnail,
                                    medium = it.medium,
                                    fullSize = it.fullSize,
                                    mediumLossy = it.mediumLossy
                                )
                            }
                        )
                    }),
                    stamps = stampsPromotionsResponse.stamps?.run {
                        // Stamps info is optional in the response and stays null when it is
                        // absent. Inside run, the names points, dailyLimit and the rest refer to
                        // the response's stamps object.
                        StampsPromotions.StampsInfo(
                            points = points,
                            dailyLimit = dailyLimit,
                            totalLimit = totalLimit,
                            expiredDate = expiredDate
                        )
                    }
                )
            },
            logger = logger
        )

    /**
     * The suspend modifier comes from the interface. The body itself never suspends.
     */
    override suspend fun saveGoodsItemState(
        goods: List<Goods>,
        quantities: Map<String, LocalGoods>
    ) {
        // Replaces the whole pair rather than merging it with the previous one, so the last write
        // wins and goods missing from the new map lose their quantities.
        inMemoryDataFlow.value = Pair(goods, quantities)
    }
}
