/*
 * Draws the body of the dialog shown after a coupon is transferred: a success icon, a title, a
 * subtitle containing the recipient phone and a primary button that calls onClick. Horizontal
 * padding comes from LocalAppDimens, and the gaps between elements are fixed dp offsets.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.phone.PhoneNumberVisualTransformation
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun CouponTransferSuccessDialogContent(
    phone: String,
    onClick: () -> Unit
) {
    // remember keeps a single transformation instance across recompositions instead of building a
    // new one on each pass.
    val phoneNumberVisualTransformation: PhoneNumberVisualTransformation = remember {
        PhoneNumberVisualTransformation(true)
    }
    val dimens = LocalAppDimens.current
    // The column aligns its children to Start, but the icon and both texts override this with
    // CenterHorizontally, so only the button follows Start.
    Column(
        modifier = Modifier
            .padding(horizontal = dimens.largeSpacing)
            .padding(
                top = dimens.largeSpacing,
                bottom = dimens.smallSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_success_48),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally),
        )
        Texts.H3Bold(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.lp_coupons_transfer_sent)
        )
        // The raw phone passes through the visual transformation's filter, and the resulting
        // formatted text fills the placeholder of the subtitle format string.
        Texts.BodyMedium(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            text = String.format(
                stringResource(R.string.lp_coupons_transfer_sent_subtitle),
                phoneNumberVisualTransformation.filter(AnnotatedString(phone)).text
            ),
            textAlign = TextAlign.Center
        )
        // onClick is passed through unchanged, so closing the dialog is left to the caller.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(top = 38.dp),
            text = stringResource(R.string.lp_coupons_good),
            onClick = onClick
        )
    }
}
