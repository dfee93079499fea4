/*
 * Pairs the data for one order's offline-purchase content with a composable that draws it.
 * OfflinePurchasesContent lays out FAQ and support buttons side by side, a fixed 24 dp gap, then
 * an optional rate button. Each click is forwarded to a lambda in Listeners, and the only other
 * input is the SupportViewState passed in.
 */
package com.torletor.platform.cart.android.common.content.button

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
import java.util.Date
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

internal data class OfflinePurchasesBottomSheetData(
    val orderId: String,
    val listeners: Listeners,
    val isRateButtonVisible: Boolean
) {
    /**
     * The rate callback takes the order id plus an optional Date and String, which
     * OfflinePurchasesContent always passes as null.
     */
    internal data class Listeners(
        val onCancelClick: (String) -> Unit,
        val onChatClick: (String) -> Unit,
        val onOfflinePurchaseRateClick: (String, Date?, String?) -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit
    )
}

@Suppress("LongMethod")
@Composable
internal fun OfflinePurchasesContent(
	data: OfflinePurchasesBottomSheetData,
	state: SupportViewState,
) {
	// The Row, Spacer and optional button are emitted with no wrapping layout, so the caller's
	// parent decides how they stack.
	Row(
		modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceEvenly,
		verticalAlignment = Alignment.Top,
	) {
		FaqButton(onClick = { data.listeners.onFaqClick() })
		// The click lambda forwards to onSupportClick without reading state itself.
		SupportButton(
			state = state,
			onClick = { data.listeners.onSupportClick() }
		)
	}
	Spacer(modifier = Modifier.height(24.dp))
	// When false, the content ends at the spacer.
	if (data.isRateButtonVisible) {
		// Padding uses the current theme dimensions: large spacing at the start, top and end, and
		// medium at the bottom. The test tag lets UI tests find the button.
		Buttons.PrimaryButton(
			modifier = Modifier
				.padding(
					start = LocalAppDimens.current.largeSpacing,
					top = LocalAppDimens.current.largeSpacing,
					end = LocalAppDimens.current.largeSpacing,
					bottom = LocalAppDimens.current.mediumSpacing
				)
				.testTag("RateOrder"),
			text = stringResource(R.string.lp_cart_rate_purchase),
			onClick = {
				data.listeners.onOfflinePurchaseRateClick(
					data.orderId, null, null
				)
			}
		)
	}
}
