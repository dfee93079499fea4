/*
 * Renders the goal tasks screen in Compose from one GoalsTasksViewState and turns user actions and
 * lifecycle changes into GoalTasksIntent values passed to a single onIntent callback.
 * GoalTasksScreenContent is the entry point: it reports resume state and back presses, draws the
 * app bar, and below it picks a fullscreen error, an empty state or the scrollable header and task
 * list. Overlay is drawn last, on top of that, and holds the bottom sheets, a layer shown while
 * the screen is locked, and a birth date picker shown as a fragment. State only flows down into
 * these composables, and every change goes back out as an intent.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.ui.bottomsheet.GoalBottomSheets
import com.torletor.platform.goals.goaltasks.ui.bottomsheet.RewardBarcodeBottomSheet
import com.torletor.platform.goals.goaltasks.ui.bottomsheet.RewardTermsBottomSheet
import com.torletor.platform.goals.goaltasks.viewstate.FullscreenErrorViewState
import com.torletor.platform.goals.goaltasks.viewstate.GoalsTasksViewState
import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState
import com.torletor.platform.goals.goaltasks.viewstate.TasksViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Fills the area below the app bar with an error screen whose button sends Retry. The button's
 * loading indicator follows the whole screen's isLoading flag, not a field of the error state, so
 * a retry in progress shows on the button.
 */
@Composable
fun Error(
    state: FullscreenErrorViewState,
    viewState: GoalsTasksViewState,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        ErrorScreen(
            modifier = Modifier.testTag("FullscreenError"),
            title = state.title,
            subtitle = state.subtitle,
            buttonText = stringResource(R.string.lp_core_goals_android_update),
            isLoading = viewState.isLoading,
            onAction = { onIntent(GoalTasksIntent.Retry) },
        )
    }
}

@Composable
fun GoalTasksScreenContent(state: GoalsTasksViewState, onIntent: (GoalTasksIntent) -> Unit) {
    UIKitTheme {
        // Sends true only for RESUMED; any other lifecycle state is sent as false.
        LifecycleObserver { lifecycleState ->
            onIntent(GoalTasksIntent.LifecycleChanged(lifecycleState == LifecycleState.RESUMED))
        }

        DefaultApplicationBackground {
            // The system back gesture and the app bar back button both send the same Back intent.
            LifecycleFixedBackHandler(onBack = { onIntent(GoalTasksIntent.Back) })
            // Copied into locals so the null check and the type check in the when below can
            // smart-cast them.
            val fullscreenErrorViewState = state.fullscreenErrorViewState
            val tasksViewState = state.tasksViewState
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                LentaAppBar(
                    title = stringResource(R.string.lp_core_goals_android_tasks_title),
                    navigationAction = NavigationAction.Back(onBackClick = {
                        onIntent(GoalTasksIntent.Back)
                    }),
                )
                // Content starts below the app bar
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 57.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // An error takes priority over everything. The empty state appears only when
                    // tasks loaded as Success with zero items. Any other case, such as a Success
                    // with three items or a task state that is not Success, falls through to the
                    // normal content.
                    when {
                        fullscreenErrorViewState != null -> Error(fullscreenErrorViewState, state, onIntent)
                        tasksViewState is TasksViewState.Success && tasksViewState.items.isEmpty() -> SuccessEmptyItems()
                        else -> SuccessNoEmptyItems(state, onIntent)
                    }
                }
                // Placed after the app bar and content in the same Box, so it is drawn above both.
                Overlay(state, onIntent)
            }
        }
    }
}

