package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to move one axis to its home position.
 */
public final class HomeAxis implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String axisName;

    public HomeAxis(final String axisName) {
        this.axisName = axisName;
    }

    public String getAxisName() {
        return axisName;
    }
}
