/*
 * Builds a QR image address for a shared cart, creates a shared cart through ShareApi, and fetches
 * a shared cart's goods. Generated network models are mapped to domain types on both sides, and
 * every method runs on the io dispatcher. The two lookups take a share id, such as the cartShareId
 * a ShareCart carries.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.sharecart.ShareCart
import com.torletor.platform.cart.entity.sharecart.ShareCartItemDomain
import com.torletor.platform.cart.entity.sharecart.SharedCartGoods
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.ShareApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ShareCartItem

class ShareCartRepositoryImpl(
    val dispatchers: AppDispatchers,
    val shareApi: ShareApi,
    val logger: LentaLogger,
    val netClientConfig: NetClientConfig
) : ShareCartRepository {
    override suspend fun qrShareCart(
        shareId: String
    ): NetworkResult<String, BaseNetworkError> = withContext(dispatchers.io) {
        // No request is made here, and every shareId, even an empty one, succeeds. The id is
        // inserted without encoding: with gateway name G and id abc the result is
        // G/v1/share/cart/qr/abc.svg.
        NetworkResult.Success("${netClientConfig.apiGatewayServerName}/v1/share/cart/qr/${shareId}.svg", null)
    }

    override suspend fun shareCart(
        cartItems: ArrayList<ShareCartItemDomain>
    ): NetworkResult<ShareCart, BaseNetworkError> = withContext(dispatchers.io) {
        // Only sku and quantity of each item reach the request; the other fields of
        // ShareCartItemDomain are dropped. An empty list is still sent.
        networkCall(
            apiCall = {
                shareApi.shareCart(
                    cartItems.map { ShareCartItem(it.sku, it.quantity) },
                    apiOptions = ApiOptions("CH")
                )
            },
            convert = {
                ShareCart(it.cartShareId, it.link, it.notice)
            },
            logger = logger,
            null
        )
    }

    override suspend fun shareCartItems(shareId: String)
            : NetworkResult<List<SharedCartGoods>, BaseNetworkError> = withContext(dispatchers.io) {
        // Uses the same ApiOptions value as shareCart, so the two requests share the same options.
        networkCall(
            apiCall = {
                shareApi.shareCartItems(
                    shareId, apiOptions = ApiOptions("CH")
                )
            },
            convert = { items ->
                items.map {
                    // Copies the response fields one to one in constructor order, so an empty
                    // response gives an empty list.
                    SharedCartGoods(
                        it.sku,
                        it.name,
                        it.quantity,
                        it.unit,
                        it.weight,
                        it.imageUrl,
                        it.imageBigUrl,
                        it.imageSmallUrl
                    )
                }
            },
            logger = logger,
            null
        )
    }

}
