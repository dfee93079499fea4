/*
 * Renders the properties step of an add-pet flow as a vertically centred column: a title chosen by
 * pet type, a fixed description, then each property group with an optional label and one row per
 * item. The composable keeps no state of its own. Each checkbox's checked value comes from
 * item.selected in the passed state, and each change is sent through onInput as a SelectProperty
 * effect carrying the item id. The shown checkbox therefore changes only when the caller supplies
 * new state.
 */
package lansatec.addpet.content.petproperties

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.loyalty.pets.ZooPetType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Checkboxes
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
fun PetPropertiesStepContent(
    properties: AddPetPublicState.Step.Properties,
    onInput: (AddPetEffect.Input) -> Unit
) = Box(Modifier.fillMaxSize()) {
    // The 76.dp bottom padding shrinks the area the content is centred in, keeping it clear of the
    // Box's lower edge.
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = 76.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Only DOG gets the dog title; every other type falls back to the cat title.
        Texts.H3Bold(
            stringResource(if (properties.type == ZooPetType.DOG) R.string.add_pet_properties_dog_title else R.string.add_pet_properties_cat_title)
        )

        NonClickArea(
            Modifier
                .fillMaxWidth()
                .padding(top = LocalAppDimens.current.largeSpacing, bottom = LocalAppDimens.current.mediumSpacing),
            stringResource(R.string.add_pet_properties_description)
        )

        properties.groups.forEach {
            // A null or empty label skips the group header, but that group's items are still
            // drawn.
            it.label?.takeIf(String::isNotEmpty)?.let { title ->
                Texts.Footnote1Medium(
                    title,
                    Modifier.padding(top = 24.dp),
                    LocalAppColors.current.textSecondary
                )
            }

            it.items.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalAppDimens.current.largeSpacing),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text all width left after the spacer and the 24.dp
                    // checkbox, so long text wraps to two lines and then ellipsizes instead of
                    // pushing the checkbox off the row.
                    Texts.BodyMedium(
                        item.text,
                        Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))

                    // The new checked value is ignored and only the id is sent, so the receiver
                    // decides whether the item turns on or off.
                    Checkboxes.Checkbox(
                        modifier = Modifier.size(24.dp),
                        checked = item.selected,
                        enabled = true,
                        onCheckedChange = { onInput(AddPetEffect.Input.SelectProperty(item.id)) }
                    )
                }
            }
        }
    }
}
