package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to clear the faults of every axis.
 */
public final class ClearAllFaults implements Serializable {

    private static final long serialVersionUID = 1L;
}
