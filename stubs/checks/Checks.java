// Stand-in for the database library's argument checks.
package checks;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(String name, T value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
