/*
 * Plain holder for the registration screen's inputs; every field has a default, and the fragment
 * fills each one from the Parcelable twin field by field.
 */
package com.torletor.platform.profile.requiredloyaltyregistration

data class RequiredLoyaltyRegistrationArguments(
  val phone: String = "",
  val firstName: String = "",
  val birthdayMillis: Long? = null,
  val sexId: Int? = null,
  val continuation: RequiredLoyaltyRegistrationContinuation = RequiredLoyaltyRegistrationContinuation.NONE,
  val continuationScreenKey: String? = null,
  val checkFailed: Boolean = false,
  val checkPending: Boolean = false,
)
