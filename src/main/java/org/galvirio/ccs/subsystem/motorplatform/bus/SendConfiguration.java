package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to publish its PlatformConfig, then its whole state.
 */
public final class SendConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;
}
