package org.galvirio.ccs.subsystem.motorplatform.gui;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.galvirio.ccs.bus.MessageBus;
import org.galvirio.ccs.subsystem.motorplatform.sim.SimulatedWorker;

/**
 * Starts the motor platform GUI in a window.
 */
public final class MotorPlatformMain {

    /**
     * Creates the GUI, its command sender and reply receiver, joins them and connects the
     * receiver to the bus.
     */
    public static MotorPlatformGUI createGUI() {
        MotorPlatformGUI gui = new MotorPlatformGUI();
        MotorCommandSender sender = new MotorCommandSender();
        MotorReplyReceiver receiver = new MotorReplyReceiver(gui);
        gui.init(sender, receiver);
        MessageBus.connect(receiver);
        return gui;
    }

    public static void main(final String[] args) {
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Motor platform");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(createGUI());
            frame.pack();
            frame.setVisible(true);
            // The simulated workers of stubs/ join the stand-in bus.
            SimulatedWorker.startAll();
        });
    }
}
