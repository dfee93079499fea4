/*
 * Declares an API interface with no methods, so it exposes no calls.
 */
package org.openapitools.client.apis

interface AuthApi {

}
