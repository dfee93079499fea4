/*
 * Turns Huawei SMS consent into a Flow. Each collection registers a receiver that forwards message
 * text to the collector, starts consent on the given activity, then suspends until cancelled and
 * unregisters the receiver.
 */
package com.lansatec.core.smsretriever.huawei

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentListener
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.huawei.hms.support.sms.ReadSmsManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HuaweiSmsUserConsentDetector(
	private val context: Context,
	private val logger: LentaLogger
) : SmsUserConsentDetector {

	private var receiver: HuaweiSmsUserConsentBroadcastReceiver? = null

	override fun start(
		activityLauncher: ActivityResultLauncher<Intent>,
		activity: FragmentActivity
	): Flow<String> {
		return callbackFlow {
			val listener = SmsUserConsentListener(this, logger)
			val localReceiver = HuaweiSmsUserConsentBroadcastReceiver(listener)
			// Kept so that stop can unregister it; a later start replaces it.
			receiver = localReceiver
			val intentFilter = IntentFilter("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
			// The exported flag is available only from API 33. Neither path requires a sender
			// permission.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(
					localReceiver,
					intentFilter,
					Context.RECEIVER_EXPORTED
				)
			} else {
				context.registerReceiver(localReceiver, intentFilter)
			}
			ReadSmsManager.startConsent(activity, null)

			awaitClose { stop() }
		}
	}

	override fun stop() {
		// Nulling the field after unregistering keeps repeated stop calls from unregistering
		// twice.
		receiver?.let(context::unregisterReceiver)
		receiver = null
	}
}
