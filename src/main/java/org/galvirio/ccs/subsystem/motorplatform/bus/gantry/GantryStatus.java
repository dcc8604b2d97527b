/*
 * Carries a gantry worker's own readings as an immutable reply. MotorReplyReceiver delivers it
 * only when its listener also implements GantryReplyListener, and GantryMain then passes it to the
 * controls on the Swing event thread. A listener that is only a MotorReplyListener never sees it.
 */
package org.galvirio.ccs.subsystem.motorplatform.bus.gantry;

import java.io.Serializable;

/**
 * The gantry's own readings and settings, beside the AxisStatus of its axes.
 */
public final class GantryStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double loadCellReading;
    private final double airPressure;
    private final double raftWeight;
    private final boolean pressureOK;
    /**
     * The two flags are read through getPressureOK and loadCellIsIgnored rather than the usual
     * is-prefixed names. The orientation is stored without a null check.
     */
    private final boolean loadCellIgnored;
    private final GantryOrientation orientation;

    public GantryStatus(final double loadCellReading, final double airPressure,
            final double raftWeight, final boolean pressureOK, final boolean loadCellIgnored,
            final GantryOrientation orientation) {
        this.loadCellReading = loadCellReading;
        this.airPressure = airPressure;
        this.raftWeight = raftWeight;
        this.pressureOK = pressureOK;
        this.loadCellIgnored = loadCellIgnored;
        this.orientation = orientation;
    }

    public double getLoadCellReading() {
        return loadCellReading;
    }

    public double getAirPressure() {
        return airPressure;
    }

    public double getRaftWeight() {
        return raftWeight;
    }

    public boolean getPressureOK() {
        return pressureOK;
    }

    public boolean loadCellIsIgnored() {
        return loadCellIgnored;
    }

    public GantryOrientation getOrientation() {
        return orientation;
    }
}
