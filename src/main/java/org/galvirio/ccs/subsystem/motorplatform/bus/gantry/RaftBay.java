package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

/**
 * The raft bays, each reached with the gantry in one orientation.
 */
public enum RaftBay {
    BAY_1(GantryOrientation.LEFT),
    BAY_2(GantryOrientation.RIGHT),
    BAY_3(GantryOrientation.LEFT),
    BAY_4(GantryOrientation.RIGHT);

    private final GantryOrientation orientation;

    RaftBay(final GantryOrientation orientation) {
        this.orientation = orientation;
    }

    public GantryOrientation getOrientation() {
        return orientation;
    }
}
