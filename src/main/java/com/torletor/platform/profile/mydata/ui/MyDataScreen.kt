/*
 * Renders the profile "my data" screen and turns user actions into either local UI flags or
 * effects for the shared model. MyDataScreen reads UI state from the view model and builds one
 * intent handler. Some intents only flip sheet, dialog, birthday or permission flags in
 * platformState. Avatar URIs are emitted to avatarUris, and the remaining intents are sent through
 * toEffects to publicState.effect. MyDataScreenContent shows or hides three modal sheets from
 * those flags, and their drag callbacks send Sheet intents back. That round trip keeps
 * platformState and the visible sheets in step. Lifecycle observers reload on start and clear
 * UserX hidden views on stop.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.platform.profile.mydata.MyDataViewModel
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.intent.toEffects
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.LifecycleOnStopObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme

import java.time.Instant
import java.time.ZoneOffset

import kotlinx.coroutines.flow.update

import pro.userx.UserX

/**
 * Entry composable: wires the view model's state holders to the stateless MyDataScreenContent,
 * which receives only the collected state and the intent handler.
 */
@Suppress("NestedBlockDepth")
@Composable
fun MyDataScreen(
    viewModel: MyDataViewModel,
) {
    // Collected as State, so content that reads state.value recomposes on each new view state; the
    // lifecycle callback reads it lazily at event time instead.
    val state = viewModel.uiState.collectAsState()
    val publicState = viewModel.model
    val platformState = viewModel.platformState
    // Remembered without keys, so this lambda keeps the viewModel, public state and platform state
    // from the first composition. Its identity never changes, which keeps the sheet callbacks
    // below valid.
    val intent: (MyDataIntent) -> Unit = remember {
        { intnt ->
            when (intnt) {
                is MyDataIntent.Sheet -> {
                    platformState.update {
                        // Only AVATAR, SEX and PHONE have their own flag; every other sheet type
                        // opens or closes maxSheet.
                        when (intnt.type) {
                            BOTTOM_SHEET_TYPE.AVATAR -> it.copy(avatarSheet = intnt.isShow)
                            BOTTOM_SHEET_TYPE.SEX -> it.copy(sexSheet = intnt.isShow)
                            BOTTOM_SHEET_TYPE.PHONE -> it.copy(phoneSheet = intnt.isShow)
                            else -> it.copy(maxSheet = intnt.isShow)
                        }
                    }
                }

                MyDataIntent.ShowLogout -> {
                    platformState.update { it.copy(logoutDialog = true) }
                }

                MyDataIntent.HideLogout -> {
                    platformState.update { it.copy(logoutDialog = false) }
                }

                MyDataIntent.ShowDeleteAccount -> {
                    platformState.update {
                        it.copy(deleteUserDialog = true)
                    }
                }

                MyDataIntent.HideDeleteAccount -> {
                    platformState.update { it.copy(deleteUserDialog = false) }
                }

                MyDataIntent.ShowDeleteAvatar -> {
                    platformState.update { it.copy(deleteAvatarDialog = true) }
                }

                MyDataIntent.HideDeleteAvatar -> {
                    platformState.update { it.copy(deleteAvatarDialog = false) }
                }

                is MyDataIntent.ShowBirthday -> {
                    platformState.update {
                        it.copy(
                            birthdayDialog = true,
                            selectedBirthday = intnt.millis,
                        )
                    }
                }

                MyDataIntent.HideBirthday -> {
                    platformState.update { it.copy(birthdayDialog = false) }
                }

                is MyDataIntent.PermissionDenied -> {
                    platformState.update { it.copy(permissionError = intnt.error) }
                }

                is MyDataIntent.ChangeAvatar -> {
                    // tryEmit does not suspend, so the URI is handed over only if the flow can
                    // take it at once; the result is not checked.
                    viewModel.avatarUris.tryEmit(intnt.uri)
                }

                MyDataIntent.ConfirmBirthday -> {
                    // Read before the dialog is closed; selectedBirthday itself is left in place,
                    // so reopening without a new value would keep the old selection.
                    val value = platformState.value.selectedBirthday
                    platformState.update {
                        it.copy(
                            birthdayDialog = false,
                        )
                    }
                    // With no selected date the dialog just closes and no effect is sent.
                    if (value != null) {
                        // The stored value is the picker's epoch millis at UTC midnight, so the
                        // day is read in UTC and sent as yyyy-MM-dd.
                        publicState.effect(
                            MyDataEffect.ChangeBirthday(
                                Instant.ofEpochMilli(value).atOffset(ZoneOffset.UTC).toLocalDate().toString()
                            )
                        )
                    }
                }

                MyDataIntent.OpenSessions -> {
                    with(publicState.publicStateFlow.value) {
                        // Navigation happens only when a current session exists; with none,
                        // OpenSessions does nothing.
                        currentSession?.let {
                            publicState.effect(
                                MyDataEffect.Navigation.Sessions(
                                    currentSession = it,
                                    otherSessions = activeSessions,
                                ),
                            )
                        }
                    }
                }

                MyDataIntent.ChangePhone -> {
                    // Unlike the other actions below, this opens the phone sheet before forwarding
                    // the effects.
                    platformState.update {
                        it.copy(phoneSheet = true)
                    }
                    toEffects(intnt).forEach(publicState::effect)
                }

                is MyDataIntent.ChangeSex -> {
                    // The sheet or dialog that started each action below is closed first, then the
                    // effects from toEffects are forwarded.
                    platformState.update { it.copy(sexSheet = false) }
                    toEffects(intnt).forEach(publicState::effect)
                }

                MyDataIntent.LoyaltyRules -> {
                    platformState.update { it.copy(maxSheet = false) }
                    toEffects(intnt).forEach(publicState::effect)
                }

                MyDataIntent.Logout -> {
                    platformState.update { it.copy(logoutDialog = false) }
                    toEffects(intnt).forEach(publicState::effect)
                }

                MyDataIntent.DeleteAccount -> {
                    platformState.update { it.copy(deleteUserDialog = false) }
                    toEffects(intnt).forEach(publicState::effect)
                }

                MyDataIntent.DeleteAvatar -> {
                    platformState.update {
                        it.copy(
                            avatarSheet = false,
                            deleteAvatarDialog = false,
                        )
                    }
                    toEffects(intnt).forEach(publicState::effect)
                }

                // Both clear a stale permission error before the effects trigger a fresh load.
                MyDataIntent.Show, MyDataIntent.Reload -> {
                    platformState.update {
                        it.copy(
                            permissionError = null,
                        )
                    }
                    toEffects(intnt).forEach(publicState::effect)
                }

                else -> toEffects(intnt).forEach(publicState::effect)
            }
        }
    }
    // On each STARTED event the screen sends Show, but skips it while a load is already running so
    // loads are not stacked; for example, returning from the background mid-load sends nothing.
    LifecycleObserver { lifecycleState ->
        if (!state.value.isLoading && lifecycleState == LifecycleState.STARTED) {
            intent(MyDataIntent.Show)
        }
    }
    // Remembered so the same stop callback is kept across recompositions.
    LifecycleOnStopObserver(
        onStop = remember {
            {
                UserX.setComposeScrollRenderingEnabled(true)
                // Turns scroll rendering back on and removes the hidden-view entries registered
                // under these five keys, so they do not outlive the screen.
                listOf("name", "gender", "email", "birthDay", "phone").forEach {
                    UserX.removeComposeHiddenView(it)
                }
            }
        },
    )
    MyDataScreenContent(
        state = state.value,
        intent = intent,
    )
}

