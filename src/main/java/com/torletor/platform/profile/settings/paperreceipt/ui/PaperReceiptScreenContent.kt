/*
 * Shows a bottom sheet that asks the user to turn paper receipts on (receive true) or off (receive
 * false). PaperReceiptScreenContent gets a PaperReceiptViewModel through a factory built from the
 * application's ProfileApi component and hands it the caller's close and finish callbacks. It
 * forwards resume events, back presses and the close button to the view model as intents.
 * DrawPaperReceiptModal draws the variant's image, texts, an optional tappable terms line and a
 * primary button, and sends each user action back through onIntent. The view model's uiState
 * drives only the button's loading indicator.
 */
package com.torletor.platform.profile.settings.paperreceipt.ui

import android.app.Application
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.settings.paperreceipt.PaperReceiptScreenResult
import com.torletor.platform.profile.settings.paperreceipt.PaperReceiptViewModel
import com.torletor.platform.profile.settings.paperreceipt.PaperReceiptViewModelFactory
import com.torletor.platform.profile.settings.paperreceipt.intent.PaperReceiptIntent
import com.torletor.platform.profile.settings.paperreceipt.viewstate.PaperReceiptViewState
import com.torletor.platform.view.state.android.LifecycleOnResumeObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.resources.fonts

@Composable
fun PaperReceiptScreenContent(onClose: () -> Unit, onFinished: (PaperReceiptScreenResult) -> Unit, receive: Boolean) {
    val context = LocalContext.current
    // Remembered so the getComponent lookup and factory creation run once while this composable
    // stays in composition, not on every recomposition.
    val factory = remember {
        val component = (context.applicationContext as Application)
            .getComponent(ProfileApi::class.java).paperReceiptComponentFactory
        PaperReceiptViewModelFactory(component)
    }
    // The factory is used only when the view model does not exist yet; later recompositions get
    // the same instance from the owner.
    val viewModel: PaperReceiptViewModel = viewModel(factory = factory)
    // Both callbacks are reassigned on every recomposition, so the view model always holds the
    // latest lambdas from the caller.
    viewModel.onFinished = onFinished
    viewModel.onClose = onClose
    // Runs on every resume, so returning from the background reports the sheet as shown again:
    // PopupShown for the enable variant, DisableShown for the disable variant.
    LifecycleOnResumeObserver {
        if (receive) {
            viewModel.accept(PaperReceiptIntent.PopupShown)
        } else {
            viewModel.accept(PaperReceiptIntent.DisableShown)
        }
    }
    // Back presses become a Close intent, so they take the same path through the view model as the
    // title row's close button.
    BackHandler {
        viewModel.accept(PaperReceiptIntent.Close)
    }
    val state by viewModel.uiState.collectAsState()

    Surface(color = LocalAppColors.current.backgroundPrimary) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            Image(painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable)
            )
            // The gap of 22.dp is fixed rather than taken from the theme dimens.
            Spacer(Modifier.height(22.dp))
            // The title is empty, so the row serves only to place the close action.
            TitleRow(
                title = "",
                verticalAlignment = Alignment.CenterVertically,
                onClose = { viewModel.accept(PaperReceiptIntent.Close) },
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            DrawPaperReceiptModal(viewModel::accept, receive, state)
        }
    }
}

