/*
 * Holds a state code, a count and an extra value, set directly or derived from a StatusInfo, with
 * isCompleted testing for state 3.
 */
package app.state;

import status.StatusInfo;

public final class ConnectionState
{
    public int stateCode;
    public int extraValue;
    public int count;

    public ConnectionState()
    {
        this.stateCode = 0;
        this.extraValue = 0;
        this.count = 0;
    }

    public ConnectionState(int stateCode, int count, int extra)
    {
        this.stateCode = stateCode;
        this.count = count;
        this.extraValue = extra;
    }

    /**
     * The flag is ignored; this constructor differs from the three-int one only in taking extra
     * before count.
     */
    public ConnectionState(int stateCode, int extra, int count, boolean flag)
    {
        this.stateCode = stateCode;
        this.extraValue = extra;
        this.count = count;
    }

    // Leaves every field at 0.
    public ConnectionState(int value)
    {
    }

    /**
     * The flags are checked in the order finished, connecting, idle, so finished wins when several
     * are set; only the fallthrough case copies count and extraValue. Example: finished and idle
     * both true give stateCode 3.
     */
    public static ConnectionState fromStatus(StatusInfo info)
    {
        if (info.finished) return new ConnectionState(3, 0, 0);
        if (info.connecting) return new ConnectionState(2, 0, 0);
        if (info.idle) return new ConnectionState(0, 0, 0);
        return new ConnectionState(1, info.count, info.extraValue);
    }

    public boolean isCompleted()
    {
        return stateCode == 3;
    }
}
