/*
 * Builds the profile row showing the user's avatar and name, plus a fixed variant that takes no
 * user state. Both functions fill start, center and end body slots and pass them to
 * CellButtons.CellButton with no divider and an optional background color. In either row, tapping
 * the trailing chevron sends AuthorizedIntent.MyData through the supplied callback.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.UserViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
fun UserDataCell(
    function: Function1<AuthorizedIntent, Unit>,
    state: UserViewState,
    color: Color? = null
) {
    val avatar = state.avatar
    val name = state.name
    val modifier = Modifier.testTag("AuthorizedUserDataBlock")
    // A null avatar falls back to the bundled placeholder drawable. Any other value becomes the
    // model for asynchronous loading.
    val painter = if (avatar == null) {
        painterResource(
            id = R.drawable.lp_core_uikit_ic_avatar_32
        )
    } else {
        rememberAsyncImagePainter(
            model = avatar
        )
    }
    val imageAvatarProfile = BodyStart.ImageAvatarProfile(
        painter = painter
    )
    // A name line appears only when the name is non-null and not blank. For example, name "Anna"
    // and surname "Lee" give the title "Anna Lee" with the my-data string as subtitle. Otherwise
    // that string is the only title.
    val titleWithSubtitle = if (name != null && !name.isBlank()) {
        BodyCenter.TitleWithSubtitle(
            title = "$name ${state.surname}",
            subtitle = stringResource(
                id = R.string.lp_profile_my_data
            )
        )
    } else {
        BodyCenter.Title(
            title = stringResource(
                id = R.string.lp_profile_my_data
            )
        )
    }
    val painter1 = painterResource(
        id = R.drawable.lp_core_uikit_ic_chevron_right_24
    )
    val icon = BodyEnd.Icon(
        painter = painter1,
        onClick = {
            function.invoke(
                AuthorizedIntent.MyData
            )
        },
        tint = {
            LocalAppColors.current.mainPrimary
        }
    )
    // Only this variant attaches the test tag, so UI tests that locate AuthorizedUserDataBlock
    // find this row but not the fixed variant.
    CellButtons.CellButton(
        modifier = modifier,
        parameters = CellButtonBodyParameters(
            bodyEnd = icon,
            bodyCenter = titleWithSubtitle,
            bodyStart = imageAvatarProfile,
            drawDivider = false,
            backgroundColor = color
        )
    )
}

@Composable
fun UserDataCellFailed(
    function: Function1<AuthorizedIntent, Unit>,
    color: Color? = null
) {
    // Always uses the placeholder avatar through a plain BodyStart.Image rather than
    // ImageAvatarProfile, and the title never includes a name.
    val image = BodyStart.Image(
        painter = painterResource(
            id = R.drawable.lp_core_uikit_ic_avatar_32
        )
    )
    val title = BodyCenter.Title(
        title = stringResource(
            id = R.string.lp_profile_my_data
        )
    )
    val painter = painterResource(
        id = R.drawable.lp_core_uikit_ic_chevron_right_24
    )
    val icon = BodyEnd.Icon(
        painter = painter,
        onClick = {
            function.invoke(
                AuthorizedIntent.MyData
            )
        },
        tint = {
            LocalAppColors.current.mainPrimary
        }
    )
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyEnd = icon,
            bodyCenter = title,
            bodyStart = image,
            drawDivider = false,
            backgroundColor = color
        )
    )
}
