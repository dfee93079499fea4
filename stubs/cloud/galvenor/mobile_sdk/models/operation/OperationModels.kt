// Stand-in for the Galvenor mobile SDK, which no registry serves: values sent with an operation.
package cloud.galvenor.mobile_sdk.models.operation

data class DateOnly(val epochMillis: Long)

class Ids(vararg ids: Pair<String, String>) {
    val ids: Map<String, String> = ids.toMap()
}

enum class Sex { MALE, FEMALE }
