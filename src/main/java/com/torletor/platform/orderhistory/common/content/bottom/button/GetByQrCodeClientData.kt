/*
 * Holds the handlers and one visibility flag for the get-by-QR-code actions, and draws them.
 * GetByQrCodeClientData is a plain class with hand-written equals, hashCode and toString. Its
 * Listeners class overrides none of these, so two data objects are equal only when they hold the
 * same Listeners instance. GetByQrCodeContent reads the listeners and the flag from that data and
 * hands its code string to the two handlers that take one.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.IconButtonUiKit

class GetByQrCodeClientData(
    val isFindPickupLocationButtonVisible: Boolean,
    val listeners: Listeners
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetByQrCodeClientData) return false
        return isFindPickupLocationButtonVisible == other.isFindPickupLocationButtonVisible &&
            listeners == other.listeners
    }

    // The receipt button is never visible, so it takes part as a fixed false.
    override fun hashCode(): Int {
        // Example with the JVM Boolean hashes (true 1231, false 1237): for a visible flag, result
        // is 1237*31 + 1231 = 39578 before listeners are mixed in. The fixed first term affects no
        // comparison, so hashCode stays consistent with equals.
        var result = false.hashCode()
        result = result * 31 + isFindPickupLocationButtonVisible.hashCode()
        return result * 31 + listeners.hashCode()
    }

    /**
     * Listeners prints through the default Object toString, as its class name and hash code.
     */
    override fun toString(): String =
        "GetByQrCodeClientData(isReceiptButtonVisible=false, isFindPickupLocationButtonVisible=" +
            isFindPickupLocationButtonVisible + ", listeners=" + listeners + ")"

    // The first and third listeners are accepted but not kept.
    class Listeners(
        onReceiptClick: () -> Unit,
        val onCancelClick: () -> Unit,
        onExtraActionClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onGetByQrCodeClick: (String) -> Unit,
        val onFindPickupLocationClick: (String) -> Unit
    )
}

@Composable
internal fun GetByQrCodeContent(data: GetByQrCodeClientData, state: SupportViewState, code: String) {
	// The Row, Spacer and buttons are emitted straight into the caller's layout with no container
	// of their own, so the parent decides how they stack.
	Row(
		modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceEvenly,
		verticalAlignment = Alignment.Top,
	) {
		FaqButton {
			data.listeners.onFaqClick()
		}
		SupportButton(onClick = { data.listeners.onSupportClick() }, state = state)
		// The test tag lets UI tests find the cancel button by name.
		IconButtonUiKit(
			R.drawable.lp_core_uikit_ic_cancel_24,
			stringResource(R.string.lp_core_cart_android_cancel),
			Modifier.testTag("CancelButton"),
			size = 32.dp,
			onClick = { data.listeners.onCancelClick() },
		)
	}

	Spacer(modifier = Modifier.height(24.dp))

	// Always shown and active; a tap passes the code given to this composable to
	// onGetByQrCodeClick.
	Buttons.PrimaryButton(
		modifier = Modifier.padding(
			start = LocalAppDimens.current.largeSpacing,
			end = LocalAppDimens.current.largeSpacing,
			top = LocalAppDimens.current.largeSpacing,
			bottom = LocalAppDimens.current.mediumSpacing
		),
		text = stringResource(R.string.lp_cart_status_get_by_qr_code_button),
		isActive = true,
		onClick = { data.listeners.onGetByQrCodeClick.invoke(code) }
	)
	// Drawn only when the flag is set; it gets the same code as the primary button, with medium
	// rather than large top spacing.
	if (data.isFindPickupLocationButtonVisible) {
		Buttons.SecondaryButton(
			text = stringResource(R.string.lp_cart_how_find_pickup_location),
			onClick = { data.listeners.onFindPickupLocationClick(code) },
			modifier = Modifier.padding(
				start = LocalAppDimens.current.largeSpacing,
				end = LocalAppDimens.current.largeSpacing,
				top = LocalAppDimens.current.mediumSpacing,
				bottom = LocalAppDimens.current.mediumSpacing
			),
		)
	}
}
