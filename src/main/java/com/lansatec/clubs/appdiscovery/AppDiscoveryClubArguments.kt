/*
 * Membership flag passed to the app discovery club subcomponent factory.
 */
package com.lansatec.clubs.appdiscovery

data class AppDiscoveryClubArguments(val isMember: Boolean)
