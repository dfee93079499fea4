/*
 * Resolves a legal-document deeplink to that document's title and content. The last URI segment is
 * looked up in a key-to-id map, and the article is requested from the FAQ search endpoint on the
 * IO dispatcher. The response is mapped into a Faq, and errors go through the platform error
 * mapper before the page's fields are returned.
 */
package ru.talrolor.navigation.deeplinks.data

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.faq.Faq
import com.torletor.platform.entity.faq.mapToArticle
import com.torletor.platform.netclient.extensions.mapThrowing
import com.torletor.platform.netclient.mappers.DefaultServerToPlatformErrorMapper
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.ArticlesApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.FaqSearchResponse

class LegalDocumentDeeplinkDataSource(
    private val dispatchers: AppDispatchers,
    private val articlesApi: ArticlesApi,
    private val logger: LentaLogger,
    private val errorMapping: DefaultServerToPlatformErrorMapper
) {
    data class LegalDocument(
        val title: String,
        val content: String
    )

    companion object {
        private const val ID_TERMS_OF_USE = 50
        private const val ID_PRIVACY_POLICY = 51
        private const val ID_TERMS_OF_THE_ADJUSTMENT = 52

        /**
         * Keys are deeplink last segments. An unknown key gives a null id, which is passed to
         * getFaqSearch as is.
         */
        val legalInfoId = mapOf(
            "agreementDoc" to ID_TERMS_OF_USE,
            "policyDoc" to ID_PRIVACY_POLICY,
            "conditionsDoc" to ID_TERMS_OF_THE_ADJUSTMENT
        )
    }

    /**
     * Runs on dispatchers.io, so callers may invoke it from any coroutine context.
     */
    suspend fun getLegalDocument(uriSegments: List<String>): LegalDocument {
        return withContext(dispatchers.io) {
            // The document key is the last path segment of the deeplink
            val legalInfoName = uriSegments.lastOrNull() ?: ""
            // Tags the call with the "faq/search" label and converts the response's deep, children
            // and page entries into articles.
            val data = networkCall(
                { articlesApi.getFaqSearch(legalInfoId[legalInfoName], null, ApiOptions("CL")) },
                "faq/search",
                { response: FaqSearchResponse ->
                    Faq(
                        deep = response.deep.map { child -> child.mapToArticle() },
                        children = response.children.map { child -> child.mapToArticle() },
                        page = response.page.mapToArticle()
                    )
                },
                logger
            ).mapThrowing(
                errorMapping,
                { result: Faq, _: Throwable? ->
                    result
                }
            )
            // Only the page's title and content reach the caller.
            LegalDocument(
                title = data.page.title,
                content = data.page.content
            )
        }
    }
}
