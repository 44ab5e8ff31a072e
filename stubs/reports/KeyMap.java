// Stand-in for the crash reporter's custom-keys map: a bare type.
package reports;

public final class KeyMap {
    public KeyMap(int maxEntries) {
    }
}
