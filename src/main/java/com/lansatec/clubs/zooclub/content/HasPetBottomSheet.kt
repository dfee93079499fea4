/*
 * Shows a modal bottom sheet that asks whether the user has a pet. It is driven by the caller's
 * isShow flag and reports back only through ZooClubEffect callbacks. HasPetBottomSheet owns the
 * sheet state and passes it to BottomSheetLaunchedEffects, which moves the sheet to match isShow
 * and reports whenever the sheet settles hidden. BottomSheetContent shows a subtitle and two
 * buttons that submit true or false. The show effect reruns only when isShow changes, so the
 * caller must reset the flag after receiving the Hide effect before the sheet can open again.
 */
package com.lansatec.clubs.zooclub.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HasPetBottomSheet(
    isShow: Boolean,
    enabled: Boolean,
    onEffect: (ZooClubEffect) -> Unit,
) {

    val coroutineScope = rememberCoroutineScope()
    // Rejecting HalfExpanded means a drag or show call can only settle the sheet fully expanded or
    // hidden.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        },
    )
    // hide() is a suspend call, so it runs in a coroutine. It only animates the sheet; the
    // Hidden-state effect below then sends the resulting callbacks.
    val hideBottomSheet: () -> Unit = {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    BottomSheetLaunchedEffects(bottomSheetState, isShow, onEffect)

    BottomSheetUiKit(
        data = BottomSheetData(
            title = stringResource(R.string.zoo_club_has_pet_dialog_title),
            content = { BottomSheetContent(enabled, onEffect) },
        ),
        onCloseClick = { hideBottomSheet() },
        sheetState = bottomSheetState,
        content = {},
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    isShow: Boolean,
    effect: (ZooClubEffect) -> Unit,
) {
    // The tab bar is hidden before show() starts, so it is gone while the sheet animates in.
    // Setting isShow to false hides the sheet, which in turn triggers the Hidden branch below.
    LaunchedEffect(isShow) {
        when {
            isShow -> {
                effect(ZooClubEffect.ActionBarNavigation.HideTabBar)
                bottomSheetState.show()
            }

            else -> {
                bottomSheetState.hide()
            }
        }
    }

    // This fires on every settled state, including the initial Hidden at first composition. So
    // ShowTabBar and Hide are also sent once when the sheet first appears on screen hidden, and
    // again after any close by swipe, the close button or isShow.
    LaunchedEffect(bottomSheetState.currentValue) {
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                effect(ZooClubEffect.ActionBarNavigation.ShowTabBar)
                effect(ZooClubEffect.HasPetBottomSheet.Hide)
            }

            else -> {}
        }
    }
}

@Composable
fun BottomSheetContent(
    enabled: Boolean,
    onEffect: (ZooClubEffect) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Texts.BodyMedium(
            stringResource(R.string.zoo_club_has_pet_dialog_subtitle),
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
        )
        // Yes submits true and No submits false. Both buttons follow the same enabled flag, so the
        // user cannot submit twice while it is false.
        OkButton(
            onClick = { onEffect(ZooClubEffect.JoiningProcess.PetInfoSubmission.Submit(true)) },
            enabled = enabled,
        )
        NoButton(
            onClick = { onEffect(ZooClubEffect.JoiningProcess.PetInfoSubmission.Submit(false)) },
            enabled = enabled,
        )
    }
}

@Composable
fun OkButton(enabled: Boolean, onClick: () -> Unit) = with(LocalAppDimens.current) {
    // Only this button has large top padding, which separates the subtitle from the buttons.
    Buttons.PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = largeSpacing)
            .padding(top = largeSpacing, bottom = mediumSpacing),
        text = stringResource(R.string.zoo_club_has_pet_dialog_yes_button),
        isActive = enabled,
        onClick = onClick,
    )
}

@Composable
fun NoButton(enabled: Boolean, onClick: () -> Unit) = with(LocalAppDimens.current) {
    Buttons.SecondaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = largeSpacing)
            .padding(bottom = mediumSpacing),
        text = stringResource(R.string.zoo_club_has_pet_dialog_no_button),
        enabled = enabled,
        onClick = onClick,
    )
}
