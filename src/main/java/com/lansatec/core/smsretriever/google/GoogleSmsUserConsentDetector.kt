/*
 * Turns Google SMS user consent into a Flow. Each collection registers a fresh receiver, starts a
 * consent request, and suspends until the collector cancels, when the receiver is unregistered.
 * The receiver field is shared with stop, which can also be called directly.
 */
package com.lansatec.core.smsretriever.google

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentListener
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GoogleSmsUserConsentDetector(
	private val context: Context,
	private val logger: LentaLogger
) : SmsUserConsentDetector {

	private var receiver: GoogleSmsUserConsentBroadcastReceiver? = null

	override fun start(
		activityLauncher: ActivityResultLauncher<Intent>,
		activity: FragmentActivity
	): Flow<String> = callbackFlow {
		val listener = SmsUserConsentListener(this, logger)
		val localReceiver = GoogleSmsUserConsentBroadcastReceiver(activityLauncher, listener)
		receiver = localReceiver
		val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
		// The overload that takes an exported flag exists only from API 33. Both paths limit
		// delivery to senders that hold the retriever's send permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(
				localReceiver,
				intentFilter,
				SmsRetriever.SEND_PERMISSION,
				null,
				Context.RECEIVER_EXPORTED
			)
		} else {
			@Suppress("UnspecifiedRegisterReceiverFlag")
			context.registerReceiver(
				localReceiver,
				intentFilter,
				SmsRetriever.SEND_PERMISSION,
				null
			)
		}
		SmsRetriever.getClient(context)
			.startSmsUserConsent(null)

		// Cancelling collection unregisters the receiver, so it does not outlive the flow.
		awaitClose { stop() }
	}

	override fun stop() {
		// Clearing the field makes a second stop do nothing instead of unregistering twice.
		receiver?.let(context::unregisterReceiver)
		receiver = null
	}
}
