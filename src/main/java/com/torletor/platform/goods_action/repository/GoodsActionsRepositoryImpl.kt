/*
 * Fetches a page of CMS actions through the generated pages API and maps each item to a
 * GoodsAction. Both the request and the response conversion are handed to networkCall, which
 * builds the NetworkResult and receives the logger.
 */
package com.torletor.platform.goods_action.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.entity.ImageSize
import com.torletor.platform.entity.getUrlBySize
import com.torletor.platform.goods_action.model.entity.GoodsAction
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PagesApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ImageWithPlatformFull
import org.openapitools.client.models.PageActionsResponse

internal class GoodsActionsRepositoryImpl constructor(
    private val pagesApi: PagesApi,
    private val logger: LentaLogger,
    private val dispatchers: AppDispatchers,
    private val cmsConstructorRepository: CmsConstructorRepository,
) : GoodsActionsRepository {

    /**
     * The whole call, including the mapping, runs on the IO dispatcher, so the request and the
     * conversion do not run on the caller's dispatcher.
     */
    override suspend fun getGoodsActions(limit: Long?, offset: Long?) = withContext(dispatchers.io) {
        // Each action keeps its name, its page id as actionId, and its marking fields. Its image
        // is the first one whose platformId is _1, turned into a big-size URL, or null when there
        // is no such image or URL.
        networkCall(
            apiCall = {
                pagesApi.getPageActions(offset = offset, limit = limit, apiOptions = ApiOptions(template = "MI"))
            },
            convert = { response: PageActionsResponse ->
                response.items!!.map { action ->
                    GoodsAction(
                        name = action.name,
                        image = action.images
                            .find { image -> image.platformId == ImageWithPlatformFull.PlatformId._1 }
                            ?.image
                            ?.url
                            ?.getUrlBySize(ImageSize.SIZE_BIG),

                        actionId = action.pageId,
                        markingToken = action.markingToken,
                        markingAdvertiser = action.markingAdvertiser,
                    )
                }
            },
            logger = logger,
            null
        )
    }
}
