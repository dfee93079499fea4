/*
 * Shows the club members section as a column with a bold heading above a full-width banner image.
 * The column is inset by largeSpacing on the sides and bottom but not at the top. ForClubMembers
 * is the public entry point, and it places the private Title and Banner in that order.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun ForClubMembers() {
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = 0.dp,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            )
    ) {

        Title()
        Banner()
    }

}

@Composable
private fun Banner() {
    Image(
        painter = painterResource(id = R.drawable.discovery_club_for_members_banner),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(1f),
        contentScale = ContentScale.Crop
    )
}
@Composable
private fun Title(){
    Texts.H3Bold(
        text = stringResource(R.string.discovery_club_for_club_members_title),
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.mediumSpacing)
    )
}
