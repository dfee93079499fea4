/*
 * Part of the gateway server stand-in (GatewayServer): the AI search of spoken requests. It takes each
 * word of the request that names goods as one query of its own, and answers the goods each finds
 * (only the first of each when asked for one item a query).
 */
package gateway.server

import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.CatalogAiSearchRequest
import org.openapitools.client.models.CatalogAiSearchResponse

fun GatewayServer.aiSearchRoutes() {
    on("POST", "/v1/catalog/ai/search") { call ->
        val json = Serializer.kotlinxSerializationJson
        val request = json.decodeFromString(CatalogAiSearchRequest.serializer(), call.body)
        val queries = request.query.split(Regex("\\W+")).filter { it.length > 2 && GatewayCatalog.search(it).isNotEmpty() }.distinct()
        val found = queries.flatMap { query ->
            GatewayCatalog.search(query).let { if (request.singleItemPerQuery == true) it.take(1) else it }
        }.distinct()
        GatewayReply(200, json.encodeToString(CatalogAiSearchResponse.serializer(), CatalogAiSearchResponse(found.map { it.toItem(this, accounts.userOf(sessions.of(call)?.token)) }, queries)))
    }
}
