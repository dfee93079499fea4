/*
 * Turns each child of an FAQ search response into a legal article, in the same order.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.FaqSearchResponse

internal class LegalArticlesMapper : Mapper<List<ProfileLegalArticle>, FaqSearchResponse> {
    override fun map(input: FaqSearchResponse): List<ProfileLegalArticle> =
        input.children.map {
            ProfileLegalArticle(
                id = it.id.toString(),
                title = it.title,
                body = it.body,
            )
        }
}
