/*
 * Empty options type that the API interfaces attach to each request as a Retrofit tag, usually a
 * default ApiOptions() instance.
 */
package com.gateway.api.v2.infrastructure

class ApiOptions
