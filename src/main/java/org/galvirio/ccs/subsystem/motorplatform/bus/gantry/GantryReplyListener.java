package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

/**
 * Receives the gantry status that a gantry worker publishes.
 */
public interface GantryReplyListener {

    void gantryStatus(GantryStatus status);
}
