/*
 * Declares a Retrofit service interface that has no endpoints, so it issues no requests.
 */
package org.openapitools.client.apis

@JvmSuppressWildcards
interface UsersAvatarApi {


}
