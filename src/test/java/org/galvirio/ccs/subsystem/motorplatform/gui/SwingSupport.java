package org.galvirio.ccs.subsystem.motorplatform.gui;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.galvirio.ccs.bus.MessageBus;
import org.galvirio.ccs.subsystem.motorplatform.bus.ControllerStatus;

/**
 * Test helpers: the private widgets of a form, work on the Swing event thread, and a log of the
 * command statuses published on the bus.
 */
public final class SwingSupport {

    private SwingSupport() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(final Object owner, final String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException exc) {
            throw new AssertionError(exc);
        }
    }

    /**
     * Runs on the event thread after everything queued there, and throws what it throws.
     */
    public static <T> T onEdt(final Callable<T> work) {
        AtomicReference<T> result = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(work.call());
                } catch (Exception exc) {
                    throw exc instanceof RuntimeException ? (RuntimeException) exc : new RuntimeException(exc);
                }
            });
        } catch (InvocationTargetException exc) {
            throw exc.getCause() instanceof RuntimeException ? (RuntimeException) exc.getCause() : new RuntimeException(exc.getCause());
        } catch (InterruptedException exc) {
            throw new AssertionError(exc);
        }
        return result.get();
    }

    public static void onEdt(final Runnable work) {
        onEdt(() -> {
            work.run();
            return null;
        });
    }

    /**
     * Waits up to five seconds for the condition, checked on the event thread.
     */
    public static void await(final BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException exc) {
                throw new AssertionError(exc);
            }
        }
    }

    /**
     * The command buttons and toggles below the container, check boxes and combo box arrows left
     * out.
     */
    public static List<AbstractButton> commandButtons(final Container container) {
        List<AbstractButton> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && !(child instanceof JCheckBox)) {
                found.add((AbstractButton) child);
            } else if (child instanceof Container && !(child instanceof JComboBox)) {
                found.addAll(commandButtons((Container) child));
            }
        }
        return found;
    }

    /**
     * Logs "source: last command status" for each ControllerStatus published on the bus.
     */
    public static final class CommandLog implements MessageBus.Listener {

        public final List<String> lines = new CopyOnWriteArrayList<>();

        public CommandLog() {
            MessageBus.connect(this);
        }

        @Override
        public void subsystemJoined(final String name) {
        }

        @Override
        public void subsystemLeft(final String name) {
        }

        @Override
        public void statusPublished(final String source, final Object status) {
            if (status instanceof ControllerStatus) {
                lines.add(source + ": " + ((ControllerStatus) status).getLastCommandStatus());
            }
        }

        public boolean has(final String line) {
            return lines.contains(line);
        }
    }
}
