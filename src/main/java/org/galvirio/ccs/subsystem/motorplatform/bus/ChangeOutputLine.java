package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to switch one digital output line on or off. Lines are numbered from 0, and
 * line n is bit n of IOStatus.getDigitalOutputs().
 */
public final class ChangeOutputLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int line;
    private final boolean on;

    public ChangeOutputLine(final int line, final boolean on) {
        this.line = line;
        this.on = on;
    }

    public int getLine() {
        return line;
    }

    public boolean isOn() {
        return on;
    }
}
