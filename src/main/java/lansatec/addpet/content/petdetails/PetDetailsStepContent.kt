/*
 * Renders the pet-details step of adding a pet: a title, a name input, a birthday field, a gender
 * choice and a photo tile, in that order down a scrolling column. The only local state is a
 * remembered focus requester and scroll state. Every shown value is read from details.fields or
 * details.hasBirthday. Every user action goes out through onInput as an AddPetEffect.Input, so the
 * screen changes only when the caller passes in new state. The birthday is read as an ISO date
 * string and the photo id as a URI string.
 */
package lansatec.addpet.content.petdetails

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.loyalty.pets.PetGender
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Lays the sections out in a fixed order and wires each one's callbacks to a specific
 * AddPetEffect.Input. The column keeps 76dp of bottom padding inside the full-size box, so its
 * content never reaches the lowest 76dp of the box.
 */
@Composable
fun PetDetailsStepContent(
    details: AddPetPublicState.Step.Details,
    onInput: (AddPetEffect.Input) -> Unit,
) {
    val fields = details.fields
    // remember keeps one FocusRequester across recompositions. Creating a new one on each pass
    // would leave the name input attached to a different requester every time.
    val focusRequester = remember { FocusRequester() }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // verticalScroll lets the sections scroll when they are taller than the space available.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 76.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.H3Bold(
                text = stringResource(R.string.add_pet_details_title),
                modifier = Modifier.padding(LocalAppDimens.current.largeSpacing),
            )
            NameField(
                details = details,
                requester = focusRequester,
                onInput = onInput,
            )
            // Choosing a date does not happen here. A click only emits ChooseBirthday, and the
            // chosen value comes back later through fields.birthday.
            BirthdayField(
                birthday = fields.birthday,
                onClick = { onInput(AddPetEffect.Input.ChooseBirthday) },
                hasBirthday = details.hasBirthday
            )
            Genders(
                gender = fields.gender,
                onInput = onInput,
            )
            Photo(
                details = details,
                onPhotoClick = { onInput(AddPetEffect.Input.ShowPhotoOptions) },
                onRemoveClick = { onInput(AddPetEffect.Input.RemovePhoto) },
            )
        }
    }
}

/**
 * A controlled input. Each edit sends NameChanged carrying the whole new text, but the field shows
 * details.fields.name, so the typed text appears only once the caller's state includes it.
 */
@Composable
fun NameField(
    details: AddPetPublicState.Step.Details,
    requester: FocusRequester,
    onInput: (AddPetEffect.Input) -> Unit,
) {
    val dimens = LocalAppDimens.current
    val name = details.fields.name
    TextInputs.SingleLineTextInput(
        modifier = Modifier
            .padding(horizontal = dimens.largeSpacing)
            .padding(top = dimens.largeSpacing),
        value = name,
        title = stringResource(R.string.add_pet_details_name),
        onValueChange = { onInput(AddPetEffect.Input.NameChanged(it)) },
        requester = requester
    )
}

/**
 * Shows two labelled radio rows. A null gender selects neither row, and once a gender is chosen no
 * tap in this section clears it.
 */
@Composable
fun Genders(gender: PetGender?, onInput: (AddPetEffect.Input) -> Unit) {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .padding(horizontal = dimens.largeSpacing)
            .padding(top = dimens.largeSpacing)
    ) {
        Texts.Footnote1Medium(
            text = stringResource(R.string.add_pet_details_gender_title),
            color = colors.textSecondary,
        )

        Row(
            modifier = Modifier.padding(top = dimens.largeSpacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the label all leftover width, which pushes the radio button to the
            // row's end.
            Texts.BodyMedium(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.add_pet_details_gender_boy),
            )
            // The button is checked only when gender is exactly MALE.
            RadioButtons.RadioButton(
                selected = gender == PetGender.MALE,
                onClick = {
                    if (gender != PetGender.MALE) {
                        onInput(AddPetEffect.Input.GenderSelected(PetGender.MALE))
                    }
                },
                enabled = true
            )
        }

        Row(
            modifier = Modifier.padding(top = dimens.largeSpacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Texts.BodyMedium(
                text = stringResource(R.string.add_pet_details_gender_girl),
                modifier = Modifier.weight(1f),
            )
            RadioButtons.RadioButton(
                selected = gender == PetGender.FEMALE,
                onClick = {
                    if (gender != PetGender.FEMALE) {
                        onInput(AddPetEffect.Input.GenderSelected(PetGender.FEMALE))
                    }
                },
                enabled = true
            )
        }

    }
}

