/*
 * Puts the memberless UsersPushtokensApi interface in the package shared by the other API
 * interfaces.
 */
package org.openapitools.client.apis

interface UsersPushtokensApi
