/*
 * Adds the item id, the media source and the viewed image and video ids to the analytics map that
 * is passed as the argument.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.goods.analytics.ViewedMediaSource
import java.util.Locale

class ViewedMediaEventParams(
    val itemId: String?,
    val viewedMediaSource: ViewedMediaSource,
    val viewedImages: Set<String>,
    val viewedVideos: Set<String>,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        val params = event as HashMap<String, Any?>
        // Locale.ROOT keeps the lowercased enum name the same whatever the device locale is.
        val lowerCase = viewedMediaSource.name.lowercase(Locale.ROOT)
        // Empty sets join to an empty string. Ids appear in the set's iteration order.
        params.putAll(
            mapOf(
                "item_id" to itemId,
                "source" to lowerCase,
                "viewed_images" to viewedImages.joinToString(","),
                "viewed_videos" to viewedVideos.joinToString(","),
            )
        )
    }
}
