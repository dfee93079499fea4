/*
 * At construction, one SecureRandom produces two random lowercase hex strings: 32 characters for
 * sessionHex and 16 for requestHex.
 */
package spay.payment;

import java.security.SecureRandom;

public final class RandomHexIds {

    public final String sessionHex;

    public final String requestHex;

    public RandomHexIds() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            // nextInt(16) yields 0 to 15, and each value prints as one character from 0 to 9 or a
            // to f, such as 10 as "a". Length therefore equals the loop count.
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        this.sessionHex = sb.toString();

        StringBuilder sb2 = new StringBuilder();
        for (int i2 = 0; i2 < 16; i2++) {
            sb2.append(Integer.toHexString(random.nextInt(16)));
        }
        this.requestHex = sb2.toString();
    }
}
