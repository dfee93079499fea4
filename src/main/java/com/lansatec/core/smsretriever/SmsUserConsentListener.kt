/*
 * Pairs a flow producer scope with a logger; onFailure only logs the error and leaves the flow
 * open.
 */
package com.lansatec.core.smsretriever

import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.channels.ProducerScope

class SmsUserConsentListener(
	val scope: ProducerScope<String>,
	val logger: LentaLogger
) {

	fun onFailure(error: Exception) {
		logger.logError(error)
	}
}
