/*
 * Shows a clickable promo image that starts the registration flow for personal promos. A tap sends
 * two effects through the caller's onEffect callback: first a navigation effect carrying
 * CompleteRegistrationFlow.PersonalPromo, then an analytics effect tagged POFFER. The composable
 * holds no state of its own, so the host that receives the effects handles the navigation and the
 * logging.
 */
package com.lansatec.cardnumberone.card.content.commondelegates.personalpromo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import com.lansatec.cardnumberone.api.analytics.LoyaltyActivationPressedType
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun PersonalPromoRegistrationBanner(
    onEffect: (CardHomeStore.Effect) -> Unit
) {
    // Padding comes before fillMaxWidth, so the image is as wide as the parent minus the large
    // spacing on each side. There is no bottom padding, so whatever comes next sits right under
    // the image.
    val modifier = Modifier
        .testTag("PersonalPromoBanner")
        .padding(
            start = LocalAppDimens.current.largeSpacing,
            top = LocalAppDimens.current.largeSpacing,
            end = LocalAppDimens.current.largeSpacing
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .clickableWithoutIndication {
            // Navigation is sent before analytics, and the host gets the two effects in that order
            // on every tap. The click shows no ripple because it uses clickableWithoutIndication.
            onEffect(
                CardHomeStore.Effect.Navigation.CompleteRegistration(
                    CompleteRegistrationFlow.PersonalPromo
                )
            )
            onEffect(
                CardHomeStore.Effect.Analytics.LoyaltyActivationPressed(LoyaltyActivationPressedType.POFFER)
            )
        }
    // The content description is null, so accessibility services treat the image as decorative;
    // the test tag and the click handler come only from the modifier built above.
    Image(
        painter = painterResource(R.drawable.ic_pp_registration_banner),
        contentDescription = null,
        modifier = modifier
    )
}
