// Stand-in for the preferences library's argument check.
package validation;

public final class Validate {
    private Validate() {
    }

    public static String notEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("must not be empty");
        }
        return value;
    }
}
