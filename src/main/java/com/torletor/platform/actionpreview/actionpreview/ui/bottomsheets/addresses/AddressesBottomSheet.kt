/*
 * Renders a bottom sheet whose body and primary button are both driven by one AddressesViewState.
 * The state can be loading, network error, pickup stores or delivery addresses. The body is picked
 * by matching on that state. Below it, the same state sets the button's label, spinner, enabled
 * flag and click action. Clicks are not handled here: each one becomes one or more
 * ActionPreviewEffect values sent through onEffect.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.addresses

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.actionpreview.actionpreview.AddressesViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.FailureContent
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
fun AddressesBottomSheet(
    selectable: Boolean,
    state: AddressesViewState,
    onEffect: (ActionPreviewEffect) -> Unit
) {
    // animateContentSize animates the column's height when the state switches to a variant with
    // different content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = LocalAppDimens.current.mediumSpacing)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Both success branches get the negation of selectable, not selectable itself. The flag is
        // the first argument for PickupSuccess but the second for DeliverySuccess.
        when (state) {
            is AddressesViewState.Loading -> Loading()
            is AddressesViewState.NetworkError -> FailureContent(
                state.errorTitle,
                state.errorSubtitle
            )
            is AddressesViewState.PickupSuccess -> PickupSuccess(
                state.stores,
                !selectable,
                onEffect
            )
            is AddressesViewState.AddressSuccess -> DeliverySuccess(
                !selectable,
                state.addresses,
                onEffect
            )
        }
        // The button spins only while loading, and it stays active in the loading and error
        // states. In the two success states it is active only if some item's selection flag is
        // true, and a null flag counts as false. For example, stores flagged null and false leave
        // it inactive.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .testTag("AddressesButton"),
            text = state.buttonText,
            isLoading = state is AddressesViewState.Loading,
            isActive = when (state) {
                is AddressesViewState.PickupSuccess -> state.stores.isNotEmpty() && state.stores.any { it.store.isSelected ?: false }
                is AddressesViewState.AddressSuccess -> state.addresses.isNotEmpty() && state.addresses.any { it.selected ?: false }
                else -> true
            },
            onClick = {
                when (state) {
                    is AddressesViewState.Loading -> onEffect(ActionPreviewEffect.Nothing)
                    is AddressesViewState.NetworkError -> onEffect(ActionPreviewEffect.Addresses.Loading)
                    is AddressesViewState.PickupSuccess -> {
                        // The analytics effect is sent before the choose effect, so the receiver
                        // sees them in that order.
                        onEffect(ActionPreviewEffect.Analytic.PreviewActionAddressPressed)
                        onEffect(ActionPreviewEffect.Choose.Store)
                    }

                    is AddressesViewState.AddressSuccess -> {
                        onEffect(ActionPreviewEffect.Analytic.PreviewActionAddressPressed)
                        // Only the first selected address is used. If none is selected, address is
                        // null, so storeAlias becomes the text "null" and zoneType is looked up
                        // from null.
                        val address = state.addresses.firstOrNull { it.selected ?: false }
                        // notChangeEffect is a lambda that builds its effect when called, while
                        // cancelNavigationEffect is a ready-made value.
                        onEffect(
                            ActionPreviewEffect.BottomSheet.Choose.Address(
                                notChangeEffect = { ActionPreviewEffect.Choose.Address },
                                cancelNavigationEffect = ActionPreviewEffect.Navigation.Back,
                                storeAlias = address?.id.toString(),
                                zoneType = ZoneType.byServerValue(address?.zoneType)
                            )
                        )
                    }
                }
            }
        )
    }
}