@Suppress("LongMethod")
@Composable
fun MyDataScreenContent(
    state: MyDataViewState,
    intent: (MyDataIntent) -> Unit,
) {
    // Drag or back-press target check: Expanded reports the sheet as shown and Hidden as closed,
    // while returning false for HalfExpanded stops it settling half open. remember without keys is
    // enough because the intent handler passed in keeps one identity.
    val avatarConfirm: (ModalBottomSheetValue) -> Boolean = remember {
        {
            val isExpanded = it == ModalBottomSheetValue.Expanded
            intent(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.AVATAR, isExpanded))
            it != ModalBottomSheetValue.HalfExpanded
        }
    }
    val sexConfirm: (ModalBottomSheetValue) -> Boolean = remember {
        {
            val isExpanded = it == ModalBottomSheetValue.Expanded
            intent(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.SEX, isExpanded))
            it != ModalBottomSheetValue.HalfExpanded
        }
    }

    val phoneConfirm: (ModalBottomSheetValue) -> Boolean = remember {
        {
            val isExpanded = it == ModalBottomSheetValue.Expanded
            intent(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.PHONE, isExpanded))
            it != ModalBottomSheetValue.HalfExpanded
        }
    }
    // All three sheets start hidden; their visible state is then driven only by the
    // LaunchedEffects below.
    val avatarState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = avatarConfirm,
    )
    val sexState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = sexConfirm,
    )
    val phoneState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = phoneConfirm,
    )

    // Restarts whenever the flag flips, cancelling a running show or hide animation. For example,
    // a drag to Hidden sends Sheet(SEX, false), the flag becomes false and hide() runs on a sheet
    // that is already closing.
    LaunchedEffect(state.sexDialog) {
        if (state.sexDialog) sexState.show() else sexState.hide()
    }

    LaunchedEffect(state.avatarDialog) {
        if (state.avatarDialog) avatarState.show() else avatarState.hide()
    }

    LaunchedEffect(state.phoneDialog) {
        if (state.phoneDialog) phoneState.show() else phoneState.hide()
    }

    // Error mode is defined as a non-empty error title. Both the app bar and the body branch read
    // this one value.
    val errorState = rememberUpdatedState(state.error.title.isNotEmpty())
    UIKitTheme(darkTheme = false) {
        DefaultApplicationBackground {
            // The logout dialog is composed on top of the rest; a true result sends Logout and any
            // other result only hides it.
            if (state.logoutDialog) {
                LogoutDialog(
                    onResult = remember(intent) {
                        {
                            if (it) {
                                intent(MyDataIntent.Logout)
                            } else {
                                intent(MyDataIntent.HideLogout)
                            }
                        }
                    },
                )
            }
            Column(
                modifier = Modifier.fillMaxHeight(fraction = 1f).fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    AppBar(onAction = intent, isError = errorState.value)
                }
                when {
                    // Order decides priority: any loading flag wins over an error, and an error
                    // wins over content. For example, isLoading and a non-empty error title
                    // together still show Loading.
                    state.isLoading -> {
                        Loading()
                    }

                    state.isLoadingDeleteAvatar -> {
                        Loading()
                    }

                    state.isLoadingDeleteUserOrSession -> {
                        LoadingDeleteUserOrSession()
                    }

                    errorState.value -> {
                        Error(
                            state = state,
                            onIntent = intent,
                        )
                    }

                    else -> {
                        Content(
                            state = state,
                            onAction = intent,
                        )
                    }
                }
            }
            // These sheets are always in composition; whether they are visible comes from their
            // sheet states or, for the Max sheet, the isShow flag.
            SetUserSex(sexState, state.user, intent)
            OpenEditAvatar(avatarState, intent, state)
            PhoneChangeBottomSheet(phoneState, intent)
            // The confirm action stays disabled while the adult age check is loading.
            MaxDigitalIdBottomSheet(
                isShow = state.maxDialog,
                showPhoneNumber = state.phoneNumber,
                isConfirmEnabled = !state.isLoadingAdultAgeValidation,
                isLoyaltyEnabled = state.shouldShowLoyaltyProgramTitle,
                intentHandler = intent,
            )
        }
    }
}

