/*
 * Shows the legal information screen from an AboutServiceViewState and turns user actions into
 * AboutServiceIntent values passed to sendIntent: Back from the app bar, RetryLegalInfo from the
 * error screen and OpenArticle from a tapped article. A full-size column splits the screen into
 * two parts. The top part holds the app bar and one body chosen from the state: the error screen,
 * a progress indicator or the article list. The bottom part is the installed-version caption. The
 * screen holds no state of its own.
 */
package com.torletor.platform.profile.legalinfo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.aboutservice.intent.AboutServiceIntent
import com.torletor.platform.profile.aboutservice.viewstate.AboutServiceViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts

@Composable
internal fun LegalInfoContent(
    state: AboutServiceViewState,
    sendIntent: (AboutServiceIntent) -> Unit,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // SpaceBetween on a full-size column keeps the header and body at the top and pushes
            // the version caption to the bottom edge, whatever the body's height.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // remember keyed on sendIntent reuses the same lambda across recompositions
                    // until sendIntent changes, so children get a stable callback; the retry and
                    // article handlers follow the same pattern.
                    LentaAppBar(
                        title = stringResource(id = R.string.lp_profile_legal_info),
                        navigationAction = NavigationAction.Back(
                            onBackClick = remember(sendIntent) { { sendIntent(AboutServiceIntent.Back) } }
                        )
                    )

                    // Branch order sets precedence: a visible full-screen error wins even while
                    // state.isLoading is true, and the articles show only when neither applies.
                    when {
                        state.fullScreenErrorViewState.isVisible -> {
                            // The button's loading flag comes from
                            // fullScreenErrorViewState.isLoading, not state.isLoading, so retry
                            // progress shows inside the error screen.
                            ErrorScreen(
                                modifier = Modifier.background(Color.White, RectangleShape),
                                title = state.fullScreenErrorViewState.title,
                                subtitle = state.fullScreenErrorViewState.subTitle,
                                buttonText = stringResource(id = R.string.lp_profile_update),
                                isLoading = state.fullScreenErrorViewState.isLoading,
                                onAction = remember(sendIntent) { { sendIntent(AboutServiceIntent.RetryLegalInfo) } },
                            )
                        }

                        state.isLoading -> {
                            LegalInfoProgressIndicator()
                        }

                        else -> {
                            // Each tapped item's link string goes into OpenArticle as body, next
                            // to its title.
                            LegalInfoArticles(
                                list = state.userLegalInfo,
                                onItemClick = remember(sendIntent) {
                                    { title: String, link: String ->
                                        sendIntent(AboutServiceIntent.OpenArticle(title = title, body = link))
                                    }
                                }
                            )
                        }
                    }
                }
                // The caption fills lp_profile_installed_version with two format arguments: the
                // version name first, then the fixed build number.
                Texts.CaptionMedium(
                    modifier = Modifier
                        .padding(start = 18.dp, end = 18.dp, bottom = 26.dp)
                        .fillMaxWidth(),
                    text = stringResource(
                        R.string.lp_profile_installed_version,
                        state.appVersionName,
                        // build number shown next to the version name
                        13381
                    ),
                    color = LocalAppColors.current.backgroundTertiary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
