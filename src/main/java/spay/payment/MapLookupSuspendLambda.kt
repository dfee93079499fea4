package spay.payment

/**
 * Лямбда, возвращающая значение из [map] по [key].
 *
 * Захватывает [map] и [key], возвращает map[key] при каждом вызове.
 */
internal class MapLookupSuspendLambda(
    private val map: Map<String, String>?,
    private val key: String?
) {
    /**
     * Получает значение из замкнутой [map] по [key].
     *
     * @return значение из [map] или null при отсутствии
     */
    fun lookup(): String? = key?.let { map?.get(it) }
}
