package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to set up a data capture.
 */
public final class SetupCapture implements Serializable {

    private static final long serialVersionUID = 1L;
}
