/*
 * Carries one axis's reported state as an immutable, serializable reply. MotorReplyReceiver hands
 * it to MotorReplyListener.axisStatus only when its source is the current target, and GantryMain
 * passes it on to the gantry controls on the Swing event thread. Every field is set once in the
 * constructor and read back through its getter.
 */
package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;
import java.util.List;

/**
 * The state of one axis as a worker reports it.
 */
public final class AxisStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String axisName;
    private final double position;
    private final List<String> faults;
    private final boolean enabled;
    private final boolean moving;
    private final boolean atHome;
    private final boolean atLowLimit;
    private final boolean atHighLimit;

    public AxisStatus(final String axisName, final double position, final List<String> faults,
            final boolean enabled, final boolean moving, final boolean atHome,
            final boolean atLowLimit, final boolean atHighLimit) {
        this.axisName = axisName;
        this.position = position;
        // List.copyOf makes an unmodifiable copy, so later changes to the caller's list don't show
        // here. It throws NullPointerException for a null list or a null fault entry.
        this.faults = List.copyOf(faults);
        this.enabled = enabled;
        this.moving = moving;
        this.atHome = atHome;
        this.atLowLimit = atLowLimit;
        this.atHighLimit = atHighLimit;
    }

    public String getAxisName() {
        return axisName;
    }

    public double getPosition() {
        return position;
    }

    /**
     * The active faults, one description each; empty when there are none.
     */
    public List<String> getFaults() {
        return faults;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isAtHome() {
        return atHome;
    }

    public boolean isAtLowLimit() {
        return atLowLimit;
    }

    public boolean isAtHighLimit() {
        return atHighLimit;
    }
}
