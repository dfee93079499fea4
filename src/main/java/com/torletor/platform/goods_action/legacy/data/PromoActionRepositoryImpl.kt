/*
 * Fetches one promo action's details from a REST endpoint and turns the response into domain
 * objects. getPromoAction builds a request header and a body that asks for the category and goods
 * lists. It serializes them to JSON and sends them through the API on the IO dispatcher. It then
 * maps the first returned action, its goods and its categories into a PromoActionDetails. Missing
 * goods or category lists become empty lists, and a missing action gives a null promoAction.
 */
package com.torletor.platform.goods_action.legacy.data

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryUI
import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchRequestDto
import com.torletor.platform.goods_action.legacy.domain.PromoAction
import com.torletor.platform.goods_action.legacy.domain.PromoActionDetails
import com.torletor.platform.goods_action.legacy.domain.PromoActionGoods
import com.torletor.platform.goods_action.legacy.domain.PromoActionReceiveType
import com.torletor.platform.goods_action.legacy.domain.PromoActionRepository
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Request name handed to RestHeaderFactory when building the header for the search call.
 */
private const val SearchRequestName = "PromoactionSearch"
/**
 * Delivery-type codes read from the response DTO; toPromoActionReceiveType matches on these two
 * values.
 */
private const val DeliveryTypeDelivery = 0
private const val DeliveryTypePickup = 1

internal class PromoActionRepositoryImpl constructor(
    private val dispatchers: AppDispatchers,
    private val api: PromoActionRestApi,
    private val netClientConfig: NetClientConfig,
    private val togglesRepository: TogglesRepository
) : PromoActionRepository {

    /**
     * The whole request and the mapping run inside withContext on the IO dispatcher, so the
     * caller's dispatcher is never blocked by the network call.
     */
    override suspend fun getPromoAction(actionId: String): PromoActionDetails = withContext(dispatchers.io) {
        val restHeader = RestHeaderFactory.buildRestHeader(SearchRequestName, netClientConfig, togglesRepository)
        // Both flags are set so the response carries the goods and category lists mapped below;
        // without them those lists would likely come back null and turn into empty lists.
        val returnDto = PromoActionSearchRequestDto.ReturnDto(
            promoActionCategoryList = true,
            promoActionGoodsList = true
        )
        val body = PromoActionSearchRequestDto.PromoActionSearchRequestBodyDto(
            id = actionId,
            returnDto = returnDto
        )
        val requestDto = PromoActionSearchRequestDto(head = restHeader, body = body)
        // The request is sent as a JSON string inside a query parameter, not as an HTTP body.
        val jsonQuery = Json.encodeToString(requestDto)
        val response = api.promoactionSearch(query = jsonQuery)

        // Only the first action in the list is used; an empty list gives a null promoAction while
        // goods and categories are still returned.
        val promoAction = response.body.promoActionDtoList.firstOrNull()
            ?.let { promoActionDto ->
                PromoAction(
                    id = promoActionDto.id,
                    name = promoActionDto.name,
                    description = promoActionDto.description,
                    bannerImage = promoActionDto.bannerImage,
                    start = promoActionDto.start,
                    finish = promoActionDto.finish,
                    receiveType = promoActionDto.deliveryType.toPromoActionReceiveType()
                )
            }
        // orEmpty turns a null goods list into an empty one, so the result never holds null lists.
        val promoActionGoodsList = response.body.promoActionGoodsDtoList.orEmpty()
            .map { promoActionGoodsDto ->
                PromoActionGoods(
                    goodsItemId = promoActionGoodsDto.goodsItemId,
                    categoryId = promoActionGoodsDto.promoactionCategoryId
                )
            }
        // Categories here carry only id, name and parent; level is fixed at 0, isAdult is
        // false and the remaining fields are empty.
        val promoActionCategoryList = response.body.promoactionCategoryList.orEmpty()
            .map { promoActionCategoryDto ->
                Category(
                    id = promoActionCategoryDto.id,
                    name = promoActionCategoryDto.name,
                    level = 0,
                    parentId = promoActionCategoryDto.parentId.toString(),
                    parentName = null,
                    imageUrl = null,
                    imageWebUrl = null,
                    iconUrl = null,
                    hasChildren = null,
                    isAdult = false,
                    isMain = null,
                    ui = CategoryUI.EMPTY
                )
            }

        // Both lists are copied into new ArrayList instances before being stored in the result.
        PromoActionDetails(
            promoAction = promoAction,
            goods = ArrayList(promoActionGoodsList),
            categories = ArrayList(promoActionCategoryList)
        )
    }

    /**
     * Maps 0 to DELIVERY and 1 to PICKUP; null or any other code, such as 2, gives null.
     */
    private fun Int?.toPromoActionReceiveType(): PromoActionReceiveType? {
        return when (this) {
            DeliveryTypeDelivery -> PromoActionReceiveType.DELIVERY
            DeliveryTypePickup -> PromoActionReceiveType.PICKUP
            else -> null
        }
    }
}
