package org.galvirio.ccs.subsystem.motorplatform.gui;

/**
 * The newly selected target subsystem, and whether commands must be disabled because there is
 * none.
 */
public class TargetStatusEvent {

    private final String targetSubsystem;
    private final boolean disableCommands;

    public TargetStatusEvent(final String targetSubsystem, final boolean disableCommands) {
        this.targetSubsystem = targetSubsystem;
        this.disableCommands = disableCommands;
    }

    /**
     * The name of the target subsystem, "" for none.
     */
    public String getTargetSubsystem() {
        return targetSubsystem;
    }

    public boolean disableCommands() {
        return disableCommands;
    }
}
