/*
 * Holds an owner, either the main activity (kind 0, enabled) or a fragment manager (kind 1, not
 * enabled), along with a callback list that can be used from several threads and an optional
 * listener.
 */
package app.quiz;

import androidx.fragment.app.FragmentManager;

import com.selderex.concourssante.n01_MainActivity;

import functions.Action;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleDispatcher
{
    /**
     * Copy-on-write, so iterating the callbacks while they are added or removed never throws
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList callbacks;

    public int kind;

    public Object owner;

    public LifecycleDispatcher(n01_MainActivity owner)
    {
        // The delegated constructor runs first, so enabled and the empty list are set before kind
        // and owner.
        this(true);

        kind = 0;
        this.owner = owner;
    }


    public LifecycleDispatcher(FragmentManager owner)
    {
        this(false);

        kind = 1;
        this.owner = owner;
    }


    public LifecycleDispatcher(boolean enabled)
    {
        this.enabled = enabled;
        callbacks = new CopyOnWriteArrayList();
    }

    public Action listener;
    public boolean enabled;
}
