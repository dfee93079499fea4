/*
 * Part of the gateway server stand-in (GatewayServer): goods found by the barcode on their pack. Each
 * goods' barcode is an EAN-13 made from its id (a "460" prefix, the id, the check digit).
 */
package gateway.server

import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.CatalogSkuByBarcodeResponse

val GatewayGoods.barcode: Long
    get() {
        val digits = "460" + id.padStart(9, '0')
        val sum = digits.mapIndexed { index, digit -> (digit - '0') * if (index % 2 == 0) 1 else 3 }.sum()
        return "$digits${(10 - sum % 10) % 10}".toLong()
    }

fun GatewayServer.barcodeRoutes() {
    on("GET", "/v1/catalog/items/skus") { call ->
        val barcode = call.query["barcode"]?.toLongOrNull() ?: throw GatewayException(400, "BAD_REQUEST", "No barcode")
        val found = GatewayCatalog.goods.filter { it.barcode == barcode }
        GatewayReply(
            200,
            Serializer.kotlinxSerializationJson.encodeToString(
                CatalogSkuByBarcodeResponse.serializer(),
                CatalogSkuByBarcodeResponse(found.map { it.id.toLong() }, found.map { it.toDetails() }),
            ),
        )
    }
}
