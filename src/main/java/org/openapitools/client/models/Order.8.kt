package org.openapitools.client.models

import kotlinx.serialization.Serializable

// The serializer and its per-property child serializers are produced by the serialization plugin.
@Serializable
class Order {

}
