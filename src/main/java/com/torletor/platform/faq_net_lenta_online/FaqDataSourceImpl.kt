/*
 * Loads one FAQ page through FaqSearchClient on the IO dispatcher and converts the client result
 * into a NetworkResult. On success, the child categories, the questions and the page itself are
 * each copied field by field into Faq.Article values. Otherwise the client error becomes an
 * InternetError value or an ApiErrorNew. The client's trace id is carried into both outcomes.
 */
package com.torletor.platform.faq_net_lenta_online

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.faq.repository.FaqSearchClient
import com.torletor.platform.entity.faq.Faq
import com.torletor.platform.faq.FaqDataSource
import com.torletor.platform.netcliententity.NetworkResult

import kotlinx.coroutines.withContext

class FaqDataSourceImpl(
    private val faqSearchClient: FaqSearchClient,
    private val dispatchers: AppDispatchers,
    private val defaultPageId: Int,
) : FaqDataSource {

    override suspend fun getFaqSearch(id: Int?): NetworkResult<Faq, BaseNetworkError> = withContext(dispatchers.io) {
        // A null id falls back to the defaultPageId given at construction; the second search
        // argument is always null here.
        val result = faqSearchClient.search(id ?: defaultPageId, null)
        val data = result.data
        // Data takes precedence: a non-null data gives Success even if an error is also set.
        if (data != null) {
            NetworkResult.Success(
                data = Faq(
                    data.children.map { category ->
                        Faq.Article(
                            id = category.id,
                            parentId = category.parentId,
                            title = category.title,
                            content = category.content,
                            url = category.url,
                        )
                    },
                    data.questions.map { question ->
                        Faq.Article(
                            id = question.id,
                            parentId = question.parentId,
                            title = question.title,
                            content = question.content,
                            url = question.url,
                        )
                    },
                    Faq.Article(
                        id = data.page.id,
                        parentId = data.page.parentId,
                        title = data.page.title,
                        content = data.page.content,
                        url = data.page.url,
                    ),
                ),
                traceId = result.traceId,
            )
        } else {
            // A result with neither data nor error throws IllegalStateException from inside
            // withContext instead of returning a NetworkResult.
            val error = result.error ?: error("FAQ result must contain data or error")
            NetworkResult.Error(
                // Mapped by the position of the error kind
                error = when (error.kind.ordinal) {
                    // Because the mapping uses ordinals, reordering or inserting entries in the
                    // error kind enum changes which branch applies without any compile error. Any
                    // ordinal above 5 throws NoWhenBranchMatchedException.
                    0,
                    2,
                    5 -> InternetError.OTHER

                    4 -> InternetError.SERIALIZATION
                    3 -> InternetError.SOCKET_TIMEOUT
                    // A missing code becomes an empty string and a missing HTTP code becomes -1;
                    // the fifth argument is always null.
                    1 -> ApiErrorNew(
                        error.code ?: "",
                        error.httpCode ?: -1,
                        error.message,
                        error.nextTryAllowedAt,
                        null,
                        error.description,
                        conditions = error.conditions,
                    )

                    else -> throw NoWhenBranchMatchedException()
                },
                traceId = result.traceId,
            )
        }
    }
}
