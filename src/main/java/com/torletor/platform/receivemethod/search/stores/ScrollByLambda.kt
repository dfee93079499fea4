package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

// Scrolls by the distance covered since the previous animation frame
internal class ScrollByLambda(
    private val scope: ScrollScope,
    private val ref: Ref.FloatRef
) : kotlin.jvm.functions.Function2<Float, Float, Unit> {
    override fun invoke(`value`: Float, velocity: Float) {
        // With ref starting at 0, values 30 then 50 scroll by 30, then 20.
        scope.scrollBy(`value` - ref.element)
     ref.element = `value`
    }
}
