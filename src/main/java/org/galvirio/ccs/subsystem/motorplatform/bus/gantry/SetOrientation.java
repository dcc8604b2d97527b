/*
 * Carries a requested GantryOrientation. When queued in GantryMain it is sent as "setOrientation",
 * the class name with a lower-case first letter; RaftBay tells which orientation reaches each bay.
 */
package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

import java.io.Serializable;

/**
 * Asks the gantry to turn to an orientation.
 */
public final class SetOrientation implements Serializable {

    private static final long serialVersionUID = 1L;

    private final GantryOrientation orientation;

    public SetOrientation(final GantryOrientation orientation) {
        this.orientation = orientation;
    }

    public GantryOrientation getOrientation() {
        return orientation;
    }
}
