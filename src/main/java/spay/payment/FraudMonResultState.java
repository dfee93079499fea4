/*
 * Wraps a FraudMonCheckResult in a FraudMonResultHolder subclass. EMPTY is one shared instance
 * built with a null result.
 */
package spay.payment;

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult;

public final class FraudMonResultState extends FraudMonResultHolder {

    public static final FraudMonResultState EMPTY = new FraudMonResultState(null);

    public FraudMonResultState(FraudMonCheckResult fraudMonCheckResult) {
        super(fraudMonCheckResult);
    }
}
