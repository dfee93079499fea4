/*
 * Draws the row of delivery mission tabs on the home screen as a hidden row, a loading skeleton or
 * the interactive tabs. MissionsTabs picks the branch, and the success branch takes its tab list
 * and selected index either from the pickup state or from the mission state. One remembered
 * TabClicks value is shared by every tab. A click updates it, then sends an analytics effect and a
 * change-mission effect through onEffect. Each tab's LaunchedEffect watches that value and
 * squeezes its own icon scale only when its index matches the click.
 */
package com.torletor.platform.main.home.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.HomeViewState.DeliveryMissionTab
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.AnimatedTabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.performHaptic
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.extensions.squeezeAnimation
import com.icemobile.lenta.prod.R

/**
 * Checks visibility before isLoading, so a hidden state draws nothing even while loading.
 */
@Composable
internal fun MissionsTabs(
    state: HomeViewState.DeliveryMissionsViewState,
    onEffect: (HomeEffect) -> Unit,
    isLoading: Boolean
) {
    when {
        !state.isVisible -> Unit
        isLoading -> MissionsTabsLoadingState()
        else -> MissionsTabsSuccessState(state, onEffect)
    }
}

/**
 * Skeleton for two tabs side by side, drawn inside one shimmering rounded container that is 60dp
 * high.
 */
