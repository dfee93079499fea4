/*
 * Models navigation and snackbar events as a sealed set of subclasses, so a consumer can branch
 * exhaustively with when; two variants carry payloads and two are singletons.
 */
package ru.talrolor.navigation

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.Snackbars

sealed class NavigationFlow {

    class ShowGlobalSnackBar(
        val snackbarText: String,
        val bodyStartIcon: Snackbars.BodyStart.Icon,
        val bodyEndIcon: Snackbars.BodyEnd?,
        val testTag: String,
        val isShownOnCardNumberOneScreen: Boolean,
        val onClick: () -> Unit,
    ) : NavigationFlow() {
        /**
         * This is not a constructor parameter, so every instance reports the same 5000 value.
         */
        val duration: Long = 5000L
    }

    class ShowMainConfigSnackbar(
        val id: String,
        val text: String,
        val action: String,
        val deliveryType: DeliveryType,
    ) : NavigationFlow()

    data object HideMainConfigSnackbar : NavigationFlow()

    data object StartPage : NavigationFlow()
}
