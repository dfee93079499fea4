/*
 * Supplies two placeholder item bodies for a lazy list while content loads: a short header bar and
 * a full-width row bar. Each lambda creates its own fading color state from the theme's
 * backgroundSecondary and paints a rounded box with its current value.
 */
package lansatec.subscriptions.buysubscription.view.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * The padding comes before width and height, so it lies outside the painted area: the bar is
 * 140x22dp, and the slot is 20+22+12 = 54dp tall.
 */
internal val loadingLentaPayContent: @Composable LazyItemScope.() -> Unit = {
	val unitsLoadingFadeAnimation = fadingInfiniteLoadingAnimationState(
		AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
	)

	Box(
		modifier = Modifier
			.padding(top = 20.dp, bottom = 12.dp)
			.padding(horizontal = LocalAppDimens.current.largeSpacing)
			.width(140.dp)
			.height(22.dp)
			.background(unitsLoadingFadeAnimation.value, RoundedCornerShape(12.dp))
	)
}

/**
 * Vertical padding comes before the height and horizontal padding after it, so each slot is
 * 10+36+10 = 56dp tall, with the 36dp bar inset by largeSpacing on both sides.
 */
internal val loadingLentaPayIndexedContent: @Composable LazyItemScope.(index: Int) -> Unit = {
	val unitsLoadingFadeAnimation = fadingInfiniteLoadingAnimationState(
		AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
	)

	Box(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 10.dp)
			.height(36.dp)
			.padding(horizontal = LocalAppDimens.current.largeSpacing)
			.background(unitsLoadingFadeAnimation.value, RoundedCornerShape(12.dp))
	)
}
