/*
 * Renders the breed-picking step of adding a pet as one scrolling list: a title chosen by pet
 * type, then for each breed group a section header followed by rows of up to three tiles. Tapping
 * a tile sends a SelectBreed input through send. The highlight comes only from breeds.selected, so
 * a tap changes nothing here until new state arrives. The caller supplies the scroll state.
 */
package lansatec.addpet.content.breedselection

import lansatec.addpet.content.SelectBreedTileItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.loyalty.pets.ZooPetType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun BreedSelectionStepContent(
    breeds: AddPetPublicState.Step.Breeds,
    state: LazyListState,
    send: (AddPetEffect.Input) -> Unit
) {
    val appDimens = LocalAppDimens.current

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 76.dp),
        state = state,
        contentPadding = PaddingValues(vertical = appDimens.largeSpacing)
    ) {
        item {
            Texts.H3Bold(
                modifier = Modifier
                    .padding(bottom = appDimens.largeSpacing)
                    .padding(horizontal = appDimens.largeSpacing),
                text = when (breeds.type) {
                    // Every type other than DOG gets the cat title, not only CAT.
                    ZooPetType.DOG -> stringResource(R.string.add_pet_breed_selection_title_dog)
                    else -> stringResource(R.string.add_pet_breed_selection_title_cat)
                }
            )
        }
        breeds.groups.forEach { group ->
            item {
                Texts.Headline(
                    text = when (group.section) {
                        AddPetPublicState.BreedSection.POPULAR -> stringResource(R.string.add_pet_breed_selection_title_popular_breed)
                        // A LETTER group with a null letter shows an empty header rather than
                        // failing.
                        AddPetPublicState.BreedSection.LETTER -> group.letter ?: ""
                        AddPetPublicState.BreedSection.NOT_FOUND -> stringResource(R.string.add_pet_breed_selection_title_no_breed)
                    },
                    modifier = Modifier
                        .padding(
                            horizontal = appDimens.largeSpacing,
                            vertical = appDimens.mediumSpacing,
                        )
                )
            }
            // Splits the group into rows of WEIGHT_SUM tiles, e.g. 7 breeds become rows of 3, 3
            // and 1. An empty group yields no rows, but its header is still shown.
            val itemWithPlaceholders = group.items.chunked(WEIGHT_SUM)
            // Each row is one lazy item, so rows are composed and disposed as whole units while
            // scrolling.
            items(itemWithPlaceholders.size) { index ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = appDimens.largeSpacing)
                        .padding(bottom = appDimens.mediumSpacing),
                    horizontalArrangement = Arrangement.spacedBy(appDimens.mediumSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    itemWithPlaceholders[index].forEach { breed ->
                        Box(modifier = Modifier.weight(1f)) {
                            // A tile counts as selected when its choice equals breeds.selected, so
                            // at most the tiles matching that one value are highlighted.
                            SelectBreedTileItem(
                                query = when (val b = breed.breed) {
                                    is AddPetPublicState.BreedChoice.Named -> b.value
                                    // Choices without a name take their label from fixed string
                                    // resources instead of breed data.
                                    AddPetPublicState.BreedChoice.BreedNotFound -> {
                                        stringResource(R.string.add_pet_breed_selection_breed_not_found)
                                    }
                                    AddPetPublicState.BreedChoice.WithoutBreed -> {
                                        stringResource(R.string.add_pet_breed_selection_breed_no_breed)
                                    }
                                },
                                item = breed,
                                petType = breeds.type,
                                onClick = {
                                    send(AddPetEffect.Input.SelectBreed(breed.breed))
                                },
                                selected = breeds.selected == breed.breed
                            )
                        }
                    }
                    // Empty cells keep tiles in a short last row the same width as in full rows
                    val remainWeight = WEIGHT_SUM - itemWithPlaceholders[index].size
                    // With a row of 1 tile, 2 empty boxes are added; all three have weight 1, so
                    // the tile takes one third of the width.
                    repeat(remainWeight) {
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Serves both as the tile count per row and as the total weight per row. Changing it changes the
 * row length and the tile width together.
 */
private const val WEIGHT_SUM = 3
