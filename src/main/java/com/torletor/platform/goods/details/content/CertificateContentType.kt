package com.torletor.platform.goods.details.content

/**
 * Тип контента для функции [CertificateItemContent].
 *
 * @property items сертификаты.
 */
internal class CertificateContentType(private val items: List<String>) : (Int) -> Any? {

    /**
     * Every index gets the null content type, so all certificate rows share one type.
     */
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items.
        items[index]
        return null
    }
}
