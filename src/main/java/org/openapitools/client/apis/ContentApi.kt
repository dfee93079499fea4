/*
 * API interface with no declared methods; nothing can be requested through it.
 */
package org.openapitools.client.apis

interface ContentApi {

}
