/*
 * Draws the home screen's top bar: loading skeletons, or an address area followed by a
 * notification bell and a profile entry. UserAddress is the entry point. It chooses between
 * UserAddressLoadingState and the live content from isLoading, and turns every click into a
 * HomeEffect passed to onAction. AddressContent works out the address text from the pickup or
 * address state and then draws either EmptyAddressPlaceholder or FilledAddressContent. No state is
 * kept here; every value comes from the view-state parameters and the composition locals.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

/**
 * Shared by the empty placeholder and the loading skeleton, so both take the same 170 by 21 dp
 * box.
 */
val TEXT_FIELD_SIZE = DpSize(width = 170.dp, height = 21.dp)

/**
 * Контент адреса
 */
@Composable
fun RowScope.AddressContent(
    deliveryMissionsViewState: HomeViewState.DeliveryMissionsViewState,
    userAddressNotificationViewState: HomeViewState.UserAddressNotificationViewState,
    onClick: () -> Unit,
) {
    // The store's short address is used only when pickup is available and tab index 1 is selected;
    // otherwise addressTitle is used. A null on either path becomes "". For example, with pickup
    // available, tab 1 selected and no store chosen, the result is "" and the placeholder shows
    // even if addressTitle is set.
    val pickupState = deliveryMissionsViewState.pickupState
    val address = (if (pickupState.isPickupFunctionalAvailable && pickupState.selectedTabIndex == 1)
        pickupState.selectedPickupStore?.addressShort
    else
        userAddressNotificationViewState.addressTitle)
        ?: ""

    // Built anew on each call. A store's marketType is matched against the first field by exact
    // string equality, and the first match supplies the badge's name and color resources.
    val shopsTypes = listOf(
        ShopData("HM", R.string.lp_core_uikit_shop_hyper, R.color.lp_core_uikit_shop_hyper),   // гипермаркет
        ShopData("SM", R.string.lp_core_uikit_shop_super, R.color.lp_core_uikit_shop_super),   // супермаркет
        ShopData("MM", R.string.lp_core_uikit_shop_mini, R.color.lp_core_uikit_shop_mini),   // минимаркет
        ShopData("AL", R.string.lp_core_uikit_shop_alcohol, R.color.lp_core_uikit_shop_alcohol),  // алкомаркет
        ShopData("EC", R.string.lp_core_uikit_shop_discount, R.color.lp_core_uikit_shop_discount),        // дискаунтер
        ShopData("FA", R.string.lp_core_uikit_shop_family, R.color.lp_core_uikit_shop_family),        // семейный магазин
        ShopData("ZO", R.string.lp_core_uikit_shop_zoo, R.color.lp_core_uikit_shop_zoo),           // зоомагазин
        ShopData("365", R.string.lp_core_uikit_shop_365, R.color.lp_core_uikit_shop_365),
    )

    // Only an exactly empty string counts as missing; a string of spaces still goes to
    // FilledAddressContent.
    when {
        // Адрес пользователя отсутствует
        address.isEmpty() -> {
            // The placeholder has a fixed size and no weight, so unlike the filled row it does not
            // stretch across the bar.
            EmptyAddressPlaceholder(
                onClick = onClick,
            )
        }
        // Контент отображения адреса пользователя
        else -> FilledAddressContent(
            address = address,
            deliveryMissionsViewState = deliveryMissionsViewState,
            shopsTypes = shopsTypes,
            onClick = onClick,
        )
    }
}

/**
 * Контент заглушки пустого адреса пользователя
 */
@Composable
fun EmptyAddressPlaceholder(
    onClick: () -> Unit,
) {
    // clickable comes after background, so the whole shaped area of the box reacts to taps.
    Box(
        modifier = Modifier
            .size(TEXT_FIELD_SIZE)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.tabShape.container,
            )
            .clickable { onClick() },
    )
}

/**
 * Lays out an optional store-type badge, the address on one line and a chevron, all in one
 * clickable row.
 */
