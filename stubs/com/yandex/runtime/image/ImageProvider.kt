// Stand-in for the Yandex MapKit runtime, which no registry serves: hands the map an icon bitmap.
package com.yandex.runtime.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

abstract class ImageProvider {
    abstract fun getId(): String

    abstract fun getImage(): Bitmap?

    companion object {
        fun fromBitmap(bitmap: Bitmap): ImageProvider = object : ImageProvider() {
            override fun getId(): String = "bitmap:" + System.identityHashCode(bitmap)
            override fun getImage(): Bitmap = bitmap
        }

        fun fromResource(context: Context, resourceId: Int): ImageProvider = object : ImageProvider() {
            override fun getId(): String = "resource:$resourceId"
            override fun getImage(): Bitmap? = BitmapFactory.decodeResource(context.resources, resourceId)
        }
    }
}
