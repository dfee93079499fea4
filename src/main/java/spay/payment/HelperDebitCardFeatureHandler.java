package spay.payment;

public final class HelperDebitCardFeatureHandler implements ValidationHandler {

  @Override
  public Object isEnabled(ValidationInput input) {
    return true;
  }

  @Override
  public String toString() {
    return "HelperDebitCardFeatureHandlerImpl(isHelperDebitCardEnabledByConfig=true)";
  }

  @Override
  public void applyConfig(ValidationConfig config) {}
}
