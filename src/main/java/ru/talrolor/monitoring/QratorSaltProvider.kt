/*
 * Rebuilds a string from two int arrays by XORing each value with a repeating mask and decoding
 * the resulting bytes as UTF-8.
 */
package ru.talrolor.monitoring

object QratorSaltProvider {

    fun decode(
        tokenHead: IntArray,
        tokenTail: IntArray,
        tokenMask: IntArray
    ): String = if (tokenMask.isNotEmpty()) {
        ByteArray(tokenHead.size + tokenTail.size)
            .mapIndexed { idx, _ ->
                val byte = (if (idx < tokenHead.size) {
                    tokenHead[idx]
                } else {
                    tokenTail[idx - tokenHead.size]
                }) xor tokenMask[idx % tokenMask.size]
                byte.toByte()
            }
            .toByteArray()
            .decodeToString()
    } else {
        throw IllegalArgumentException("Qrator salt mask must not be empty")
    }
}
