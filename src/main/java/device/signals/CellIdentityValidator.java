package device.signals;

/**
 * Validates cell identity data.
 * 
 * <p>This validator ensures:
 * - Cell ID and LAC are greater than 0
 * - MCC is in valid range (100-999), when requested
 * - MNC is in valid range (0-999), when requested
 */
public final class CellIdentityValidator {
    
    /**
     * Validates cell identity data.
     * 
     * @param cellSnapshot The cell snapshot to validate
     * @param validateMcc Whether to validate MCC
     * @param validateMnc Whether to validate MNC
     * @return true if cell identity is valid, false otherwise
     */
    public static boolean isValid(CellSnapshot cellSnapshot, boolean validateMcc, boolean validateMnc) {
        // Check Cell ID and LAC
        if (cellSnapshot.getCellId() <= 0 || cellSnapshot.getLac() <= 0) {
            // Rejects the -1 unavailable markers as well as zero.
            return false;
        }

        // Check MCC if required
        if (validateMcc) {
            String mccStr = cellSnapshot.getMcc();
            int mcc = -1;
            // Null, empty or non-numeric text stays -1 and fails the range check.
            if (mccStr != null && !mccStr.isEmpty()) {
                try {
                    mcc = Integer.parseInt(mccStr);
                } catch (NumberFormatException e) {
                    mcc = -1;
                }
            }
            // Requires three digits without a leading zero: "310" passes, but "050" parses to 50
            // and fails.
            if (mcc < 100 || mcc > 999) {
                return false;
            }
        }

        // Check MNC if required
        if (validateMnc) {
            String mncStr = cellSnapshot.getMnc();
            int mnc = -1;
            if (mncStr != null && !mncStr.isEmpty()) {
                try {
                    mnc = Integer.parseInt(mncStr);
                } catch (NumberFormatException e) {
                    mnc = -1;
                }
            }
            // CDMA snapshots keep a null mnc, so they always fail when MNC is validated.
            if (mnc < 0 || mnc > 999) {
                return false;
            }
        }

        return true;
    }
}
