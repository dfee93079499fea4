/*
 * Handles the Huawei SMS retrieval broadcast. On success it sends the message text into the
 * listener's flow; a timeout or any other status goes to the listener as an exception.
 */
package com.lansatec.core.smsretriever.huawei

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lansatec.core.smsretriever.SmsUserConsentListener
import com.huawei.hms.support.api.client.Status
import java.util.concurrent.TimeoutException

class HuaweiSmsUserConsentBroadcastReceiver(
	private val listener: SmsUserConsentListener
) : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		if ("com.huawei.hms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
			val extras = intent.extras
			val smsRetrieverStatus =
				extras?.get("com.huawei.hms.auth.api.phone.EXTRA_STATUS") as Status
			when (smsRetrieverStatus.statusCode) {
				// success
				0 -> {
					// trySend does not suspend and its result is ignored, so a closed or full
					// channel drops the message; a missing message sends nothing.
					extras.getString("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE")?.let(
						listener.scope::trySend
					)
				}
				// timeout
				15 -> {
					val error = TimeoutException("Timed out waiting for receiving SMS")
					listener.onFailure(error)
				}
				else -> {
					val error =
						RuntimeException("Error on get message. Status code: ${smsRetrieverStatus.statusCode}")
					listener.onFailure(error)
				}
			}
		}
	}
}