@Composable
private fun MissionsTabsLoadingState() {
    val dimens = LocalAppDimens.current

    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 7.dp, bottom = 12.dp)
        .height(60.dp)
        .padding(horizontal = dimens.largeSpacing)
        .loading(cornerRadius = 12.dp)

    ConstraintLayout(modifier = modifier) {
        // The guideline at half the width splits the skeleton: the left tab ends at it, and the
        // right icon starts 16dp after the left tab's end.
        val centerVertical = createGuidelineFromStart(0.5f)
        val leftTab = createRef()
        val (leftIcon, leftTitle, leftSubtitle) = createRefs()
        val (rightIcon, rightTitle, rightSubtitle) = createRefs()

        // Inset 4dp from the top, bottom and start, this box stretches up to the guideline to
        // stand in for the selected left tab.
        Box(
            modifier = Modifier
                .constrainAs(leftTab) {
                    top.linkTo(parent.top, margin = 4.dp)
                    bottom.linkTo(parent.bottom, margin = 4.dp)
                    start.linkTo(parent.start, margin = 4.dp)
                    end.linkTo(centerVertical)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
                .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(8.dp))
        )

        Box(
            modifier = Modifier
                .size(32.dp)
                .constrainAs(leftIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 16.dp)
                    width = Dimension.value(32.dp)
                    height = Dimension.value(32.dp)
                }
                .loading(cornerRadius = 50.dp)
        )

        Box(
            modifier = Modifier
                .height(14.dp)
                .constrainAs(leftTitle) {
                    top.linkTo(leftIcon.top)
                    start.linkTo(leftIcon.end, margin = 8.dp)
                    // Title and subtitle placeholders end 20dp and 30dp before the tab edge, so
                    // the subtitle bar comes out shorter than the title bar.
                    end.linkTo(leftTab.end, margin = 20.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .loading(cornerRadius = 10.dp)
        )

        Box(
            modifier = Modifier
                .height(14.dp)
                .constrainAs(leftSubtitle) {
                    bottom.linkTo(leftIcon.bottom)
                    start.linkTo(leftIcon.end, margin = 8.dp)
                    end.linkTo(leftTab.end, margin = 30.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .loading(cornerRadius = 10.dp)
        )

        Box(
            modifier = Modifier
                .size(32.dp)
                .constrainAs(rightIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(leftTab.end, margin = 16.dp)
                }
                .loading(cornerRadius = 50.dp)
        )

        Box(
            modifier = Modifier
                .height(14.dp)
                .constrainAs(rightTitle) {
                    top.linkTo(rightIcon.top)
                    start.linkTo(rightIcon.end, margin = 8.dp)
                    // Right-hand bars end 24dp and 54dp from the parent end, giving them different
                    // lengths like the left pair.
                    end.linkTo(parent.end, margin = 24.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .loading(cornerRadius = 10.dp)
        )

        Box(
            modifier = Modifier
                .height(12.dp)
                .constrainAs(rightSubtitle) {
                    bottom.linkTo(rightIcon.bottom)
                    start.linkTo(rightIcon.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 54.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .loading(cornerRadius = 10.dp)
        )
    }
}

/**
 * Interactive tabs; all click feedback flows through the shared clicks state and the onEffect
 * callback.
 */
@Composable
private fun MissionsTabsSuccessState(
    state: HomeViewState.DeliveryMissionsViewState,
    onEffect: (HomeEffect) -> Unit
) {
    val pickupState = state.pickupState
    // Remembered once here so that every tab reads the same value; a clicksCount of 0 keeps any
    // tab from animating on first composition.
    val clicks = remember { mutableStateOf(TabClicks(index = 0, clicksCount = 0)) }
    val view = LocalView.current
    // With pickup available, both the tab list and the selected index come from pickupState;
    // otherwise both come from the mission state.
    val (tabs, selectedIndex) =
        if (pickupState.isPickupFunctionalAvailable)
            pickupState.tabs to pickupState.selectedTabIndex
        else
            state.tabs to state.selectedMissionIndex

    val isShow = pickupState.isPickupFunctionalAvailable
    val pickupEnable = pickupState.selectedPickupStore?.pickupEnable ?: false
    // Description visibility depends on tab position, not type: position 0 follows
    // isVisible and position 1 follows pickupEnable. A missing pickup store counts as
    // disabled.
    val iconWithDescriptionVisibilityMap = mapOf(
        0 to state.isVisible,
        1 to pickupEnable
    )

    // Keyed on view, tabs and onEffect so the handler never indexes a stale tab list; clicks is a
    // stable remembered holder and needs no key.
    val onTabClick: (Int) -> Unit = remember(view, tabs, onEffect) {
        { index ->
            view.performHaptic()
            // The count always grows, even for a repeat tap, so each click yields a new value:
            // tapping tab 1 twice gives (1,1) then (1,2), and the effect keyed on it runs again.
            clicks.value = clicks.value.copy(index = index, clicksCount = clicks.value.clicksCount + 1)
            val tab = tabs[index]
            // The analytics click is sent before the mission-change effect, both carrying the
            // tapped tab's type.
            onEffect(AnalyticsEffect.ReceiveMethods.ClickMission(tab.type))
            onEffect(
                DeliveryMissionEffect.ActionToChangeMission(
                    tab.type,
                    false
                )
            )
        }
    }

    AnimatedTabs(
        tabs,
        selectedIndex,
        onTabClick,
        Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 7.dp, bottom = 12.dp)
    ) { tab ->
        val index = tab.index
        // Each tab keeps its own scale starting at 1f, so a squeeze on one tab leaves the others
        // at full size.
        val scale = remember { mutableStateOf(1f) }
        TabClickCounterLaunchedEffect(clicksCounter = clicks, tab = tab, scale = scale)

        Row(
            modifier = Modifier
                .testTag("MissionTab$index")
                .padding(horizontal = LocalAppDimens.current.mediumSpacing, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            // Only remote icons receive the scale, so the squeeze shows only on tabs with a URL
            // icon; local drawables stay static.
            when (val icon = tab.icon) {
                is DeliveryMissionTab.Icon.Remote -> DrawIcon(scale, icon.url)
                is DeliveryMissionTab.Icon.Local -> DrawIcon(icon.ic)
            }

            Column {
                Texts.FootnoteSemiBold(text = tab.title, maxLines = 1, overflow = TextOverflow.Ellipsis)

                // A position with no map entry, such as index 2, looks up null, which is not true,
                // so only the first two positions can show a description.
                val isNeedToShowDescription = iconWithDescriptionVisibilityMap[index] == true
                if (isNeedToShowDescription && tab.description.isNotEmpty()) {
                    Texts.CaptionMedium(
                        text = tab.description,
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // The dropdown arrow needs all three: pickup available, a tab whose type is not
            // "pickup", and the two-tab template.
            val isVisible = isShow && tab.type != "pickup" &&
                state.pickupState.isTwoTabsTemplate
            if (isVisible) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_down_16),
                    contentDescription = "",
                    modifier = Modifier.Companion
                        .padding(start = 8.dp)
                        .defaultMinSize(minWidth = 0.dp),
                    tint = LocalAppColors.current.mainPrimary
                )
            }
        }
    }
}

/**
 * The whole TabClicks value is the key, so every click restarts this effect in every tab and
 * cancels any squeeze still running; only the tab whose index matches animates.
 */
@Composable
private fun TabClickCounterLaunchedEffect(
    clicksCounter: State<TabClicks>,
    tab: DeliveryMissionTab,
    scale: MutableState<Float>
) {
    LaunchedEffect(key1 = clicksCounter.value) {
        if (tab.index == clicksCounter.value.index && clicksCounter.value.clicksCount > 0) squeezeAnimation(scale)
    }
}


/**
 * Remote icon: a 32dp circle holding a 24dp image with 7dp padding. The scale is applied in
 * graphicsLayer, so the squeeze redraws the icon without changing the layout.
 */
@Composable
private fun DrawIcon(
    scale: MutableState<Float>,
    url: String,
) {
    val context = LocalContext.current
    val appColor = LocalAppColors.current

    Box(
        modifier = Modifier
            .size(32.dp)
            .graphicsLayer {
                scaleX = scale.value
                scaleY = scale.value
            }
            .background(color = appColor.backgroundSecondary, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = remember(url, context) {
                ImageRequest.Builder(context)
                    .data(url)
                    .crossfade(true)
                    .build()
            },
            contentDescription = null,
            modifier = Modifier
                .padding(7.dp)
                .size(24.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Local drawable icon, centred vertically in the tab row and never scaled.
 */
@Composable
private fun RowScope.DrawIcon(@DrawableRes res: Int) {
    Image(
        painter = painterResource(res),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterVertically)
    )
}
