package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;
import java.time.Duration;

/**
 * Asks the worker to move one axis by a signed distance, in the axis units, taking the given
 * time.
 */
public final class MoveAxisRelative implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String axisName;
    private final double distance;
    private final Duration time;

    public MoveAxisRelative(final String axisName, final double distance, final Duration time) {
        this.axisName = axisName;
        this.distance = distance;
        this.time = time;
    }

    public String getAxisName() {
        return axisName;
    }

    public double getDistance() {
        return distance;
    }

    public Duration getTime() {
        return time;
    }
}
