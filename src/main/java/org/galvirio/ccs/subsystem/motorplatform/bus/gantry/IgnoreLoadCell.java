package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

import java.io.Serializable;

/**
 * Asks the gantry to ignore its load cell, or to heed it again.
 */
public final class IgnoreLoadCell implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean ignore;

    public IgnoreLoadCell(final boolean ignore) {
        this.ignore = ignore;
    }

    public boolean isIgnore() {
        return ignore;
    }
}
