/*
 * Converts a platform SupportCommand into the shared UnAuthorizedSupportDestination, one case per
 * subtype. Faq passes its source enum's name as a string, which the navigation middleware parses
 * back with valueOf.
 */
package com.torletor.platform.profile.unauthorized.mapper

import com.torletor.kmp.profile.unauthorized.navigation.UnAuthorizedSupportDestination
import com.torletor.platform.support.navigation.SupportCommand

internal fun SupportCommand.toUnAuthorizedSupportDestination(): UnAuthorizedSupportDestination =
    when (this) {
        is SupportCommand.Helpdesk -> UnAuthorizedSupportDestination.Helpdesk(source = source)
        is SupportCommand.Faq -> UnAuthorizedSupportDestination.Faq(source = source.name)
        SupportCommand.Telegram -> UnAuthorizedSupportDestination.Telegram
        SupportCommand.Phone -> UnAuthorizedSupportDestination.Phone
    }
