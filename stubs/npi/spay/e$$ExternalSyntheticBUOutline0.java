// Stand-in for the SberPay SDK when-branch helper, which no registry serves.
package npi.spay;

public final class e$$ExternalSyntheticBUOutline0 {
    private e$$ExternalSyntheticBUOutline0() {
    }

    public static void m() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
