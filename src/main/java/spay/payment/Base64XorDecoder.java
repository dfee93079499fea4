/*
 * Decodes a wrapped string in steps. The input is Base64-decoded, two bytes are dropped from each
 * end, and the rest are reversed. The reversed bytes are XORed with the repeating UTF-8 bytes of a
 * fixed key. That result is Base64-decoded again and read as UTF-8. Any exception along the way
 * yields an empty string.
 */
package spay.payment;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Objects;

import kotlin.collections.ArraysKt___ArraysJvmKt;
import kotlin.text.Charsets;

public final class Base64XorDecoder {
    public static String decode(String input) {
        byte[] bytes;
        try {
            byte[] decode = Base64.decode(input, 0);
            int length = decode.length - 2;
            // Keeps bytes from index 2 up to length minus 2. Four decoded bytes give an empty
            // range, and fewer than four give an invalid range, which throws and ends in the
            // catch.
            byte[] copyOfRange = ArraysKt___ArraysJvmKt.copyOfRange(length < 2 ? 2 : 2, length, decode);
            if (!(copyOfRange.length == 0)) {
                int length2 = copyOfRange.length;
                byte[] bArr = new byte[copyOfRange.length];
                for (int i = 0; i < length2; i++) {
                    bArr[(length2 - 1) - i] = copyOfRange[i];
                }
                bytes = bArr;
            } else {
                bytes = copyOfRange;
            }
            String x = "MAX";
            Charset charset = Charsets.UTF_8;
            byte[] bytes2 = x.getBytes(charset);
            byte[] bArr2 = new byte[bytes.length];
            for (int i2 = 0; i2 < bytes.length; i2++) {
                // The key index wraps with modulo, so a 3-byte key covers input of any length; for
                // example, byte 4 uses key byte 4 % 3 = 1.
                bArr2[i2] = (byte) (bytes[i2] ^ bytes2[i2 % bytes2.length]);
            }
            byte[] decoded = Base64.decode(bArr2, 0);
            return new String(Objects.requireNonNull(decoded), charset);
        } catch (Throwable th) {
            return "";
        }
    }
}
