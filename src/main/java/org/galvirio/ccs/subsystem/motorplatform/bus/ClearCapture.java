package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to drop its data capture setup.
 */
public final class ClearCapture implements Serializable {

    private static final long serialVersionUID = 1L;
}
