/*
 * Draws a skeleton of the online subscriptions screen while data loads: a rounded card holding a
 * title bar, a shorter subtitle bar and three tall item blocks, followed by two full-width rows
 * beneath the card. Two separate animated colour states drive the placeholders. One is read by
 * every shape inside the card and the other by the two rows below it, so the two groups animate
 * from different base colours. Nothing is passed in, and sizes come from fixed dp values and the
 * theme's spacing dimensions.
 */
package lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * Vertical gap of the theme's large spacing, reused between placeholder blocks so the gaps follow
 * the theme.
 */
@Composable
internal fun LargeSpacer() {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}

@Composable
internal fun OnlineSubscriptionsLoadingState() {
    // Base colour for the in-card placeholders; the primary background contrasts with the card,
    // which is painted in the secondary background.
    val infiniteTransitionParamsText = AnimationParams(
        color = LocalAppColors.current.backgroundPrimary,
        easing = EaseOutEasing
    )
    val infiniteTransitionParamsDescription = AnimationParams(
        color = LocalAppColors.current.backgroundSecondary,
        easing = EaseOutEasing
    )

    // Reading these delegated states inside the composable makes each Box that uses them recompose
    // whenever the animated colour changes.
    val state by fadingInfiniteLoadingAnimationState(infiniteTransitionParamsText)
    val stateDescription by fadingInfiniteLoadingAnimationState(infiniteTransitionParamsDescription)

    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {

            val paddingValues = LocalAppDimens.current.largeSpacing
            Column(
                modifier = Modifier
                    .padding(
                        start = paddingValues,
                        top = 24.dp,
                        end = paddingValues,
                        bottom = paddingValues
                    )
            ) {

                // Title-sized bar spanning the card's inner width.
                Box(
                    modifier = Modifier
                        .height(34.dp)
                        .fillMaxWidth()
                        .background(state, RoundedCornerShape(12.dp))
                )
                LargeSpacer()
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .width(189.dp)
                        .background(state, RoundedCornerShape(12.dp))
                )

                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

                Column {
                    // Each of the three item blocks is preceded by a large spacer, so the first
                    // gap after the subtitle is medium plus large spacing.
                    repeat(3) {
                        LargeSpacer()
                        Box(
                            modifier = Modifier
                                .height(122.dp)
                                .fillMaxWidth()
                                .background(state, RoundedCornerShape(12.dp))
                        )
                    }
                }
            }

        }

        LargeSpacer()

        repeat(2) {
            Column {
                // Padding comes before background, so the coloured area is inset by the large
                // spacing on both sides while the Box itself stays full width; reversing the order
                // would paint edge to edge.
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .background(stateDescription, RoundedCornerShape(12.dp))
                )
                // The spacer follows each row, including the second, which leaves a trailing gap
                // below the last row.
                LargeSpacer()
            }
        }
    }
}
