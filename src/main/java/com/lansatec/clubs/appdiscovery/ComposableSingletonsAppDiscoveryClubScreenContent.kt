/*
 * Holds fixed composable lambdas for the discovery club screen as fields of a single object. Two
 * of them are item content for a lazy list: one shows the club-members section and the other shows
 * the footnote. A third stacks the app bar, banner, anchor buttons, description and club-members
 * section in one column.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.clubs.appdiscovery.content.AnchorButtons
import com.lansatec.clubs.appdiscovery.content.DescriptionText
import com.lansatec.clubs.appdiscovery.content.ForClubMembers
import com.lansatec.clubs.appdiscovery.content.MainBanner
import com.lansatec.clubs.appdiscovery.content.MainFootnote
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R

object `ComposableSingletons$AppDiscoveryClubScreenContentKt` {
    @JvmField
    val `lambda$630505665`: @Composable LazyItemScope.() -> Unit = {
        ForClubMembers()
    }

    @JvmField
    val `lambda$-2065046015`: @Composable LazyItemScope.() -> Unit = {
        MainFootnote()
    }

    /**
     * The children stack top to bottom in the order they are written, aligned to the start edge.
     */
    private val lambda1259191511: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title comes from a string resource, and the back action is an empty lambda, so
            // pressing back here does nothing.
            LentaAppBar(
                title = stringResource(id = R.string.discovery_club_title),
                navigationAction = NavigationAction.Back({})
            )
            MainBanner(true)
            // Both anchor button callbacks are empty, as is the trailing lambda given to
            // DescriptionText below.
            AnchorButtons(
                { },
                { }
            )
            DescriptionText {}
            ForClubMembers()
        }
    }
}
