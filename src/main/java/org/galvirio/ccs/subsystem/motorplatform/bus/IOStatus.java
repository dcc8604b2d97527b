package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;
import java.util.List;

/**
 * A snapshot of a worker's inputs and outputs. The digital lines are bit words: bit n is line n.
 */
public final class IOStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int digitalInputs;
    private final int digitalOutputs;
    private final List<Double> analogInputs;

    public IOStatus(final int digitalInputs, final int digitalOutputs, final List<Double> analogInputs) {
        this.digitalInputs = digitalInputs;
        this.digitalOutputs = digitalOutputs;
        this.analogInputs = List.copyOf(analogInputs);
    }

    public int getDigitalInputs() {
        return digitalInputs;
    }

    public int getDigitalOutputs() {
        return digitalOutputs;
    }

    public List<Double> getAnalogInputs() {
        return analogInputs;
    }
}
