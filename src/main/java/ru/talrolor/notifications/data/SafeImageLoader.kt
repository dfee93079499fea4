/*
 * Downloads a notification bitmap with Picasso on the IO dispatcher, bounded by render type. A
 * non-https URL returns null without any request, and any exception is logged and becomes null.
 */
package ru.talrolor.notifications.data

import android.graphics.Bitmap

import com.lansatec.core.log.LentaLogger

import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.talrolor.notifications.entity.RenderType

internal class SafeImageLoader(private val logger: LentaLogger) {

    suspend fun loadImage(url: String, renderType: RenderType): Bitmap? {
        if (!url.startsWith("https://")) return null
        val maxNotificationHeight = when (renderType) {
            RenderType.LA -> 256
            RenderType.PUSH -> 720
        }
        return try {
            withContext(Dispatchers.IO) {
                // centerInside with onlyScaleDown keeps the aspect ratio within 720 by the height
                // bound and never enlarges small images.
                Picasso.get()
                    .load(url)
                    .resize(720, maxNotificationHeight)
                    .centerInside()
                    .onlyScaleDown()
                    .get()
            }
        } catch (e: Exception) {
            logger.logError(e)
            null
        }
    }
}
