package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to move one axis to a position at a speed, in the axis units and units per
 * second.
 */
public final class MoveAxisAbsolute implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String axisName;
    private final double position;
    private final double speed;

    public MoveAxisAbsolute(final String axisName, final double position, final double speed) {
        this.axisName = axisName;
        this.position = position;
        this.speed = speed;
    }

    public String getAxisName() {
        return axisName;
    }

    public double getPosition() {
        return position;
    }

    public double getSpeed() {
        return speed;
    }
}
