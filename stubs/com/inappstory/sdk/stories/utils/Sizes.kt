// Stand-in for the InAppStory SDK, which no registry serves: converts dp to pixels.
package com.inappstory.sdk.stories.utils

import android.content.Context
import kotlin.math.roundToInt

object Sizes {
    fun dpToPxExt(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
