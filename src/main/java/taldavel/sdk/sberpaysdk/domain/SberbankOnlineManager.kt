/*
 * Declares a public class with no members, constructor parameters or supertypes.
 */
package taldavel.sdk.sberpaysdk.domain

class SberbankOnlineManager
