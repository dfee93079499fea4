/*
 * Fetches each URL's page, takes the whitespace-normalised <title> text from its HTML element and
 * publishes a URL-to-title map to the publisher's pageTitles state. Unsuccessful responses are
 * left out of the map. A successful response with no body or no title maps to an empty string.
 * execute is the generic entry point and casts its params to PageTitlesParams.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element

class PageTitleFetcher(
    private val fetcher: SettingsSectionFetcher,
    private val updater: OrderDetailsUpdatePublisher
) : WireProtoTag(0) {
    suspend fun fetchTitles(containerModel: PageTitlesParams) {
        // The map is built fresh on each call, so publishing it replaces the titles from earlier
        // calls instead of merging with them.
        val result = mutableMapOf<String, String>()
        containerModel.urls.forEach { url ->
            fetcher.pageTitleApi.fetch(url).takeIf { it.isSuccessful }?.let { response ->
                val html = response.body()?.html
                val doc = html?.run {
                    // Looks up <html> among the children, creating it when absent
                    var htmlEl: Element? = firstElementChild()
                    while (htmlEl != null && !htmlEl.nameIs("html")) {
                        htmlEl = htmlEl.nextElementSibling()
                    }
                    val root = htmlEl ?: appendElement("html")
                    // Looks up <head> inside <html>, inserting it first when absent
                    var headEl: Element? = root.firstElementChild()
                    while (headEl != null && !headEl.nameIs("head")) {
                        headEl = headEl.nextElementSibling()
                    }
                    val head = headEl ?: root.prependElement("head")
                    // Runs of whitespace collapse to single spaces before trimming, so "  My\n
                    // Page " becomes "My Page".
                    head.selectFirst("title")?.let { StringUtil.normaliseWhitespace(it.text()).trim() }.orEmpty()
                }
                result[url] = doc.orEmpty()
            }
        }
        (updater as OrderDetailsUpdatePublisherImpl).pageTitles.value = result
    }

    override suspend fun execute(params: Any?, dispatcher: CoroutineDispatcher): Any? =
        fetchTitles(params as PageTitlesParams)
}
