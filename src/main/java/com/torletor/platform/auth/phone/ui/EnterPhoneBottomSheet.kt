/*
 * Chooses one of two contents for a modal bottom sheet and hands it to BottomSheetUiKit, which
 * shows it in the caller's ModalBottomSheetState. When isSupport is true, the title and content
 * come from supportState, and user actions go out through onCommand and onOpenChat. Otherwise a
 * fixed contact-support prompt is shown, with an image, a heading, a subtitle and a button that
 * calls onContactSupport.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * The suppressions cover the single long body and the literal 40.dp and 10.dp paddings in the
 * prompt branch.
 */
@Suppress("LongMethod", "MagicNumber")
@Composable
fun EnterPhoneBottomSheet(
    state: ModalBottomSheetState,
    isSupport: Boolean,
    supportState: SupportViewState,
    onHide: suspend () -> Unit,
    onCommand: (SupportCommand) -> Unit,
    onOpenChat: () -> Unit,
    onContactSupport: () -> Unit,
) {
    // The data is rebuilt on each recomposition, so changing isSupport swaps the sheet's contents
    // while the same sheet state is kept.
    val data = if (isSupport) {
        // The title resource id comes from supportState, and each command from the support list is
        // forwarded unchanged to onCommand.
        BottomSheetData(
            title = stringResource(id = supportState.title),
            content = { SupportMethodsBottomSheetContent(supportState, { onCommand(it) }, onOpenChat) },
        )
    } else {
        // The title is empty here, and spacing comes from LocalAppDimens; the align call on the
        // image relies on the content lambda running in a column scope.
        BottomSheetData(
            title = "",
            content = {
                val dimens = LocalAppDimens.current
                Image(
                    painter = painterResource(id = PlatformPaletteContainer.get().drawables.notificationRemoteNumberPlaceholder),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = dimens.largeSpacing)
                        .padding(horizontal = dimens.largeSpacing)
                        .align(Alignment.CenterHorizontally),
                )

                Texts.H3Bold(
                    text = stringResource(id = R.string.lp_auth_support_title),
                    modifier = Modifier.padding(
                        start = dimens.largeSpacing,
                        end = 40.dp,
                        top = dimens.mediumSpacing,
                    ),
                )
                Texts.BodyMedium(
                    text = stringResource(id = R.string.lp_auth_support_sub_title),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp)
                        .padding(horizontal = dimens.largeSpacing),
                )

                Buttons.PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = dimens.largeSpacing)
                        .padding(top = dimens.largeSpacing, bottom = dimens.mediumSpacing),
                    text = stringResource(id = R.string.lp_auth_contact_support),
                    onClick = onContactSupport,
                )
            },
        )
    }

    // Because onHide is a suspend function, closing the sheet runs it from a coroutine inside
    // BottomSheetUiKit.
    BottomSheetUiKit(data = data, onCloseClick = onHide, sheetState = state) {}
}
