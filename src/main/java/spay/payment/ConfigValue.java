/*
 * Chooses one of three encoded string constants for the static value field, once when the class
 * loads, from the index SequenceIndexer returns for SequenceHolder.sequence.
 */
package spay.payment;

public abstract class ConfigValue {
    public static String value;

    static {
        String str;
        // Indices 0, 5 and 6 share one constant, 1 has its own, 2 to 4 share a third; any other
        // index calls the outline helper and assigns nothing.
        switch (SequenceIndexer.indexOf(SequenceHolder.sequence)) {
            case 0:
            case 5:
            case 6:
                str = "aHR0cHM6Ly9pZC5zYmVyLnJ1Lw==";
                value = str;
                break;
            case 1:
                str = "aHR0cHM6Ly9pZC1wc2kuc2Jlci5ydS8=";
                value = str;
                break;
            case 2:
            case 3:
            case 4:
                str = "aHR0cHM6Ly9pZC1pZnQuc2Jlci5ydS8=";
                value = str;
                break;
            default:
                Backport$$ExternalSyntheticBUOutline0.m();
                break;
        }
    }
}
