/*
 * Builds the body of the range filter sheet: a Surface that fills the width, wraps its content
 * height, is clipped to 20 dp rounded top corners and uses the app's primary background color. It
 * collects the view model's viewState, converts sizePx to dp through the current density, and
 * remembers one Boolean flag. The back handler built from RangeFilterOneClickScreenContentLambda2
 * and the content built from RangeFilterOneClickScreenContentLambda3 both receive that same flag
 * instance.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors

class RangeFilterOneClickScreenContentLambda0(
    private val model: RangeFilterOneClickViewModel,
    private val isCompact: Boolean,
    private val sizePx: Int,
) : (Composer, Int) -> Unit {

    /**
     * keyboardVisible is true only when isCompact is false, sizePx is 0 and the flag is false. For
     * example, false, 0 and false gives true, while sizePx = 300 gives false. The back callback is
     * remembered per focus manager and model, so it keeps the same flag across recompositions.
     */
    private val content: @Composable () -> Unit = {
        val density = LocalDensity.current
        val manager = LocalFocusManager.current
        val roundedCornerShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        val state = model.viewState.collectAsState()
        val dp = with(density) { sizePx.toDp() }
        val mutableState = remember { mutableStateOf(false) }
        val keyboardVisible = !isCompact && sizePx == 0 && !mutableState.value
        val isKeyboardVisible = remember(manager, model) { RangeFilterOneClickScreenContentLambda2(manager, model, mutableState) }
        LifecycleFixedBackHandler(block = isKeyboardVisible)
        val colorBackgroundPrimary = LocalAppColors.current.backgroundPrimary
        @Suppress("UNCHECKED_CAST")
        Surface(
            modifier = (
                Modifier
                    .fillMaxWidth(1.0f)
                    .wrapContentHeight()
                    .clip(roundedCornerShape)
                ),
            color = colorBackgroundPrimary,
            content = rememberComposableLambda(
                -1831209695,
                true,
                RangeFilterOneClickScreenContentLambda3(
                    dp,
                    keyboardVisible,
                    manager,
                    model,
                    isCompact,
                    state,
                    mutableState,
                ),
            ) as @Composable () -> Unit,
        )
    }

    /**
     * Runs the stored body with the caller's Composer and the caller's flags passed through
     * unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // A composable lambda is compiled to a (Composer, Int) function that skips itself when nothing changed.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
