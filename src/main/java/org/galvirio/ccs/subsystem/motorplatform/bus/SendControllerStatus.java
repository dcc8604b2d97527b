package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to publish its ControllerStatus.
 */
public final class SendControllerStatus implements Serializable {

    private static final long serialVersionUID = 1L;
}
