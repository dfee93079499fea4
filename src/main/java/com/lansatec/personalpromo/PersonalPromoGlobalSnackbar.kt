/*
 * Snackbar messages the promo feature can raise globally: two fixed notices and one error carrying
 * its own text.
 */
package com.lansatec.personalpromo

import com.torletor.platform.notify.GlobalSnackbar

interface PersonalPromoGlobalSnackbar : GlobalSnackbar {
	data object StampsNotEnough : PersonalPromoGlobalSnackbar

	data object ActivationSuccess : PersonalPromoGlobalSnackbar

	data class PersonalPromoError(
		val text: String,
	) : PersonalPromoGlobalSnackbar
}
