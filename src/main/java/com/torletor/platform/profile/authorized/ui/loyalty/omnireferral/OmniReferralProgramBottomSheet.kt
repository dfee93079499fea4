/*
 * Renders the referral-program modal bottom sheet from an OmniReferralViewState and reports user
 * actions upward as AuthorizedIntent values. The entry point draws nothing without state;
 * otherwise OverlayBottomSheetEffect is driven by bottomSheetViewState.isShow and hands its
 * ModalBottomSheetState to the content. The content sends OmniClose when that sheet state changes
 * to Hidden, and a close tap only starts hiding, so closing reaches the parent through that state
 * change. The body is a LazyColumn of fixed sections (description, instruction title, icon rows,
 * reward, HTML rules, share button), each reading one field of the content.
 */
package com.torletor.platform.profile.authorized.ui.loyalty.omnireferral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.OmniReferralViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.htmlcontent.HtmlText
import kotlinx.coroutines.launch
import java.util.ArrayList

@Composable
internal fun OmniReferralProgramBottomSheet(
    state: OmniReferralViewState?,
    onIntent: (AuthorizedIntent) -> Unit,
) {
    // With no state there is no sheet effect at all, so nothing is shown and no intents can be
    // sent.
    if (state == null) return
    val bottomSheetState = state.bottomSheetViewState
    // The lambda receives the sheet state held by the effect; it is passed down so the content can
    // hide the sheet and watch its value.
    OverlayBottomSheetEffect(
        isShow = bottomSheetState.isShow,
    ) { sheetState ->
        OmniReferralBottomSheetContent(
            content = bottomSheetState.content,
            referralType = state.referralType,
            state = sheetState,
            onIntent = onIntent,
        )
    }
}

@Composable
private fun OmniReferralBottomSheetContent(
    content: OmniReferralViewState.OmniReferralBottomSheetViewState.Content,
    referralType: String,
    state: ModalBottomSheetState,
    onIntent: (AuthorizedIntent) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // hide() is a suspend function, so the click handler launches it in a scope tied to this
    // composition instead of calling it directly.
    val hideBottomSheet: () -> Unit = {
        coroutineScope.launch {
            state.hide()
        }
    }
    // Keyed on currentValue, so this runs again on each change of the sheet value; OmniClose is
    // sent only when the new value is Hidden, which lets a close tap and a swipe down end in the
    // same intent.
    SkipFirstLaunchEffect(key = state.currentValue) {
        if (state.currentValue == ModalBottomSheetValue.Hidden) {
            onIntent(AuthorizedIntent.OmniClose)
        }
    }
    // The share intent takes referralType from the outer state, not from the sheet content.
    val bottomSheetData = BottomSheetData(
        title = content.title,
        content = {
            BottomSheetContent(
                content = content,
                onShareClick = {
                    onIntent(AuthorizedIntent.OmniShare(referralType = referralType))
                },
                onUrlClick = { url ->
                    onIntent(AuthorizedIntent.OpenUrl(url = url))
                }
            )
        }
    )
    // onCloseClick only starts the hide animation; the close intent follows from the effect above
    // once the sheet is Hidden.
    BottomSheetUiKit(
        data = bottomSheetData,
        sheetState = state,
        onCloseClick = { hideBottomSheet() },
    ) {}
}

@Composable
private fun BottomSheetContent(
    content: OmniReferralViewState.OmniReferralBottomSheetViewState.Content,
    onShareClick: () -> Unit,
    onUrlClick: (String) -> Unit,
) {
    val horizontalAlignment = Alignment.CenterHorizontally
    // Each section is one list item; all instruction rows sit inside a single item, so the steps
    // are laid out together rather than as separate lazy items.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = horizontalAlignment,
    ) {
        item {
            Description(
                description = content.description,
            )
        }
        item {
            InstructionsTitle(
                instructionTitle = content.instructionsTitle,
            )
        }
        item {
            Instructions(
                instructions = content.instructions,
            )
        }
        item {
            Reward(
                reward = content.reward,
            )
        }
        item {
            Rules(
                rules = content.rules,
                onUrlClick = onUrlClick,
            )
        }
        item {
            ShareButton(
                buttonName = content.buttonName,
                onShareClick = onShareClick,
            )
        }
    }
}

@Composable
private fun Description(
    description: String,
) {
    val colors = LocalAppColors.current

    // Top spacing is medium and bottom spacing large, separating the description from the
    // instruction title.
    Texts.BodyMedium(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppDimens.current.largeSpacing).padding(
            top = LocalAppDimens.current.mediumSpacing,
            bottom = LocalAppDimens.current.largeSpacing
        ),
        text = description,
        color = colors.textPrimary
    )
}

@Composable
private fun InstructionsTitle(
    instructionTitle: String
) {
    val colors = LocalAppColors.current
    // The title is cut to two lines with an ellipsis, so long text cannot push the steps down.
    Texts.Footnote1SemiBold(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing),
        text = instructionTitle,
        color = colors.textSecondary,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun Instructions(
    instructions: ArrayList<OmniReferralViewState.OmniReferralBottomSheetViewState.Content.InstructionsViewState>
) {
    // An empty list renders no rows, leaving that item with no height.
    instructions.forEach { instruction ->
        val colors = LocalAppColors.current
        // Placeholder and error use the same drawable, so a failed or missing iconUrl looks the
        // same as one still loading.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(instruction.iconUrl)
                .placeholder(R.drawable.lp_core_uikit_ic_category_placeholder)
                .error(R.drawable.lp_core_uikit_ic_category_placeholder)
                .build(),
        )
        Row(
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing).padding(bottom = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description and is skipped by accessibility services; the
            // step text beside it carries the meaning.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(size = 32.dp)
            )
            // fillMaxWidth takes the row width left after the 32 dp icon, and the start padding
            // keeps the text off the icon.
            Texts.BodyMedium(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = LocalAppDimens.current.largeSpacing),
                text = instruction.step,
                color = colors.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun Reward(
    reward: String
) {
    // The reward text uses the same side and bottom spacing as the other sections.
    NonClickArea(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing),
        text = reward
    )
}

@Composable
private fun Rules(
    rules: String,
    onUrlClick: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    val fonts = LocalAppFonts.current

    // Rules arrive as HTML; a tapped link's URL is passed to onUrlClick, which the sheet turns
    // into an OpenUrl intent.
    HtmlText(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = rules,
        style = TextStyle(color = colors.textSecondary, fontSize = 13.sp, fontFamily = fonts.Footnote1Medium.toFontFamily()),
        onUrlClick = { url -> onUrlClick(url) },
    )
}

@Composable
private fun ShareButton(
    buttonName: String,
    onShareClick: () -> Unit,
) {
    // The fixed 32 dp top padding gives the button more space above it than the theme spacing used
    // between the other sections.
    Buttons.PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(
            start = LocalAppDimens.current.largeSpacing,
            top = 32.dp,
            end = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.largeSpacing,
        ),
        text = buttonName,
        onClick = onShareClick,
    )
}
