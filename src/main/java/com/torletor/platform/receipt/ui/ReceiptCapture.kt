/*
 * Holds a captured receipt image as raw bytes together with its pixel width and height.
 */
package com.torletor.platform.receipt.ui

data class ReceiptCapture(
	val imageBytes: ByteArray,
	val width: Int,
	val height: Int
) {
	// Arrays are compared by content, not by reference
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ReceiptCapture) return false
		return width == other.width && height == other.height && imageBytes.contentEquals(other.imageBytes)
	}

	override fun hashCode(): Int {
		// Combines the same three fields that equals compares, so captures that are equal also get
		// equal hash codes.
		return (imageBytes.contentHashCode() * 31 + width) * 31 + height
	}

	override fun toString(): String {
		// Prints every byte, so the output grows with the size of the image.
		return "ReceiptCapture(imageBytes=${imageBytes.contentToString()}, width=$width, height=$height)"
	}
}
