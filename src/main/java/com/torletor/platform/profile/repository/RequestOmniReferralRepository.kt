/*
 * Contract with two state-changing calls and one Boolean query, none taking arguments.
 */
package com.torletor.platform.profile.repository

interface RequestOmniReferralRepository {
  fun requestWasSent()

  fun reset()

  fun sendRequestIsNeeded(): Boolean
}
