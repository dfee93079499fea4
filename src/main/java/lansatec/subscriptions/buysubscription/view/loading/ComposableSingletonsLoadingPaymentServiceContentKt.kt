/*
 * Supplies two placeholder item bodies for a lazy list of payment services: a full-width header
 * bar and a row standing in for a service entry. Each lambda creates one fading color state from
 * the theme's backgroundSecondary and reads its value for every shape it draws. Because of this,
 * the shapes inside a single row change color together, while separate items keep separate states.
 */
package lansatec.subscriptions.buysubscription.view.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * fillMaxWidth follows the padding, so the 18dp bar fills only what is left after largeSpacing is
 * taken from each side.
 */
internal val loadingPaymentServiceContent: @Composable LazyItemScope.() -> Unit = {
	val unitsLoadingFadeAnimation = fadingInfiniteLoadingAnimationState(
		AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
	)

	Box(
		modifier = Modifier
			.padding(top = 20.dp, bottom = 12.dp)
			.padding(horizontal = LocalAppDimens.current.largeSpacing)
			.fillMaxWidth()
			.height(18.dp)
			.background(unitsLoadingFadeAnimation.value, RoundedCornerShape(12.dp))
	)
}

/**
 * The row is as tall as its tallest child, the 32dp circle, plus 10dp above and below, which makes
 * 52dp. Center alignment lines up the shorter bar and the 24dp circle on that circle's middle.
 */
internal val loadingPaymentServiceIndexedContent: @Composable LazyItemScope.(index: Int) -> Unit = {
	val unitsLoadingFadeAnimation = fadingInfiniteLoadingAnimationState(
		AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
	)

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 10.dp)
			.padding(horizontal = LocalAppDimens.current.largeSpacing),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		Box(
			modifier = Modifier
				.size(32.dp)
				.background(unitsLoadingFadeAnimation.value, CircleShape)
		)

		Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))

		// The weighted bar is measured after the fixed-width children and takes the width that
		// remains. For example, with a 328dp inner width and a 16dp largeSpacing, it gets
		// 328−32−16−22−24 = 234dp.
		Box(
			modifier = Modifier
				.weight(1f)
				.height(21.dp)
				.background(unitsLoadingFadeAnimation.value, RoundedCornerShape(12.dp))
		)

		Spacer(modifier = Modifier.width(22.dp))

		// This smaller circle closes the row, and the 22dp spacer keeps it apart from the bar.
		Box(
			modifier = Modifier
				.size(24.dp)
				.background(unitsLoadingFadeAnimation.value, CircleShape)
		)
	}
}
