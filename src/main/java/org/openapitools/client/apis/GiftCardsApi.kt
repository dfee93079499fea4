/*
 * Declares an API interface with no methods and therefore no callable endpoints.
 */
package org.openapitools.client.apis

interface GiftCardsApi {

}
