package lansatec.addpet.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import kotlin.Unit

/**
 * Draws a full-width bar pinned to the bottom of the enclosing Box, holding the back button and a
 * forward button that depends on the state; being a BoxScope extension is what lets it call align.
 */
@Composable
fun BoxScope.BottomButtons(
    state: AddPetPublicState,
    onBackClick: () -> Unit,
    onForwardClick: () -> Unit,
) {
    // Only the top corners are rounded, so the shadow and background form a sheet rising from the
    // bottom edge.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Modifier order matters: shadow and background come before padding, so the padding spaces the
    // buttons inside the coloured area rather than around it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = 8.dp, shape = shape)
            .background(color = LocalAppColors.current.backgroundPrimary, shape = shape)
            .padding(LocalAppDimens.current.largeSpacing)
            .align(Alignment.BottomCenter)
    ) {
        // Both buttons take weight 1f, so they split the width equally around the 12 dp gap; when
        // no forward button is emitted, the back button alone fills the row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            BackButton(onClick = { onBackClick() })
            ContinueButton(
                state = state,
                onClick = onForwardClick
            )
        }
    }
}

@Composable
fun RowScope.BackButton(onClick: () -> Unit) {
    // Modifier.weight is only reachable because this is a RowScope extension, so it must be called
    // inside a Row.
    Buttons.SecondaryButton(
        modifier = Modifier.weight(1f),
        text = stringResource(R.string.add_pet_back_button_text),
        onClick = onClick,
    )
}

@Composable
fun RowScope.ContinueButton(state: AddPetPublicState, onClick: () -> Unit) {
    // Picks the forward button from primaryAction: primary style for NEXT and DONE, secondary
    // style for SKIP, and nothing for NONE.
    when (state.primaryAction) {
        AddPetPublicState.PrimaryAction.NEXT -> Buttons.PrimaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.add_pet_next_button_text),
            onClick = onClick,
            isActive = state.canGoBack,
        )

        AddPetPublicState.PrimaryAction.SKIP -> Buttons.SecondaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.add_pet_skip_button_text),
            onClick = onClick,
        )

        // Of all the cases, only DONE passes isBusy, so only this button can show a loading
        // indicator.
        AddPetPublicState.PrimaryAction.DONE -> Buttons.PrimaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.add_pet_ready_button_text),
            onClick = onClick,
            isActive = state.canGoBack,
            isLoading = state.isBusy,
        )

        // Emits nothing, leaving the back button as the row's only child.
        AddPetPublicState.PrimaryAction.NONE -> Unit
    }
}