/**
 * A 56dp square with 12dp rounded corners that shows the current photo or a placeholder. Tapping
 * anywhere on it sends ShowPhotoOptions.
 */
@Composable
fun Photo(
    details: AddPetPublicState.Step.Details,
    onPhotoClick: () -> Unit,
    onRemoveClick: () -> Unit,
) {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    Column(modifier = Modifier.padding(dimens.largeSpacing)) {
        Texts.Footnote1Medium(
            text = stringResource(R.string.add_pet_details_photo_title),
            color = colors.textSecondary,
        )

        Box(
            modifier = Modifier
                .padding(top = dimens.largeSpacing)
                .size(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.backgroundSecondary)
                .clickable(onClick = onPhotoClick),
            contentAlignment = Alignment.Center,
        ) {
            val context = LocalContext.current
            // A non-null, non-empty photoId is parsed as a Uri and loaded asynchronously through a
            // Coil painter. A null or empty photoId falls back to the platform palette's no-photo
            // drawable.
            val painter = details.fields.photoId.takeIf { it.isNullOrEmpty().not() }
                ?.let { photoId ->
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(data = Uri.parse(photoId))
                            .build()
                    )
                }
                ?: painterResource(PlatformPaletteContainer.get().drawables.profileNoPhoto)

            // Crop scales the image to cover the whole square and trims whatever overflows, so
            // photos with any aspect ratio fill the tile.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Uses the same condition as the painter choice, so the remove button appears exactly
            // when a photo is being loaded, never over the placeholder.
            details.fields.photoId.takeIf { it.isNullOrEmpty().not() }
                ?.let {
                    // A 16dp close button inset from the top-end corner by mediumSpacing. It has
                    // its own clickable, so taps on it go to onRemoveClick rather than to the
                    // tile's onPhotoClick.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                top = dimens.mediumSpacing,
                                end = dimens.mediumSpacing
                            )
                            .size(16.dp)
                            .clickable(onClick = onRemoveClick),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(R.drawable.lp_core_uikit_ic_close_with_background),
                            contentDescription = null,
                        )
                    }
                }
        }
    }
}

/**
 * Shows the birthday as a read-only field that forwards clicks. A footnote below it changes
 * depending on hasBirthday.
 */
@Composable
fun BirthdayField(birthday: String?, hasBirthday: Boolean, onClick: () -> Unit) {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    // Converts the ISO date to day.month.year. For example, "2021-03-05" becomes "05.03.2021", and
    // null becomes an empty field. A string that is not in ISO_LOCAL_DATE form makes
    // LocalDate.parse throw while composing.
    val displayBirthday = birthday?.let {
        LocalDate.parse(it).format(DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.getDefault()))
    } ?: ""

    Column(
        modifier = Modifier
            .padding(horizontal = dimens.largeSpacing)
            .padding(top = dimens.largeSpacing)
    ) {
        // The field cannot be typed into, so clicking it is the only way to set the date.
        TextInputs.ReadOnlyTextInput(
            value = displayBirthday,
            title = stringResource(R.string.add_pet_details_birthday),
            showHint = false,
            onClick = onClick,
        )

        // hasBirthday is a separate flag from birthday, and it alone decides which footnote shows.
        // True gives an info-styled NonClickArea; false gives centred secondary-colour text.
        if (hasBirthday) {
            NonClickArea(
                modifier = Modifier.padding(top = dimens.largeSpacing),
                text = stringResource(R.string.add_pet_details_birthday_filled_footnote),
                colors = NonClickAreaColors.Info,
            )
        } else {
            Texts.Footnote1Medium(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = dimens.smallSpacing),
                text = stringResource(R.string.add_pet_details_birthday_empty_footnote),
                color = colors.textSecondary,
                textAlign = TextAlign.Center
            )
        }
    }
}
