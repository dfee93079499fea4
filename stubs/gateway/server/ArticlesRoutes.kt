/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the help and legal articles: a page by id or link, with the articles under it.
 */
package gateway.server

import com.gateway.api.v1.ArticleItem
import com.gateway.api.v1.FaqSearchResponse
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class GatewayArticles {
    val all = CopyOnWriteArrayList<ArticleItem>()

    fun add(id: Int, parentId: Int, title: String, body: String = "", url: String = "") {
        all += ArticleItem(id, parentId, title, url, body)
    }

    fun childrenOf(id: Int): List<ArticleItem> = all.filter { it.parentId == id }

    fun under(id: Int): List<ArticleItem> = childrenOf(id).flatMap { listOf(it) + under(it.id) }
}

private val articlesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayArticles>())

val GatewayServer.articles: GatewayArticles get() = articlesOf.getOrPut(this) { GatewayArticles() }

fun GatewayServer.articlesRoutes() {
    on("GET", "/v1/faq/search") { call ->
        val pageId = call.query["pageId"]?.toIntOrNull()
        val url = call.query["faqUrl"]
        val page = articles.all.firstOrNull { (pageId != null && it.id == pageId) || (url != null && it.url == url) }
            ?: throw GatewayException(404, "not_found", "No such page")
        GatewayReply.json(
            FaqSearchResponse.serializer(),
            FaqSearchResponse(page, articles.childrenOf(page.id), articles.under(page.id)),
        )
    }
}
