package spay.payment;

public interface BonusSource {
}
