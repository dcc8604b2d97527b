package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to stop every axis.
 */
public final class StopAllMotion implements Serializable {

    private static final long serialVersionUID = 1L;
}
