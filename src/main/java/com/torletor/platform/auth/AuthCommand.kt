/*
 * Lists the navigation commands the auth screens send, from opening web pages and the SMS, phone
 * or call-confirmation screens to handling a deep link and moving back. Each is a data class or
 * data object, so commands compare by value.
 */
package com.torletor.platform.auth

import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallArguments
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.auth.sms.EnterSmsArguments
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.navigation.Command

sealed class AuthCommand : Command {
    /**
     * Both url and content may be null, and content defaults to null.
     */
    data class OpenWeb(val title: String, val url: String?, val content: String? = null) : AuthCommand()

    /** The url is always empty; it still takes part in equals, hashCode and toString. */
    data class OpenWebWithTabBar private constructor(
        val title: String,
        val url: String,
        val content: String,
    ) : AuthCommand() {
        /**
         * The only public constructor, since the primary one is private, so callers pass just
         * title and content.
         */
        constructor(title: String, content: String) : this(title, "", content)
    }

    data class OpenEnterSms(val args: EnterSmsArguments) : AuthCommand()
    /**
     * Only source is required; the other fields default to NONE, false or null, so callers set
     * just what differs.
     */
    data class OpenEnterPhone(
        val source: EnterPhoneSource,
        val isNewbieOfferTrigger: AvailableDiscountsNewbieOfferTrigger =
            AvailableDiscountsNewbieOfferTrigger.NONE,
        val isStoresTabSelected: Boolean = false,
        val backNavigationScreenKey: String? = null,
        val openPhoneDirectly: Boolean = false,
        val advertisingMailingSelected: Boolean? = null,
    ) : AuthCommand()

    data class OpenConfirmPhoneCall(val args: ConfirmPhoneCallArguments) : AuthCommand()

    data class HandleDeepLink(val deeplink: String) : AuthCommand()

    data object Back : AuthCommand()

    data object Exit : AuthCommand()

    /**
     * Carries the target screen's name, unlike Back and BackToRoot.
     */
    data class BackToScreen(val screenName: String) : AuthCommand()

    data object BackToRoot : AuthCommand()
}
