package org.galvirio.ccs.subsystem.motorplatform.gui;

/**
 * Told each time the selected target subsystem changes.
 */
public interface TargetStatusListener {

    void handleTargetStatusEvent(TargetStatusEvent evt);
}
