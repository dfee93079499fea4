/*
 * Immutable holder for a screen's title, subtitle and login button text plus a validity flag, with
 * equality, hashing and text form over all four fields.
 */
package spay.payment;

public final class DivaricationFragmentData {
    public final boolean isDataValid;
    public final String title;
    public final String subtitle;
    public final String loginButtonText;

    /**
     * The constructor takes isDataValid last, while the fields, equals, hashCode and toString all
     * treat it first.
     */
    public DivaricationFragmentData(String title, String subtitle, String loginButtonText, boolean isDataValid) {
        this.isDataValid = isDataValid;
        this.title = title;
        this.subtitle = subtitle;
        this.loginButtonText = loginButtonText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DivaricationFragmentData) {
                DivaricationFragmentData o = (DivaricationFragmentData) other;
                // The strings are compared with equals, so a null field in this object throws
                // NullPointerException.
                if (this.isDataValid == o.isDataValid &&
                        this.title.equals(o.title) &&
                        this.subtitle.equals(o.subtitle) &&
                        this.loginButtonText.equals(o.loginButtonText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example with the flag true: ((1*31 + titleHash)*31 + subtitleHash)*31 +
        // loginButtonTextHash. With the flag false, the first term is 0.
        int i = this.isDataValid ? 1 : 0;
        return this.loginButtonText.hashCode() + ((this.subtitle.hashCode() + ((this.title.hashCode() + (i * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DivaricationFragmentData(isDataValid=" + this.isDataValid + ", title=" + this.title + ", subtitle=" + this.subtitle + ", loginButtonText=" + this.loginButtonText + ")";
    }
}
