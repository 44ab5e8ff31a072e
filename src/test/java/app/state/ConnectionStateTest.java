/*
 * Checks how ConnectionState.fromStatus ranks the StatusInfo flags. With no flag set it gives code
 * 1 and copies count and extraValue. Idle gives 0, connecting outranks idle with 2, and finished
 * outranks both with 3.
 */
package app.state;

import static org.junit.Assert.*;

import org.junit.Test;
import status.StatusInfo;

public class ConnectionStateTest {
    @Test
    public void readsStatusByPriority() {
        StatusInfo info = new StatusInfo();
        info.count = 4;
        info.extraValue = 7;
        ConnectionState state = ConnectionState.fromStatus(info);
        assertArrayEquals(new int[] {1, 4, 7}, new int[] {state.stateCode, state.count, state.extraValue});
        assertFalse(state.isCompleted());
        info.idle = true;
        assertEquals(0, ConnectionState.fromStatus(info).stateCode);
        info.connecting = true;
        assertEquals(2, ConnectionState.fromStatus(info).stateCode);
        // Once finished is set, the state reports count and extraValue as 0, although info still
        // holds 4 and 7.
        info.finished = true;
        state = ConnectionState.fromStatus(info);
        assertArrayEquals(new int[] {3, 0, 0}, new int[] {state.stateCode, state.count, state.extraValue});
        assertTrue(state.isCompleted());
    }
}
