/*
 * Renders the profile "my data" screen in Compose from a read-only MyDataViewState, and sends the
 * user actions handled here back as MyDataIntent values through one onAction callback. Content
 * builds a LazyColumn whose rows are listed in lazyContent, watches its scroll state through a
 * snapshotFlow, and draws the delete-account, delete-avatar and birthday dialogs over it whenever
 * their flags in the state are set. The active-sessions block shows a skeleton loader, a retry row
 * or the session rows, depending on the sessions sub-state.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.platform.profile.sessions.ui.ActiveSessionContent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Draws the title row first, then one body picked by ActiveSessionsViewState.state, and the else
 * branch covers every state value not named above it.
 */
@Composable
fun ActiveSessionsContent(state: MyDataViewState, onAction: (MyDataIntent) -> Unit) {
    Column(
        modifier = Modifier.padding(top = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val activeSessionsViewState = state.activeSessionsState
        // The same sub-state and callback go to OpenSessionsAction, and TitleActiveSession enables
        // that click only when activeSessions is non-empty.
        TitleActiveSession(
            activeSessionsViewState,
            OpenSessionsAction(activeSessionsViewState, onAction)
        )
        val activeSessions = activeSessionsViewState.activeSessions
        when (activeSessionsViewState.state) {
            MyDataViewState.ActiveSessionsViewState.State.LOADING -> {
                SessionsLoading()
            }

            MyDataViewState.ActiveSessionsViewState.State.FAIL -> {
                SessionsRefresh(onRefresh = ReloadSessionsAction(onAction))
            }

            MyDataViewState.ActiveSessionsViewState.State.REFRESHING -> {
                SessionsRefresh(onRefresh = ReloadSessionsAction(onAction), enabled = true)
            }

            else -> {
                // The current session is drawn first, with false as its second argument, and is
                // drawn whether or not the other list is empty.
                activeSessionsViewState.currentSession?.let {
                    ActiveSessionContent(it, false)
                }

                if (activeSessions.isNotEmpty()) {
                    // Only the first two entries are drawn. For example, with five other sessions
                    // the block shows the current one plus two, and the full list is reached
                    // through the title row.
                    activeSessions.take(2).forEach {
                        ActiveSessionContent(session = it)
                    }
                }
            }
        }
    }
}

@Composable
fun Content(state: MyDataViewState, onAction: (MyDataIntent) -> Unit) {

    // The list state is remembered so that the scroll position survives recomposition. The same
    // object is also the LaunchedEffect key.
    val listState = rememberLazyListState()
    // Keyed on listState, the effect starts one collector for that state object and cancels it
    // when Content leaves the composition.
    LaunchedEffect(listState) {
        // snapshotFlow emits the lambda's result again each time snapshot state it reads changes.
        // distinctUntilChanged drops repeated values, so ScrollRenderingCollector sees only
        // changes.
        snapshotFlow(ContentScrollInProgressLambda(listState))
            .distinctUntilChanged()
            .collect(ScrollRenderingCollector)
    }

    LazyColumn(
        state = listState,
        content = lazyContent(state, onAction)
    )
    // The dialogs are drawn after the LazyColumn, so they sit above it. Their buttons only send
    // intents, so a dialog stays open until the handler clears its flag in the state.
    if (state.deleteUserDialog) {
        DeleteAccDialog(
            onDismiss = { onAction(MyDataIntent.HideDeleteAccount) },
            onConfirm = { onAction(MyDataIntent.DeleteAccount) }
        )
    }
    if (state.deleteAvatarDialog) {
        DeleteAvatarDialog(
            onConfirm = DeleteAvatarAction(onAction),
            onCancel = { onAction(MyDataIntent.HideDeleteAvatar) }
        )
    }
    // This is called on every recomposition, because UserBirthdayDialog checks its own flags.
    UserBirthdayDialog(state, onAction)
}

/**
 * Returns the LazyListScope builder, with rows in a fixed order. The two digital-id rows depend on
 * separate flags, so the state decides whether one, both or neither appears.
 */
private fun lazyContent(
    state: MyDataViewState,
    onAction: (MyDataIntent) -> Unit,
): LazyListScope.() -> Unit = {
    item { AvatarItemContent(state, onAction)(this) }
    if (state.isMaxIdNotVerified) {
        // Some row helpers return a lambda, which is invoked at once with the LazyItemScope
        // receiver.
        item { MaxDigitalIdBannerItem(onAction)(this) }
    }
    if (state.isMaxIdVerified) {
        item { DigitalIdVerifiedCellItem() }
    }
    item { UserNameItem(state, onAction)(this) }
    item { UserGender(state, onAction) }
    item { UserBirthday(state, onAction) }
    item { MyContactsItem() }
    item { UserEmailContent(state, onAction) }
    item { PhoneScreenContent(state, onAction) }
    item { ActiveSessionsContent(state, onAction) }
    item { DeleteAccOrQuestionItem(onAction, 0)(this) }
}

@Composable
fun SessionsLoading() {
    // An empty base Modifier is shared by both placeholder bars.
    val loadingModifier = Modifier

    // One animated colour state drives both bars, so they fade together. Reading .value inside
    // background makes the bars redraw as the colour animates.
    val loadingColor = fadingInfiniteLoadingAnimationState(
        AnimationParams(
            LocalAppColors.current.backgroundSecondary,
            EaseOutEasing,
            0
        )
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(2) {
            // Modifier order matters here: size fixes the box at 180dp, then the horizontal
            // padding insets the background. The drawn bar is therefore 180dp minus twice
            // largeSpacing wide.
            Box(
                modifier = loadingModifier
                    .padding(top = 24.dp)
                    .size(180.dp, LocalAppDimens.current.miniButtonLoaderSize)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .background(loadingColor.value, RoundedCornerShape(12.dp))
            )
        }
    }
}

@Composable
fun SessionsRefresh(
    enabled: Boolean = false,
    onRefresh: () -> Unit
) {
    // The text and the button each get weight 1f, so they split the width left after the padding
    // and the 8dp spacer equally.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(LocalAppColors.current.backgroundSecondary, RoundedCornerShape(12.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Footnote1Medium(
            modifier = Modifier
                .padding(start = 12.dp, top = 18.dp, bottom = 18.dp)
                .weight(1f),
            text = stringResource(id = R.string.lp_profile_loading_fail_active_sessions)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Buttons.SecondaryButton(
            modifier = Modifier
                .padding(top = 16.dp, end = 12.dp, bottom = 16.dp)
                .weight(1f),
            text = stringResource(id = R.string.lp_profile_update),
            enabled = enabled,
            onClick = onRefresh
        )
    }
}