@Composable
fun DrawPaperReceiptModal(
    onIntent: (PaperReceiptIntent) -> Unit,
    receive: Boolean,
    state: PaperReceiptViewState
) {
    val context = LocalContext.current
    val paddingSmall = Theme.dimens.largeSpacing
    Box(
        modifier = Modifier
            .padding(bottom = paddingSmall)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The enable variant shows its image at intrinsic size, while the disable variant's image
        // is constrained to 180.dp square.
        Image(
            painter = painterResource(id = if (receive) R.drawable.ic_logo_greenlab else R.drawable.ic_sorry),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .then(if (!receive) Modifier.size(180.dp) else Modifier)
        )
    }
    // headerDescriptionWidth is used here as a vertical gap.
    Spacer(modifier = Modifier.height(Theme.dimens.headerDescriptionWidth))
    Texts.Headline(
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
        text = if (receive) stringResource(id = R.string.lp_profile_receive_receipt_title)
        else stringResource(id = R.string.lp_profile_dont_receive_receipt_title)
    )
    Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
    Texts.BodyMedium(
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
        text = if (receive) stringResource(id = R.string.lp_profile_receive_receipt_subtitle)
        else stringResource(id = R.string.lp_profile_dont_receive_receipt_subtitle)
    )
    // The terms line with its tappable part appears only in the enable variant.
    if (receive) {
        val textContext = LocalContext.current
        val secondaryTextColor = Theme.colors.textSecondary
        val mainAcceptText = Theme.colors.mainPrimary
        // The outer span and paragraph styles cover the whole text. The first sentence stays in
        // the secondary colour, and the annotated range starts after it. That range holds a space
        // plus the second part, which is drawn in the primary colour.
        val terms = buildAnnotatedString {
            val fontFamily = fonts.Footnote1SemiBold.toFontFamily()
            pushStyle(
                SpanStyle(
                    color = secondaryTextColor,
                    fontSize = 16.sp,
                    fontFamily = fontFamily,
                    letterSpacing = 0.sp
                )
            )
            pushStyle(ParagraphStyle(lineHeight = 18.sp))
            append(textContext.getString(R.string.lp_profile_receive_receipt_acceptation_1))
            // Only the tag is checked on click; the annotation's value is never read below.
            // Because the range starts before the appended space, tapping that space also counts
            // as tapping the link.
            pushStringAnnotation(
                "CONFIRM_URL_TAG",
                "faqLinks?.consentDataProcessing.orEmpty()"
            )
            append(" ")
            // pushStyle returns the style's index, and pop(annotation) closes styles down to that
            // index. The finally keeps the builder's style stack balanced even if getString
            // throws.
            val annotation = pushStyle(SpanStyle(color = mainAcceptText))
            try {
                append(textContext.getString(R.string.lp_profile_receive_receipt_acceptation_2))
            } finally {
                pop(annotation)
            }
            // Closes the URL annotation; the outer span and paragraph styles stay open to the end
            pop()
        }
        Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
        // A query with start == end == offset returns the annotations covering the tapped
        // character. A tap inside the first sentence gets an empty list, so nothing is sent.
        ClickableText(
            modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
            text = terms,
            onClick = { offset ->
                terms.getStringAnnotations("CONFIRM_URL_TAG", offset, offset)
                    .firstOrNull()?.also {
                        // Three intents go out in this order: TermsPressed, then Close, then Web
                        // with the terms title string, so the view model sees the close before the
                        // web request.
                        onIntent(PaperReceiptIntent.TermsPressed)
                        onIntent(PaperReceiptIntent.Close)
                        onIntent(PaperReceiptIntent.Web(context.getString(R.string.lp_profile_receive_receipt_terms_title)))
                    }
            }
        )
    }
    // The label and the first intent depend on the variant: ConfirmPressed or DisablePressed.
    // Change(receive) always follows and carries the variant's value. While state.isLoading is
    // true, the button shows its loading state.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = Theme.dimens.largeSpacing)
            .padding(
                top = Theme.dimens.smallHeaderHeight,
                bottom = Theme.dimens.mediumSpacing
            ),
        text = if (receive) stringResource(id = R.string.lp_profile_receive_receipt_confirm_button)
        else stringResource(id = R.string.lp_profile_receive_receipt_decline_button),
        isLoading = state.isLoading,
        onClick = {
            if (receive) onIntent(PaperReceiptIntent.ConfirmPressed)
            else onIntent(PaperReceiptIntent.DisablePressed)
            onIntent(PaperReceiptIntent.Change(receive))
        }
    )
}
