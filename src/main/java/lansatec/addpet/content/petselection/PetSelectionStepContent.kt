/*
 * Renders the pet-type selection step as a title, the type items laid out in rows of three tiles,
 * and a description area below them. PetSelectionStepContent passes the step's items to PetsGroup,
 * which splits them into chunks of three and gives each chunk to PetRow. A tile click sends a
 * SelectType input carrying that item's type back through onInput. No state is held here, since
 * everything comes from the passed step and the ambient dimensions.
 */
package lansatec.addpet.content.petselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import lansatec.addpet.content.SelectPetTileItem
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
internal fun PetRow(
        list: List<AddPetPublicState.TypeItem>,
        onInput: (AddPetEffect.Input) -> Unit
) {

    // The same mediumSpacing separates rows in PetsGroup, so horizontal and vertical gaps between
    // tiles match.
    val spaceBetweenItems = LocalAppDimens.current.mediumSpacing

    Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spaceBetweenItems),
            verticalAlignment = Alignment.Top
    ) {

        list.forEach { typeItem ->
            Box(
                    modifier = Modifier.weight(1f)
            ) {
                // Each tile gets weight 1, so with three cells per row every tile takes a third of
                // the width after spacing.
                SelectPetTileItem(
                        petID = typeItem.image,
                        petName = typeItem.title,
                        onClick = { onInput(AddPetEffect.Input.SelectType(typeItem.type)) }
                )
            }
        }
        // Fill the rest of the row with empty cells so tiles keep equal width
        repeat(3 - list.size) {
            // For a full chunk of three, repeat runs zero times; a chunk of two adds one empty
            // cell.
            Box(
                    modifier = Modifier.weight(1f)
            )
        }
    }

}

@Composable
internal fun PetSelectionStepContent(types: AddPetPublicState.Step.Types, onInput: (AddPetEffect.Input) -> Unit) {
    Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
    ) {

        // Horizontal largeSpacing matches the PetsGroup padding, so the title, tiles and
        // description share one left edge.
        Texts.H3Bold(stringResource(R.string.add_pet_pet_selection_title),
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing))

        PetsGroup(types.items, onInput)

        NonClickArea(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(R.string.add_pet_pet_selection_description))

    }

}

@Composable
internal fun PetsGroup(list: List<AddPetPublicState.TypeItem>, onInput: (AddPetEffect.Input) -> Unit) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            horizontalAlignment = Alignment.Start
    ) {
        // For seven items the chunks hold 3, 3 and 1, and the last row pads its single tile with
        // two empty cells.
        list.chunked(3).forEach {
            PetRow(it, onInput)
        }


    }

}
