// Stand-in for a library's status snapshot: the flags and counts a connection state is read from.
package status;

public final class StatusInfo {
    public boolean finished;
    public boolean connecting;
    public boolean idle;
    public int count;
    public int extraValue;
}
