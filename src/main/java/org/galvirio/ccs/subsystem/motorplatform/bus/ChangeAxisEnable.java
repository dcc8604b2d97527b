/*
 * Carries the command that MotorCommandListener.changeAxisEnable takes. An enable value of true
 * asks for the named axis to be enabled, and false asks for it to be disabled; both values are
 * fixed at construction.
 */
package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to enable or disable one axis.
 */
public final class ChangeAxisEnable implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String axisName;
    private final boolean enable;

    public ChangeAxisEnable(final String axisName, final boolean enable) {
        this.axisName = axisName;
        this.enable = enable;
    }

    public String getAxisName() {
        return axisName;
    }

    public boolean isEnable() {
        return enable;
    }
}
