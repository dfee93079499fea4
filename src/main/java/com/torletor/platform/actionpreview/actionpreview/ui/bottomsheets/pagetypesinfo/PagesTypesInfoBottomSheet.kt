/*
 * Renders the page types info bottom sheet by choosing one of four content variants from
 * PagesTypesInfoViewState. A primary button below the content turns the same variant into
 * ActionPreviewEffect values sent to effectHandler. The column scrolls vertically, so tall content
 * and the button stay reachable. The button's spinner comes from
 * BottomSheetViewState.isLoadingData rather than from the content state, so the content and the
 * button can show loading independently.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.pagetypesinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.actionpreview.actionpreview.BottomSheetViewState
import com.torletor.platform.actionpreview.actionpreview.PagesTypesInfoViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.FailureContent
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
fun PagesTypesInfoBottomSheet(
    pagesTypesInfoViewState: PagesTypesInfoViewState,
    effectHandler: (ActionPreviewEffect) -> Unit,
    bottomSheetViewState: BottomSheetViewState
) {
    val state = rememberScrollState()
    Column(
        modifier = Modifier
            .verticalScroll(state),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // ActivityFalse and NetworkError render identically through FailureContent, so the user
        // sees the same layout for both; only the button's action below tells them apart.
        when (pagesTypesInfoViewState) {
            is PagesTypesInfoViewState.Loading -> {
                Loading()
            }

            is PagesTypesInfoViewState.ActivityFalse -> {
                FailureContent(
                    headline = pagesTypesInfoViewState.errorTitle,
                    description = pagesTypesInfoViewState.errorSubtitle,
                )
            }

            is PagesTypesInfoViewState.NetworkError -> {
                FailureContent(
                    headline = pagesTypesInfoViewState.errorTitle,
                    description = pagesTypesInfoViewState.errorSubtitle,
                )
            }

            is PagesTypesInfoViewState.Success -> {
                Success(
                    state = pagesTypesInfoViewState
                        .cmsConstructorWidgetsViewState,
                    title = pagesTypesInfoViewState.promoText.infoText,
                    description = pagesTypesInfoViewState.promoText.nonClickAreaText,
                    errorResId = pagesTypesInfoViewState.infoIcon,
                    imageData = pagesTypesInfoViewState.infoIconUrl,
                    imageDescription = pagesTypesInfoViewState
                        .infoIconContentDescription.orEmpty(),
                    onEffect = effectHandler,
                )
            }
        }
        // The button is drawn for every state, including Loading, and its text comes from
        // buttonText on whichever state is current.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing
                )
                .testTag("PagesTypesInfoButton"),
            text = pagesTypesInfoViewState.buttonText,
            isLoading = bottomSheetViewState.isLoadingData,
            onClick = remember(pagesTypesInfoViewState, effectHandler) {
                {
                    when (pagesTypesInfoViewState) {
                        is PagesTypesInfoViewState.Loading -> effectHandler(
                            ActionPreviewEffect.Nothing
                        )

                        is PagesTypesInfoViewState.ActivityFalse -> {
                            // ActivityFalse navigates to action notifications while NetworkError
                            // dispatches RefreshPagesTypesInfo, even though both show the same
                            // failure content.
                            effectHandler(
                                ActionPreviewEffect.Navigation.ToActionNotifications
                            )
                        }

                        is PagesTypesInfoViewState.NetworkError -> {
                            effectHandler(
                                ActionPreviewEffect.RefreshPagesTypesInfo
                            )
                        }

                        is PagesTypesInfoViewState.Success -> {
                            // Each entry in buttonEffects is sent in list order, one handler call
                            // per entry. An empty list makes the click do nothing, and a duplicate
                            // entry is dispatched twice.
                            pagesTypesInfoViewState.buttonEffects.forEach(effectHandler)
                        }
                    }
                }
            }
        )

        // This spacer keeps mediumSpacing below the button inside the scrolled area.
        Spacer(
            modifier = Modifier
                .height(LocalAppDimens.current.mediumSpacing)
        )
    }
}
