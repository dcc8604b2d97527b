package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to disable every axis.
 */
public final class DisableAllAxes implements Serializable {

    private static final long serialVersionUID = 1L;
}
