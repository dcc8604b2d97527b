// STAND-IN for outside code (see README, "Stand-ins"): not part of the program itself.
package org.galvirio.ccs.bus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the message bus, which is outside code. It joins the subsystems of this one JVM:
 * each subsystem joins and leaves under its name, the stand-in CommandSender looks it up by that
 * name, and what it publishes reaches every connected listener together with the name of the
 * subsystem that published it. Delivery is synchronous, on the caller's thread.
 */
public final class MessageBus {

    /**
     * What a client connected to the bus hears.
     */
    public interface Listener {

        void subsystemJoined(String name);

        void subsystemLeft(String name);

        void statusPublished(String source, Object status);
    }

    private static final Map<String, Object> SUBSYSTEMS = new LinkedHashMap<>();
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private MessageBus() {
    }

    /**
     * Connects a listener. It hears at once of every subsystem already on the bus.
     */
    public static synchronized void connect(final Listener listener) {
        LISTENERS.add(listener);
        new ArrayList<>(SUBSYSTEMS.keySet()).forEach(listener::subsystemJoined);
    }

    public static synchronized void join(final String name, final Object subsystem) {
        SUBSYSTEMS.put(name, subsystem);
        LISTENERS.forEach(listener -> listener.subsystemJoined(name));
    }

    public static synchronized void leave(final String name) {
        if (SUBSYSTEMS.remove(name) != null) {
            LISTENERS.forEach(listener -> listener.subsystemLeft(name));
        }
    }

    /**
     * The subsystem on the bus under this name, or null.
     */
    public static synchronized Object subsystem(final String name) {
        return SUBSYSTEMS.get(name);
    }

    public static void publish(final String source, final Object status) {
        LISTENERS.forEach(listener -> listener.statusPublished(source, status));
    }
}
