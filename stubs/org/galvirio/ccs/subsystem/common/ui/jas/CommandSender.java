// STAND-IN for outside code (see README, "Stand-ins"): not part of the program itself.
package org.galvirio.ccs.subsystem.common.ui.jas;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.galvirio.ccs.bus.MessageBus;

/**
 * STAND-IN for the command sender of the bus's UI library, which is outside code. It delivers a
 * command by name to the target subsystem on the stand-in MessageBus: the subsystem's public
 * method of that name whose parameters take the arguments runs on the caller's thread. Each
 * command is printed on one line with its target, name and argument values; one whose target or
 * command is unknown is printed as refused and not run.
 */
public class CommandSender {

    private final String target;

    public CommandSender(final String target) {
        this.target = target;
    }

    /**
     * @param context not used by the stand-in
     * @param command the command name
     * @param args the command arguments
     */
    public void sendCommand(final Object context, final String command, final Object[] args) {
        String line = "[" + target + "] " + command + " " + describe(args);
        Object subsystem = MessageBus.subsystem(target);
        Method method = subsystem == null ? null : find(subsystem, command, args);
        if (subsystem == null) {
            System.out.println(line + " refused: no subsystem '" + target + "'");
        } else if (method == null) {
            System.out.println(line + " refused: no such command");
        } else {
            System.out.println(line);
            try {
                method.invoke(subsystem, args);
            } catch (IllegalAccessException | InvocationTargetException exc) {
                Throwable cause = exc.getCause() == null ? exc : exc.getCause();
                System.out.println("[" + target + "] " + command + " failed: " + cause.getMessage());
            }
        }
    }

    private static Method find(final Object subsystem, final String command, final Object[] args) {
        for (Method method : subsystem.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean fits = method.getName().equals(command) && types.length == args.length;
            for (int i = 0; fits && i < types.length; i++) {
                fits = types[i].isInstance(args[i]);
            }
            if (fits) {
                return method;
            }
        }
        return null;
    }

    /**
     * Each argument as its class name and field values, such as "HomeAxis{axisName=X}".
     */
    private static String describe(final Object[] args) {
        List<String> described = new ArrayList<>();
        for (Object arg : args) {
            if (arg == null) {
                described.add("null");
                continue;
            }
            List<String> fields = new ArrayList<>();
            for (Field field : arg.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        fields.add(field.getName() + "=" + field.get(arg));
                    } catch (ReflectiveOperationException | RuntimeException exc) {
                        fields.add(field.getName() + "=?");
                    }
                }
            }
            described.add(arg.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}");
        }
        return String.join(", ", described);
    }
}
