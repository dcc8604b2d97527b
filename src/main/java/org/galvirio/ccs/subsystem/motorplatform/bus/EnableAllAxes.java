package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to enable every axis.
 */
public final class EnableAllAxes implements Serializable {

    private static final long serialVersionUID = 1L;
}
