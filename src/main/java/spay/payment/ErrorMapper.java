/*
 * Turns an SPayErrorDto into a domain ErrorEntity. An error with neither code nor description
 * becomes Unknown; one with a code and a fraud-monitoring verdict becomes BadRequest carrying the
 * converted verdict; every other case becomes ApiError with defaults filled in for missing fields.
 */
package spay.payment;

import spay.sdk.data.dto.response.SPayErrorDto;
import spay.sdk.data.dto.response.SPayErrorDtoKt;
import spay.sdk.data.dto.response.paymentToken.FraudMonCheckResultResponseBodyDto;
import spay.sdk.domain.model.response.ErrorEntity;

public final class ErrorMapper implements ErrorTransformer {
    /**
     * Untyped ErrorTransformer entry point; it casts and delegates, so an argument that is not an
     * SPayErrorDto throws ClassCastException.
     */
    @Override // spay.payment.ErrorTransformer
    public final ErrorEntity toErrorEntity(Object obj) {
        return toErrorEntity((SPayErrorDto) obj);
    }

    public static ErrorEntity toErrorEntity(SPayErrorDto errorDto) {
        errorDto.getClass();
        String errorCode = errorDto.getErrorCode();
        // Unknown needs both fields null or empty; a missing code with a description falls through
        // to ApiError.
        if (errorCode == null || errorCode.length() == 0) {
            String description = errorDto.getDescription();
            if (description == null || description.length() == 0) {
                return ErrorEntity.Unknown.INSTANCE;
            }
        }
        String currentErrorCode = errorDto.getErrorCode();
        if (currentErrorCode != null && currentErrorCode.length() != 0 && SPayErrorDtoKt.findOutCurrentVerdict(errorDto) != null) {
            FraudMonCheckResultResponseBodyDto verdict;
            return new ErrorEntity.BadRequest(errorDto.getErrorCode(), errorDto.getDescription(),
                    (verdict = SPayErrorDtoKt.findOutCurrentVerdict(errorDto)) != null ? verdict.toModel() : null);
        }
        String apiErrorCode = errorDto.getErrorCode();
        String description = errorDto.getDescription();
        // Example: code null and description "x" give ApiError("13", "x"); code "E1", description
        // null and no verdict give ApiError("E1", "").
        return new ErrorEntity.ApiError(apiErrorCode == null ? "13" : apiErrorCode, description == null ? "" : description);
    }
}
