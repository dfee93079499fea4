package org.openapitools.client.infrastructure

class ApiOptions(val teamName: String? = null, val template: String? = null)
