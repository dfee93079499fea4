/*
 * API interface left without methods, so no request can be made through it.
 */
package org.openapitools.client.apis

interface BannersApi {

}
