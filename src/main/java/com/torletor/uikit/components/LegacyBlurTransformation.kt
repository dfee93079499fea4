/*
 * Blurs bitmaps loaded by Coil with RenderScript's intrinsic blur at a fixed radius of 20.
 * transform copies the pixels into a new bitmap of the same size through two allocations, runs the
 * blur, and ignores the requested size.
 */
package com.torletor.uikit.components

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil.size.Size
import coil.transform.Transformation

class LegacyBlurTransformation(context: Context) : Transformation {
    private val applicationContext = context.applicationContext

    /**
     * Coil includes this key in its cache keys, so it must change if the radius changes.
     */
    override val cacheKey = "legacy_blur_20"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(
            /* width = */ input.width,
            /* height = */ input.height,
            /* config = */ input.config ?: Bitmap.Config.ARGB_8888
        )

        val rs = RenderScript.create(applicationContext)
        try {
            val inp = Allocation.createFromBitmap(rs, input)
            val out = Allocation.createFromBitmap(rs, output)

            val script = ScriptIntrinsicBlur.create(rs, inp.element).apply {
                setRadius(20.0f)
                setInput(inp)
            }
            script.forEach(out)
            out.copyTo(output)
        } finally {
            // The RenderScript context is destroyed even if an allocation or the blur throws.
            rs.destroy()
        }
        return output
    }
}
