/*
 * Part of the gateway server stand-in (GatewayServer): the home screen's pop-ups. Each top category with goods in
 * stock has one, inviting to its goods, largest first, marked as the advertising of the promo action on its goods; a
 * session is sent the first it has not hidden, and the app hides each one it shows. The pop-up's picture is a small
 * SVG drawing served beside it.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import org.openapitools.client.models.HideRequest
import org.openapitools.client.models.PopupButton
import org.openapitools.client.models.PopupResponse
import org.openapitools.client.models.SuccessResult

private val hiddenOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, MutableMap<String, MutableSet<Long>>>())

val GatewayServer.hiddenPopups: MutableMap<String, MutableSet<Long>> get() = hiddenOf.getOrPut(this) { ConcurrentHashMap() }

private fun GatewayServer.popups(): List<PopupResponse> =
    GatewayCatalog.categories.filter { it.parentId == null }
        .map { category -> category to GatewayCatalog.goodsIn(category.id).count { it.stock > 0 } }
        .filter { (_, inStock) -> inStock > 0 }
        .sortedByDescending { (_, inStock) -> inStock }
        .map { (category, inStock) ->
            val action = advertised(category)
            PopupResponse(
                id = category.id.toLong(),
                name = "category-${category.id}",
                format = "half",
                markingToken = action?.let { "erid-${it.pageId}" }.orEmpty(),
                markingAdvertiser = action?.name.orEmpty(),
                image = "${url}v1/popup/${category.id}/image.svg",
                title = category.name,
                text = "$inStock goods in stock",
                button = PopupButton("marketapp://catalog/${category.name.lowercase()}-${category.id}", "Show", "#FFD500", "#000000"),
            )
        }

fun GatewayServer.popupRoutes() {
    on("GET", "/v1/popup") { call ->
        val hidden = hiddenPopups[sessions.require(call).token].orEmpty()
        val popup = popups().firstOrNull { it.id !in hidden } ?: throw GatewayException(404, "popup_not_found", "No popup to show")
        pagesReply(PopupResponse.serializer(), popup)
    }
    on("POST", "/v1/popup/hide") { call ->
        val session = sessions.require(call)
        val id = call.body(HideRequest.serializer()).id
        if (popups().none { it.id == id }) throw GatewayException(404, "popup_not_found", "No popup $id")
        hiddenPopups.getOrPut(session.token) { ConcurrentHashMap.newKeySet() } += id
        pagesReply(SuccessResult.serializer(), SuccessResult(true))
    }
    on("GET", "/v1/popup/{id}/image.svg") { call ->
        GatewayReply(200, """<svg xmlns="http://www.w3.org/2000/svg" width="64" height="64"><rect width="64" height="64" fill="#FFD500"/><text x="8" y="40">${call.param("id")}</text></svg>""")
    }
}
