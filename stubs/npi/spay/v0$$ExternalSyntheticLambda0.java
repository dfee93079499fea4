// Stand-in for the SberPay SDK fingerprint logger handle, which no registry serves.
package npi.spay;

public final class v0$$ExternalSyntheticLambda0 {
}
