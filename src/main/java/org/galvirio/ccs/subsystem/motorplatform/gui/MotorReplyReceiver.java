package org.galvirio.ccs.subsystem.motorplatform.gui;

import org.galvirio.ccs.bus.MessageBus;
import org.galvirio.ccs.subsystem.motorplatform.bus.AxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.CapturedData;
import org.galvirio.ccs.subsystem.motorplatform.bus.ControllerStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.IOStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.PlatformConfig;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryStatus;

/**
 * Hears the bus and hands what it hears to a MotorReplyListener: every subsystem joining or
 * leaving, and each status message published by the current target, to the listener method of
 * its type. A GantryStatus goes to the listener only when it is also a GantryReplyListener. The
 * target follows TargetStatusEvents. Bus callbacks arrive on the bus's threads.
 */
public class MotorReplyReceiver implements TargetStatusListener, MessageBus.Listener {

    private final MotorReplyListener listener;
    private volatile String target = "";

    public MotorReplyReceiver(final MotorReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleTargetStatusEvent(final TargetStatusEvent evt) {
        target = evt.getTargetSubsystem();
    }

    @Override
    public void subsystemJoined(final String name) {
        listener.addSubsystem(name);
    }

    @Override
    public void subsystemLeft(final String name) {
        listener.removeSubsystem(name);
    }

    @Override
    public void statusPublished(final String source, final Object status) {
        if (!source.equals(target)) {
            return;
        }
        if (status instanceof AxisStatus) {
            listener.axisStatus((AxisStatus) status);
        } else if (status instanceof ControllerStatus) {
            listener.controllerStatus((ControllerStatus) status);
        } else if (status instanceof IOStatus) {
            listener.ioStatus((IOStatus) status);
        } else if (status instanceof PlatformConfig) {
            listener.platformConfig((PlatformConfig) status);
        } else if (status instanceof CapturedData) {
            listener.capturedData((CapturedData) status);
        } else if (status instanceof GantryStatus && listener instanceof GantryReplyListener) {
            ((GantryReplyListener) listener).gantryStatus((GantryStatus) status);
        }
    }
}
