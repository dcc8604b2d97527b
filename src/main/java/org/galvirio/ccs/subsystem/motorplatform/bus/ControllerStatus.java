/*
 * Carries a worker's controller state as an immutable reply, which MotorReplyReceiver passes to
 * MotorReplyListener.controllerStatus when it comes from the current target.
 */
package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * The state of a worker's motor controller.
 */
public final class ControllerStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both status strings are free text, stored as given without checks; the receiver test, for
     * instance, expects "done" back from getLastCommandStatus.
     */
    private final String commLinkStatus;
    private final String lastCommandStatus;
    private final boolean motionEnabled;

    public ControllerStatus(final String commLinkStatus, final String lastCommandStatus,
            final boolean motionEnabled) {
        this.commLinkStatus = commLinkStatus;
        this.lastCommandStatus = lastCommandStatus;
        this.motionEnabled = motionEnabled;
    }

    public String getCommLinkStatus() {
        return commLinkStatus;
    }

    public String getLastCommandStatus() {
        return lastCommandStatus;
    }

    public boolean isMotionEnabled() {
        return motionEnabled;
    }
}
