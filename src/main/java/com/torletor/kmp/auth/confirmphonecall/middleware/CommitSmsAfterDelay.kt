package com.torletor.kmp.auth.confirmphonecall.middleware

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * If cancelled during the delay, no CommitSms is sent.
 */
internal suspend fun commitSmsAfterDelay(
    messages: Channel<ConfirmPhoneCallMessage>,
    generation: Long,
) {
    // Waits one millisecond before committing the SMS fallback.
    delay(1L)
    messages.send(ConfirmPhoneCallMessage.CommitSms(generation))
}
