package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

import java.io.Serializable;

/**
 * Asks the gantry to weigh the raft it holds.
 */
public final class WeighRaft implements Serializable {

    private static final long serialVersionUID = 1L;
}
