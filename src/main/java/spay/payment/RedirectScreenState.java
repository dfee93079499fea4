/*
 * Immutable state holding the redirect screen's title; two states are equal exactly when their
 * titles are equal, and hashCode follows the title.
 */
package spay.payment;

public final class RedirectScreenState {
	public final ResourceRef title;

	public RedirectScreenState(ResourceRef title) {
		this.title = title;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RedirectScreenState)) {
			return false;
		}
		return title.equals(((RedirectScreenState) obj).title);
	}

	public final int hashCode() {
		return title.hashCode();
	}

	public final String toString() {
		return "RedirectScreenState(title=" + title + ")";
	}
}
