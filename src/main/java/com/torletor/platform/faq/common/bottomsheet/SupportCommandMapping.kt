/*
 * Converts a SupportCommand into the shared FaqSupportDestination; for Faq the source enum is
 * passed by name, and navigateSupport turns it back into the enum.
 */
package com.torletor.platform.faq.common.bottomsheet

import com.torletor.kmp.faq.common.navigation.FaqSupportDestination
import com.torletor.platform.support.navigation.SupportCommand

fun SupportCommand.toFaqSupportDestination(): FaqSupportDestination =
    when (this) {
        is SupportCommand.Helpdesk -> FaqSupportDestination.Helpdesk(source)
        is SupportCommand.Faq -> FaqSupportDestination.Faq(source.name)
        is SupportCommand.Telegram -> FaqSupportDestination.Telegram
        is SupportCommand.Phone -> FaqSupportDestination.Phone
    }
