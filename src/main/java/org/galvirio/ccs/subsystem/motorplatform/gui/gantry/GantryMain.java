package org.galvirio.ccs.subsystem.motorplatform.gui.gantry;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.galvirio.ccs.bus.MessageBus;
import org.galvirio.ccs.subsystem.common.ui.jas.CommandSender;
import org.galvirio.ccs.subsystem.motorplatform.bus.AxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryStatus;
import org.galvirio.ccs.subsystem.motorplatform.gui.MotorReplyReceiver;
import org.galvirio.ccs.subsystem.motorplatform.gui.TargetStatusEvent;
import org.galvirio.ccs.subsystem.motorplatform.sim.SimulatedWorker;

/**
 * Starts the gantry controls in a window, for the gantry subsystem named by the first argument.
 */
public final class GantryMain {

    /**
     * Creates the controls on the queue, starts a daemon thread that sends each queued command to
     * the gantry, and connects a receiver that hands the gantry's AxisStatus and GantryStatus to
     * the controls on the Swing event thread. Call it on that thread.
     */
    public static GantryControls createControls(final String gantry, final BlockingQueue<Object> queue) {
        GantryControls controls = new GantryControls(queue);
        CommandSender sender = new CommandSender(gantry);
        Thread commands = new Thread(() -> {
            try {
                while (true) {
                    Object cmd = queue.take();
                    // The command name is the command class's name with a lower-case first
                    // letter, as MotorCommandSender's method names are: StopAxis is "stopAxis".
                    String name = cmd.getClass().getSimpleName();
                    name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
                    sender.sendCommand(null, name, new Object[]{cmd});
                }
            } catch (InterruptedException exc) {
                Thread.currentThread().interrupt();
            }
        }, "gantry-commands");
        commands.setDaemon(true);
        commands.start();
        MotorReplyReceiver receiver = new MotorReplyReceiver(new OnEventThread(controls));
        receiver.handleTargetStatusEvent(new TargetStatusEvent(gantry, false));
        MessageBus.connect(receiver);
        return controls;
    }

    /**
     * Hands the statuses to the controls on the Swing event thread.
     */
    private static final class OnEventThread implements MotorReplyListener, GantryReplyListener {

        private final GantryControls controls;

        OnEventThread(final GantryControls controls) {
            this.controls = controls;
        }

        @Override
        public void axisStatus(final AxisStatus status) {
            SwingUtilities.invokeLater(() -> controls.axisStatus(status));
        }

        @Override
        public void gantryStatus(final GantryStatus status) {
            SwingUtilities.invokeLater(() -> controls.gantryStatus(status));
        }
    }

    public static void main(final String[] args) {
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Gantry controls: " + args[0]);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(createControls(args[0], new ArrayBlockingQueue<>(16)));
            frame.pack();
            frame.setVisible(true);
            // The simulated subsystems of stubs/ join the stand-in bus.
            SimulatedWorker.startAll();
        });
    }
}