@Composable
fun Overlay(
    state: GoalsTasksViewState,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Requires the hosting context to be an AppCompatActivity, because the date picker is shown as
    // a fragment through its supportFragmentManager.
    val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
    val datePickerTitle = stringResource(R.string.lp_core_uikit_birthdate)
    // remember keeps one lazy holder for the life of this composition, so the picker is built at
    // most once, and only when it is first shown.
    val datePicker = remember {
        lazy {
            BirthDatePickerFactory(
                datePickerTitle,
                { milliseconds: Long ->
                    val selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                        .format(Date(milliseconds))
                    onIntent(GoalTasksIntent.BirthDateDialog.DateSelected(selectedDate))
                },
                {
                    // Dismissing the picker without choosing a date sends Hide.
                    onIntent(GoalTasksIntent.BirthDateDialog.Hide)
                },
            ).invoke()
        }
    }

    GoalBottomSheets(
        state = state.bottomSheetViewState,
        overlayState = state.overlayBottomSheetViewState,
        onVisibleStateChanged = { shown ->
            onIntent(GoalTasksIntent.BottomSheet.ChangeShowState(shown))
        },
        onBottomSheetHide = {
            scope.launch {
                onIntent(GoalTasksIntent.BottomSheet.ChangeShowState(false))
            }
        },
        onOverlayHide = {
            scope.launch {
                onIntent(GoalTasksIntent.BottomSheetOverlay.Hide)
            }
        },
        onIntent = onIntent,
    )

    RewardTermsBottomSheet(
        state = state.rewardTermsBottomSheet,
        onIntent = onIntent,
    )

    RewardBarcodeBottomSheet(
        viewState = state.rewardBarcodeBottomSheet,
        onIntent = onIntent,
    )

    // While isScreenLocked is true, a full-size empty layer is placed above everything Overlay
    // drew before it. Its clickable is disabled, so it runs no action.
    if (state.isScreenLocked) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = false) { },
        )
    }

    // Runs again each time the flag changes, and shows the picker only when the flag is true, the
    // fragment manager has not saved its state, and no fragment with this tag exists yet. The tag
    // check stops a second picker from being added when the flag turns true again while one is
    // still showing. An IllegalStateException from show is swallowed. Turning the flag false does
    // not dismiss a picker that is already showing.
    LaunchedEffect(state.isBirthDateDialogShow) {
        if (state.isBirthDateDialogShow && !supportFragmentManager.isStateSaved && supportFragmentManager.findFragmentByTag(
                "GOALS_DATE_PICKER_TAG",
            ) == null
        ) {
            try {
                datePicker.value.show(supportFragmentManager, "GOALS_DATE_PICKER_TAG")
            } catch (_: IllegalStateException) { }
        }
    }
}

/**
 * Empty state: an illustration over a shaped backdrop with a centred message, grouped in a column
 * that is centred on the screen. The 72 dp spacer at the bottom counts toward the column's height,
 * so the visible items sit 36 dp above the true centre.
 */
@Composable
fun SuccessEmptyItems() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            )
            .testTag("GoalsTasksEmptyState"),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                // Drawn before the image so the image lies on top. The image is 200 dp against a
                // 180 dp backdrop, so it reaches 10 dp past each edge.
                Box(
                    modifier = Modifier
                        .size(180.dp)
                        .background(
                            color = LocalAppColors.current.mainSecondary,
                            shape = LocalAppShapes.current.iconsShape,
                        ),
                )

                Image(
                    painter = painterResource(R.drawable.lp_core_uikit_cat_todo),
                    modifier = Modifier
                        .size(200.dp)
                        .testTag("GoalsTasksEmptyStateImage"),
                    contentDescription = null,
                )
            }
            Texts.H1Bold(
                text = stringResource(R.string.lp_core_goals_android_tasks_empty),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppDimens.current.largeSpacing)
                    .testTag("GoalsTasksEmptyStateText"),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(72.dp))
        }
    }
}

/**
 * Scrollable header and task list. Scrolling is turned off while isLoading is true.
 */
@Composable
fun SuccessNoEmptyItems(state: GoalsTasksViewState, onIntent: (GoalTasksIntent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape,
            )
            .verticalScroll(
                rememberScrollState(),
                enabled = !state.isLoading,
            )
            .testTag("GoalsTasksContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val headerSuccess = state.headerViewState
        // A Rewards header pulls the task list up by GoalsRewardsTasksOverlap so the list overlaps
        // the bottom of the header. offset moves only where the list is drawn, so the column still
        // lays it out at full height. Any other header gets a mediumSpacing gap instead.
        val isRewards = headerSuccess is HeaderViewState.Completed.Rewards
        Header(
            viewState = headerSuccess,
            onIntent = onIntent,
        )
        if (isRewards) {
            TasksList(
                modifier = Modifier.offset(y = -GoalsRewardsTasksOverlap),
                state = state.tasksViewState,
                onIntent = onIntent,
            )
        } else {
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
            TasksList(
                state = state.tasksViewState,
                onIntent = onIntent,
            )
        }
        // Trailing space so the last task does not touch the bottom of the scroll area.
        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}
