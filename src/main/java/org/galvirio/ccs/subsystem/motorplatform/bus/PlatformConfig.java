/*
 * Holds a worker's configuration as an immutable reply, which MotorReplyReceiver routes to
 * MotorReplyListener.platformConfig. Each list is copied on construction with List.copyOf, so
 * readers get a fixed snapshot that cannot be modified and that no null list or entry can reach.
 */
package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;
import java.util.List;

/**
 * A worker's configuration. Axis names and units are paired by index. Analog inputs are
 * described as "description|format", digital lines are named as "static|zero|one".
 */
public final class PlatformConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String configName;
    private final List<String> axisNames;
    private final List<String> axisUnits;
    private final List<String> analogInputDescriptions;
    /**
     * Each digital name splits at "|" into a static part and the texts for bit values 0 and 1. In
     * the tests, "Door|open |closed " shows as "closed Door" when bit 0 is set and "open Door"
     * when it is clear. A name without "|", such as "Key", shows as it is.
     */
    private final List<String> digitalInputNames;
    private final List<String> digitalOutputNames;

    public PlatformConfig(final String configName, final List<String> axisNames,
            final List<String> axisUnits, final List<String> analogInputDescriptions,
            final List<String> digitalInputNames, final List<String> digitalOutputNames) {
        this.configName = configName;
        this.axisNames = List.copyOf(axisNames);
        this.axisUnits = List.copyOf(axisUnits);
        this.analogInputDescriptions = List.copyOf(analogInputDescriptions);
        this.digitalInputNames = List.copyOf(digitalInputNames);
        this.digitalOutputNames = List.copyOf(digitalOutputNames);
    }

    public String getConfigName() {
        return configName;
    }

    public List<String> getAxisNames() {
        return axisNames;
    }

    public List<String> getAxisUnits() {
        return axisUnits;
    }

    public List<String> getAnalogInputDescriptions() {
        return analogInputDescriptions;
    }

    public List<String> getDigitalInputNames() {
        return digitalInputNames;
    }

    public List<String> getDigitalOutputNames() {
        return digitalOutputNames;
    }
}