@Composable
fun TitleActiveSession(
    state: MyDataViewState.ActiveSessionsViewState,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the whole 48dp-high row, side insets included, is the tap
    // target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(
                onClick = onClick,
                enabled = state.activeSessions.isNotEmpty()
            )
            .padding(start = 16.dp, end = 16.dp)
            .testTag("ActiveSessionsBlock"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Headline(
            modifier = Modifier.testTag("MyActiveSessionsTitle"),
            text = stringResource(id = R.string.lp_profile_sessions_active)
        )
        // The chevron follows the same non-empty check as the click, so it appears only when
        // tapping does something.
        if (state.activeSessions.isNotEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 7.dp)
                    .testTag("ShowAllMySessions"),
                colorFilter = BlendModeColorFilter(LocalAppColors.current.mainPrimary, BlendMode.SrcIn)
            )
        }
    }
}

@Composable
fun UserBirthdayDialog(state: MyDataViewState, onAction: (MyDataIntent) -> Unit) {
    // Nothing is shown unless the flag is true and a selected birthday is present.
    if (state.birthdayDialogState) {
        state.selectedBirthdayDialogState?.let { selectedBirthday ->
            val dateFormatter = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
            // Formatting in UTC keeps the day the same in every device time zone. For example,
            // Date(0L) formats as "1 January 1970" in an English locale, even on a device behind
            // UTC.
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            // Tapping outside the dialog and pressing the No button send the same hide action, and
            // only the Yes button sends ConfirmBirthday.
            AlertDialog(
                onDismissRequest = HideBirthdayAction(onAction),
                confirmButton = {
                    TextButton(onClick = { onAction(MyDataIntent.ConfirmBirthday) }) { BirthdayYesText() }
                },
                dismissButton = {
                    TextButton(onClick = HideBirthdayAction(onAction)) { BirthdayNoText() }
                },
                title = { Text(text = dateFormatter.format(Date(selectedBirthday))) },
                text = { BirthdayDescriptionText() },
                containerColor = LocalAppColors.current.backgroundPrimary
            )
        }
    }
}