/**
 * In error mode only a title-less bar with back is shown, so logout is not offered; both variants
 * send Back.
 */
@Composable
fun AppBar(
    onAction: (MyDataIntent) -> Unit,
    isError: Boolean,
) {
    if (isError) {
        AppBarEmpty(
            onBack = remember(onAction) { { onAction(MyDataIntent.Back) } },
        )
    } else AppBarStandard(onAction)
}

@Suppress("LongMethod")
@Composable
fun AppBarStandard(onAction: (MyDataIntent) -> Unit) {
    // Back sends Back, and the exit icon sends ShowLogout, which sets logoutDialog in
    // platformState so the dialog appears on the next view state.
    LentaAppBar(
        title = stringResource(R.string.lp_profile_my_data),
        navigationAction = NavigationAction.Back(
            onBackClick = remember(onAction) { { onAction(MyDataIntent.Back) } },
        ),
        actions = {
            Box(
                Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 19.dp,
                        bottom = 0.dp,
                    )
                    .clickable { onAction(MyDataIntent.ShowLogout) },
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painterResource(R.drawable.ic_profile_exit),
                    stringResource(R.string.lp_profile_logout),
                    modifier = Modifier.testTag("LogoutButton"),
                    tint = LocalAppColors.current.mainPrimary,
                )
            }
        },
    )
}

@Composable
fun AppBarEmpty(
    onBack: () -> Unit,
) {
    // Empty title with only a back action; the caller supplies the remembered callback.
    LentaAppBar(
        title = "",
        navigationAction = NavigationAction.Back(
            onBackClick = onBack,
        ),
    )
}
