/*
 * Renders a bottom sheet that either turns on paper coupons (isReceive true) or confirms turning
 * them off (isReceive false). The outer composable gets the shared view model, passes it the
 * finish and close callbacks, and connects lifecycle, back-press and close-icon events to intents.
 * The inner composable draws the image, texts and button for the chosen mode. It also routes every
 * user action back as PaperCouponIntent values through onIntent. Collected uiState only drives the
 * button's loading flag.
 */
package com.torletor.platform.profile.settings.papercoupon.ui

import android.app.Application
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.settings.papercoupon.PaperCouponScreenResult
import com.torletor.platform.profile.settings.papercoupon.PaperCouponViewModel
import com.torletor.platform.profile.settings.papercoupon.PaperCouponViewModelFactory
import com.torletor.platform.profile.settings.papercoupon.intent.PaperCouponIntent
import com.torletor.platform.profile.settings.papercoupon.viewstate.PaperCouponViewState
import com.torletor.platform.view.state.android.LifecycleOnResumeObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Texts
import com.torletor.uikit.resources.fonts
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun PaperCouponScreenContent(
    isReceive: Boolean,
    onFinished: (PaperCouponScreenResult) -> Unit,
    onClose: () -> Unit
) {
    // Used only to reach the Application, so the component lookup below works from any composable
    // context.
    val context = LocalContext.current
    // Remembered so the factory is built once for this composition; viewModel() uses it only when
    // no PaperCouponViewModel is already stored for this owner.
    val factory = remember {
        PaperCouponViewModelFactory(
            (context.applicationContext as Application).getComponent(ProfileApi::class.java)
                .paperCouponComponentFactory
        )
    }
    val viewModel: PaperCouponViewModel = viewModel(factory = factory)
    // Reassigned on every recomposition, so the view model always calls the newest callbacks the
    // caller passed.
    viewModel.onFinished = onFinished
    viewModel.onClose = onClose
    // Keyed on isReceive and viewModel, so a new lambda is made only when the mode or the view
    // model changes. It sends PopupShown in receive mode and DisableShown otherwise.
    val onResume = remember(isReceive, viewModel) {
        {
            if (isReceive) {
                viewModel.accept(PaperCouponIntent.PopupShown)
            } else {
                viewModel.accept(PaperCouponIntent.DisableShown)
            }
        }
    }

    // Given the remembered lambda, so the observer sees a new callback only when the mode or view
    // model changes.
    LifecycleOnResumeObserver(onResume)
    // Takes over system back so it sends Close like the close icon does, instead of the default
    // back action.
    BackHandler { viewModel.accept(PaperCouponIntent.Close) }
    // Reading state here makes this screen recompose each time uiState emits a new state.
    val state by viewModel.uiState.collectAsState()

    Surface(color = LocalAppColors.current.backgroundPrimary) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // Decorative drag handle tinted with the disabled colour; contentDescription is null
            // so accessibility services skip it.
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    color = LocalAppColors.current.mainDisable,
                )
            )
            Spacer(modifier = Modifier.height(22.dp))
            // Empty title, so the row only supplies the close action, which sends the same Close
            // intent as back.
            TitleRow(
                "",
                verticalAlignment = Alignment.CenterVertically,
                onClose = { viewModel.accept(PaperCouponIntent.Close) }
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            PaperCouponModalContent(
                onIntent = viewModel::accept,
                isReceive = isReceive,
                state = state
            )
        }
    }
}

/**
 * Pure UI: it holds no state of its own and reports every action through onIntent. The caller
 * passes viewModel::accept there.
 */
