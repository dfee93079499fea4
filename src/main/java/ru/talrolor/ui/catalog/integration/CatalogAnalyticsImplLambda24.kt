/*
 * Writes a summary of an item's media views into an analytics map: the item id, the viewing
 * source, and the ids of the viewed images and videos.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.goods.analytics.ViewedMediaSource

internal class CatalogAnalyticsImplLambda24(
    private val itemId: String?,
    private val viewedSource: ViewedMediaSource,
    private val viewedImages: LinkedHashSet<String>,
    private val viewedVideos: LinkedHashSet<String>,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // The source's name is lowercased, so a name of CARD would be sent as "card".
        val viewedSourceName = viewedSource.name.lowercase()
        // A LinkedHashSet keeps insertion order without duplicates, so ids a then b become "a,b";
        // an empty set gives an empty string rather than null.
        map.putAll(
            mapOf(
                "item_id" to itemId,
                "source" to viewedSourceName,
                "viewed_images" to viewedImages.joinToString(","),
                "viewed_videos" to viewedVideos.joinToString(","),
            )
        )
    }

}
