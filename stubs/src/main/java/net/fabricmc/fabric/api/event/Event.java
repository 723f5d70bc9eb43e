// Stand-in for Fabric API's Event (net.fabricmc.fabric.api.event): listeners register; the game calls
// invoker(), which runs the listeners registered so far.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