@Composable
internal fun PaperCouponModalContent(
    onIntent: (PaperCouponIntent) -> Unit,
    isReceive: Boolean,
    state: PaperCouponViewState
) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .padding(bottom = Theme.dimens.largeSpacing)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the decline image is forced to 180dp; the receive logo keeps its own size.
        Image(
            modifier = Modifier.align(Alignment.Center)
                .let { if (!isReceive) it.size(180.dp) else it },
            painter = if (isReceive) painterResource(id = R.drawable.ic_logo_greenlab) else painterResource(
                id = R.drawable.ic_sorry
            ),
            contentDescription = null
        )
    }
    Spacer(modifier = Modifier.height(Theme.dimens.headerDescriptionWidth))
    Texts.Headline(
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
        text = if (isReceive) {
            stringResource(R.string.lp_profile_receive_coupon_title)
        } else {
            stringResource(R.string.lp_profile_dont_receive_coupon_title)
        }
    )
    Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
    Texts.BodyMedium(
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
        text = if (isReceive) {
            stringResource(R.string.lp_profile_receive_coupon_subtitle)
        } else {
            stringResource(R.string.lp_profile_dont_receive_coupon_subtitle)
        }
    )
    // The consent text with its tappable link appears only in receive mode; decline mode goes
    // straight to the button.
    if (isReceive) {
        val localContext = LocalContext.current
        val textSecondary = Theme.colors.textSecondary
        val mainPrimary = Theme.colors.mainPrimary
        // The base span, the paragraph and the link annotation stay open until the end of the text
        val annotatedString = buildAnnotatedString {
            // Base style pushed first, so the text and the link below inherit colour, 16sp size
            // and font unless they override them.
            pushStyle(
                SpanStyle(
                    color = textSecondary,
                    fontSize = 16.sp,
                    fontFamily = fonts.Footnote1SemiBold.toFontFamily(),
                    letterSpacing = 0.sp
                )
            )
            pushStyle(ParagraphStyle(lineHeight = 18.sp))
            append(localContext.getString(R.string.lp_profile_receive_coupon_acceptation_1))
            // The annotation begins before the space, so it spans " " plus the link text. A tap on
            // the space therefore counts as a link tap too.
            pushStringAnnotation(
                tag = "CONFIRM_URL_TAG",
                annotation = "faqLinks?.consentDataProcessing.orEmpty()"
            )
            append(" ")
            // withStyle pushes and pops its own span, so only the link text gets mainPrimary.
            withStyle(
                style = SpanStyle(
                    color = mainPrimary
                )
            ) {
                append(localContext.getString(R.string.lp_profile_receive_coupon_acceptation_2))
            }
            // Pops the most recently pushed item, the string annotation, ending it after the link
            // text. The base span and paragraph style stay in force to the end.
            pop()
        }

        Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))

        // The offset is the tapped character's index. A query with start equal to end returns only
        // annotations covering that index, so taps on the plain consent text do nothing.
        ClickableText(
            modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
            text = annotatedString,
            onClick = { offset ->
                annotatedString.getStringAnnotations(
                    start = offset, end = offset,
                    tag = "CONFIRM_URL_TAG"
                )
                    .firstOrNull()?.let {
                        // Order: the sheet is closed first, then TermsPressed is sent, then a Web
                        // intent carrying the terms title string.
                        onIntent(PaperCouponIntent.Close)
                        onIntent(PaperCouponIntent.TermsPressed)
                        onIntent(
                            PaperCouponIntent.Web(
                                context.getString(
                                    R.string.lp_profile_receive_coupon_terms_title
                                )
                            )
                        )
                    }
            }
        )
    }
    // isLoading follows state.isLoading, the only part of the view state this screen reads.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = Theme.dimens.largeSpacing)
            .padding(
                top = Theme.dimens.smallHeaderHeight,
                bottom = Theme.dimens.mediumSpacing
            ),
        text = if (isReceive) {
            stringResource(R.string.lp_profile_receive_receipt_confirm_button)
        } else {
            stringResource(R.string.lp_profile_receive_receipt_decline_button)
        },
        isLoading = state.isLoading,
        onClick = {
            if (isReceive) onIntent(PaperCouponIntent.ConfirmPressed)
            else onIntent(PaperCouponIntent.DisablePressed)
            onIntent(PaperCouponIntent.Change(isReceive))
        }
    )
}
