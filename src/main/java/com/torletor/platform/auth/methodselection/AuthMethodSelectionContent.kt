/*
 * Renders the sign-in method selection screen from an AuthMethodSelectionViewState and reports
 * each user action as an AuthMethodSelectionIntent through onIntent, keeping no state of its own
 * beyond the scroll position. A top bar sits above a weighted area. In that area a scrollable
 * column holds the title, the optional Yandex and VK buttons, an "or" divider and the phone
 * button, with the advertising and consent rows pinned below it. All three sign-in buttons share
 * one enable rule: consent must be selected and no load may be in progress. While loading, a
 * spinner is drawn centered over the content in the same Box.
 */
package com.torletor.platform.auth.methodselection

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.platform.auth.methodselection.intent.AuthMethodSelectionIntent
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
@Suppress("LongMethod", "CognitiveComplexMethod")
internal fun AuthMethodSelectionContent(
    state: AuthMethodSelectionViewState,
    onIntent: (AuthMethodSelectionIntent) -> Unit,
) {
    // The system back handler is registered only when a back-pressed dispatcher owner is present
    // in the composition. The app bar's back arrow sends the same Back intent in either case.
    val isHeadLess = LocalOnBackPressedDispatcherOwner.current != null
    if (isHeadLess) {
        LifecycleFixedBackHandler(
            onBack = { onIntent(AuthMethodSelectionIntent.Back) }
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LentaAppBar(
            navigationAction = NavigationAction.Back(
                onBackClick = { onIntent(AuthMethodSelectionIntent.Back) }
            ),
            title = stringResource(R.string.lp_auth_sign_in)
        )

        // weight(1f) gives this Box all the height left under the app bar, so the inner Column and
        // the overlaid spinner share that area.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) lets this column take only the space left after AdvRow and ConsentRow
                // are measured. Those rows therefore stay fixed at the bottom, and the buttons
                // scroll when the screen is too short.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(40.dp))

                    Texts.H3Bold(
                        text = stringResource(R.string.lp_auth_method_selection_title),
                        modifier = Modifier.testTag("AuthMethodTitle"),
                        color = LocalAppColors.current.textPrimary
                    )

                    Spacer(modifier = Modifier.height(120.dp))

                    // The state fields are read into locals once, so both provider buttons, the
                    // spacer between them and the phone button all use the same values within one
                    // composition.
                    val showYandex = state.showYandex
                    val showVk = state.showVk
                    val consentSelected = state.consentSelected
                    val isLoading = state.isLoading

                    if (showYandex) {
                        // enabled is true only when consentSelected is true and isLoading is
                        // false. For example, consent given while a load runs still leaves the
                        // button disabled until isLoading turns false.
                        SocialProviderButton(
                            modifier = Modifier.testTag("YandexIdButton"),
                            text = stringResource(R.string.lp_auth_yandex_id),
                            background = Color.Black,
                            backgroundDisabled = YandexIdButtonDisabledColor,
                            contentDisabled = YandexIdButtonDisabledContentColor,
                            iconRes = R.drawable.lp_auth_ic_yandex_id_24,
                            enabled = consentSelected && !isLoading,
                            onClick = {
                                onIntent(
                                    AuthMethodSelectionIntent.SocialClicked(
                                        provider = SocialAuthProvider.YANDEX
                                    )
                                )
                            }
                        )
                    }

                    // The 8 dp gap is added only when both providers are shown. With a single
                    // provider, that button sits directly above the 20 dp spacer before the
                    // divider.
                    if (showYandex && showVk) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    if (showVk) {
                        SocialProviderButton(
                            modifier = Modifier.testTag("VkIdButton"),
                            text = stringResource(R.string.lp_auth_vk_id),
                            background = VkIdButtonColor,
                            backgroundDisabled = VkIdButtonDisabledColor,
                            contentDisabled = LocalAppColors.current.backgroundPrimary,
                            iconRes = R.drawable.lp_auth_ic_vk_id_24,
                            enabled = consentSelected && !isLoading,
                            onClick = {
                                onIntent(
                                    AuthMethodSelectionIntent.SocialClicked(
                                        provider = SocialAuthProvider.VK
                                    )
                                )
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    OrDivider()
                    Spacer(modifier = Modifier.height(20.dp))

                    // Unlike the social buttons, whose intents carry only the provider, the phone
                    // intent also passes state.advertisingMailingSelected from the state captured
                    // in this composition.
                    PhoneNumberButton(
                        enabled = consentSelected && !isLoading,
                        onClick = {
                            onIntent(AuthMethodSelectionIntent.EnterPhone(state.advertisingMailingSelected))
                        }
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                }

                // The advertising row is composed only when permissionAdvCommunications is set.
                // ConsentRow is always shown, since its selection gates every sign-in button.
                if (state.permissionAdvCommunications) {
                    AdvRow(state, onIntent)
                }

                ConsentRow(state, onIntent)

                Spacer(modifier = Modifier.height(8.dp))
            }

            // The spinner is declared after the Column inside the Box, so it draws on top of the
            // content, centered in the area below the app bar. The buttons beneath it are already
            // disabled through isLoading.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag("AuthMethodLoader")
                )
            }
        }
    }
}
