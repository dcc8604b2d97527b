/*
 * Names the axis to stop. When queued in GantryMain it is sent to the gantry as command
 * "stopAxis", the class name with a lower-case first letter.
 */
package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

import java.io.Serializable;

/**
 * Asks the gantry to stop one axis.
 */
public final class StopAxis implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String axisName;

    public StopAxis(final String axisName) {
        this.axisName = axisName;
    }

    public String getAxisName() {
        return axisName;
    }
}
