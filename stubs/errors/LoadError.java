// Stand-in for the ads SDK's load error: a code and a message.
package errors;

public final class LoadError {
    private final int code;
    private final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadError " + code + ": " + message;
    }
}
