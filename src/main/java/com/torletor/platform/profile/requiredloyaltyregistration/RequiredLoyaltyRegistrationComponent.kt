/*
 * Declares a factory that builds the registration subcomponent from the screen arguments and
 * returns the concrete Dagger implementation class.
 */
package com.torletor.platform.profile.requiredloyaltyregistration

import com.torletor.platform.profile.di.`DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentImpl`

interface RequiredLoyaltyRegistrationComponent {

  interface Factory {

    fun create(arguments: RequiredLoyaltyRegistrationArguments): `DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentImpl`
  }
}
