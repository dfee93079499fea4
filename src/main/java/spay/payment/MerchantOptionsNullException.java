/*
 * Argument exception for absent merchant options, with a fixed message and a single shared
 * instance to throw.
 */
package spay.payment;

public final class MerchantOptionsNullException extends IllegalArgumentException {
    public static final MerchantOptionsNullException INSTANCE = new MerchantOptionsNullException("Merchant Options is null");

    public MerchantOptionsNullException(String message) {
        super(message);
    }
}
