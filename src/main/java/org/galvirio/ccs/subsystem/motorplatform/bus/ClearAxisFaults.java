package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to clear the faults of one axis.
 */
public final class ClearAxisFaults implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String axisName;

    public ClearAxisFaults(final String axisName) {
        this.axisName = axisName;
    }

    public String getAxisName() {
        return axisName;
    }
}
