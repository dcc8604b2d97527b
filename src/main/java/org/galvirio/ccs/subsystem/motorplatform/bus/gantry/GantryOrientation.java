package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

/**
 * The side the gantry faces to handle a raft. The name is what the orientation field shows.
 */
public enum GantryOrientation {
    LEFT,
    RIGHT
}
