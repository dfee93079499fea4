/*
 * Checks FAQ search parameters locally and sends only valid requests to a gateway searcher that is
 * built once from the transport. The single-argument methods check their own argument and then
 * call search, which repeats the checks. As a result, every path rejects a missing, doubled,
 * non-positive or blank parameter with an INVALID_REQUEST result before any network call. Both
 * outcomes come back as a FaqResult rather than as an exception.
 */
package com.torletor.kmp.faq.data

import com.torletor.kmp.faq.common.data.FaqError
import com.torletor.kmp.faq.common.data.FaqErrorKind
import com.torletor.kmp.faq.common.data.FaqResult
import com.torletor.kmp.faq.repository.FaqSearchClient
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.ArticlesApi

/**
 * Клиент статей FAQ поверх [GatewayTransport].
 *
 * Заведомо невалидные параметры (нет параметра / оба / pageId ≤ 0 / пустой url) отклоняются
 * без похода в сеть. Сам поиск делает [gatewayFaqSearcher].
 */
class FaqClient(
    transport: GatewayTransport,
) : FaqSearchClient {
    /**
     * Built once at construction over a GatewayClient decoding with GATEWAY_JSON, and shared by
     * every call on this instance.
     */
    private val executeSearch = gatewayFaqSearcher(ArticlesApi(GatewayClient(transport, GATEWAY_JSON)))

    override suspend fun search(
        pageId: Int?,
        faqUrl: String?,
    ): FaqResult {
        // Должен быть задан ровно один из параметров.
        if ((pageId != null) == (faqUrl != null)) {
            // Comparing the two null checks catches both bad cases at once: (null, null) gives
            // false == false, and (5, "x") gives true == true.
            return FaqResult(
                error =
                    FaqError(
                        FaqErrorKind.INVALID_REQUEST,
                        message = "Exactly one of pageId or faqUrl must be provided",
                    ),
            )
        }
        // Zero and negative ids are rejected; for example, pageId = 0 yields "pageId must be
        // positive".
        if (pageId != null && pageId <= 0) {
            return FaqResult(
                error = FaqError(FaqErrorKind.INVALID_REQUEST, message = "pageId must be positive"),
            )
        }
        // isBlank also rejects whitespace-only urls such as "  ", not just "".
        if (faqUrl != null && faqUrl.isBlank()) {
            return FaqResult(
                error = FaqError(FaqErrorKind.INVALID_REQUEST, message = "faqUrl must not be blank"),
            )
        }
        // Here exactly one argument is non-null and has passed its check.
        return executeSearch(pageId, faqUrl)
    }

    override suspend fun searchByPageId(pageId: Int): FaqResult =
        if (pageId > 0) {
            search(pageId = pageId, faqUrl = null)
        } else {
            FaqResult(
                error = FaqError(FaqErrorKind.INVALID_REQUEST, message = "pageId must be positive"),
            )
        }

    override suspend fun searchByUrl(faqUrl: String): FaqResult =
        if (faqUrl.isNotBlank()) {
            search(pageId = null, faqUrl = faqUrl)
        } else {
            FaqResult(
                error = FaqError(FaqErrorKind.INVALID_REQUEST, message = "faqUrl must not be blank"),
            )
        }
}
