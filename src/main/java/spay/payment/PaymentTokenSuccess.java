package spay.payment;

import spay.sdk.domain.model.response.paymentToken.successResponse.PaymentTokenResponseBody;

/**
 * Successful token result wrapping the response body. Equality and hash delegate to the body, and
 * toString prints it under the name Success.
 */
public final class PaymentTokenSuccess extends PaymentTokenResult {
    public final PaymentTokenResponseBody paymentTokenResponseBody;

    public PaymentTokenSuccess(PaymentTokenResponseBody paymentTokenResponseBody) {
        this.paymentTokenResponseBody = paymentTokenResponseBody;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PaymentTokenSuccess) && this.paymentTokenResponseBody.equals(((PaymentTokenSuccess) obj).paymentTokenResponseBody);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.paymentTokenResponseBody.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(paymentTokenResponseBody=" + this.paymentTokenResponseBody + ')';
    }
}