@Composable
internal fun RowScope.FilledAddressContent(
    address: String,
    deliveryMissionsViewState: HomeViewState.DeliveryMissionsViewState,
    shopsTypes: List<ShopData>,
    onClick: () -> Unit,
) {
    // Read again here because the badge conditions below depend on the pickup tab and store, not
    // only on the address string.
    val pickupState = deliveryMissionsViewState.pickupState
    // weight(1f) gives this row the width left over in the parent Row. A long address therefore
    // shrinks and ends with an ellipsis instead of pushing the bell and profile out of view.
    Row(
        modifier = Modifier
            .testTag("Address")
            .weight(1f)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing store or marketType becomes "", which matches no code, so no badge is drawn.
        // For example, "SM" picks the supermarket string and color.
        val pickupStoreType = pickupState.selectedPickupStore?.marketType ?: ""
        val currentShopsType = shopsTypes.firstOrNull { pickupStoreType == it.shopCode }

        // The badge needs a known store code, tab index 1 and a single-tab layout. Unlike the
        // address choice above, pickupState.isPickupFunctionalAvailable is not checked here.
        if (currentShopsType != null &&
            (pickupState.selectedTabIndex == 1) &&
            !deliveryMissionsViewState.isTwoTabsTemplate
        ) {
            // A 12 dp corner radius is half the 24 dp height, so the badge's ends are fully round.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .height(24.dp)
                    .testTag("StoreType")
                    .background(
                        colorResource(currentShopsType.shopColor),
                        RoundedCornerShape(12.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // White text on the store color, kept to one line so the badge stays one row high.
                Texts.CaptionBold(
                    text = stringResource(currentShopsType.shopName),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = Color.White,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                )
            }
        }

        Texts.BodySemiBold(
            text = address,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // The chevron has a null contentDescription, so accessibility services skip it.
        Icon(
            painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalAppColors.current.textPrimary,
        )
    }
}

/**
 * Gives a 32 dp tap area with a 24 dp centered bell, plus an orange dot in the top-end corner when
 * a condition below holds.
 */
@Composable
fun NotificationContent(
    userAddressNotificationViewState: HomeViewState.UserAddressNotificationViewState,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .testTag("NotificationButton")
            .size(32.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_notifications_on_24),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = LocalAppColors.current.mainPrimary,
        )
        // isAuthorized is compared with false, so a null value alone does not show the dot.
        // Any one of the three conditions is enough.
        if (!userAddressNotificationViewState.areNotificationsEnabled || userAddressNotificationViewState.canShowAddressNotification || userAddressNotificationViewState.isAuthorized == false) {
            // The dot is drawn in two layers. The outer 14 dp circle is filled with
            // backgroundSecondary, then 2 dp of padding leaves an inner 14 - 2 * 2 = 10 dp circle
            // filled with accentOrange, so a ring of background color surrounds the orange dot.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(14.dp)
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = CircleShape,
                    )
                    .padding(2.dp)
                    .background(
                        color = LocalAppColors.current.accentOrange,
                        shape = CircleShape,
                    )
            )
        }
    }
}

/**
 * The height is set before the padding, so the padding is taken from inside it: 44 - 12 - 7 = 25
 * dp remain for the children. Profile gets the non-null isAuthorized parameter, not the nullable
 * field of userAddressNotificationViewState that drives the dot.
 */
@Composable
fun UserAddress(
    isLoading: Boolean,
    userAddressNotificationViewState: HomeViewState.UserAddressNotificationViewState,
    deliveryMissionsViewState: HomeViewState.DeliveryMissionsViewState,
    isUserEmployee: Boolean,
    isAuthorized: Boolean,
    onAction: (HomeEffect) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(
                top = 12.dp,
                bottom = 7.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            // While loading, only the skeleton is shown, so the address, bell and profile
            // callbacks cannot fire.
            isLoading -> UserAddressLoadingState()
            else -> {
                // Контент адреса
                AddressContent(
                    deliveryMissionsViewState = deliveryMissionsViewState,
                    userAddressNotificationViewState = userAddressNotificationViewState,
                    onClick = {
                        onAction(
                            NavigationEffect.ReceiveMethods.ToUserAddress
                        )
                    },
                )
                // Keeps a mediumSpacing gap between the address area and the bell.
                Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
                // Контент уведомлений
                NotificationContent(
                    userAddressNotificationViewState = userAddressNotificationViewState,
                    onClick = {
                        onAction(
                            NavigationEffect.ToNotifications
                        )
                    },
                )
                // Контент профиля
                Profile(
                    isVisible = isUserEmployee,
                    isAuthorized = isAuthorized,
                    onClick = { onAction(NavigationEffect.OpenProfile) }
                )
            }
        }
    }
}

/**
 * Emits two boxes straight into the caller's Row, with no container of its own, so they sit side
 * by side. The first matches the placeholder's size and the second is a 24 dp square; no spacer
 * separates them.
 */
@Composable
fun UserAddressLoadingState() {
    Box(
        modifier = Modifier
            .size(TEXT_FIELD_SIZE)
            .loading(percentage = 50f),
    )
    Box(
        modifier = Modifier
            .size(24.dp)
            .loading(percentage = 50f),
    )
}
