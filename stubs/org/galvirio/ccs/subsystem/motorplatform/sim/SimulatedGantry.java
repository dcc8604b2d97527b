// STAND-IN for outside code (see README, "Stand-ins"): not part of the program itself.
package org.galvirio.ccs.subsystem.motorplatform.sim;

import java.util.Properties;

import org.galvirio.ccs.bus.MessageBus;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryOrientation;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.IgnoreLoadCell;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.SetOrientation;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.StopAxis;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.WeighRaft;

/**
 * STAND-IN for the gantry worker subsystem, which drives a real gantry outside this project: a
 * simulated motor platform worker with the gantry's own state besides. It keeps the raft weight,
 * the ignore-load-cell flag and the orientation in memory, and publishes a GantryStatus with its
 * whole state and after each gantry command. The load cell reading, the air pressure and the
 * pressure below which it is not OK ("name.loadCell", "name.airPressure",
 * "name.minAirPressure") come from the settings file.
 */
public class SimulatedGantry extends SimulatedWorker {

    private final double loadCell;
    private final double airPressure;
    private final double minAirPressure;
    private double raftWeight;
    private boolean loadCellIgnored;
    private GantryOrientation orientation = GantryOrientation.values()[0];

    public SimulatedGantry(final String name, final Properties settings) {
        super(name, settings);
        loadCell = Double.parseDouble(settings.getProperty(name + ".loadCell"));
        airPressure = Double.parseDouble(settings.getProperty(name + ".airPressure"));
        minAirPressure = Double.parseDouble(settings.getProperty(name + ".minAirPressure"));
    }

    /**
     * Moves end at once, so stopping an axis leaves it where it is and reports it.
     */
    public synchronized void stopAxis(final StopAxis cmd) {
        Axis axis = axis(cmd.getAxisName());
        publish(axis);
        done(axis.name + " stopped");
    }

    /**
     * The raft weighs what the load cell reads.
     */
    public synchronized void weighRaft(final WeighRaft cmd) {
        raftWeight = loadCell;
        publishGantry();
        done("Raft weighed");
    }

    public synchronized void ignoreLoadCell(final IgnoreLoadCell cmd) {
        loadCellIgnored = cmd.isIgnore();
        publishGantry();
        done(loadCellIgnored ? "Load cell ignored" : "Load cell heeded");
    }

    public synchronized void setOrientation(final SetOrientation cmd) {
        orientation = cmd.getOrientation();
        publishGantry();
        done("Orientation " + orientation);
    }

    @Override
    protected void publishState() {
        super.publishState();
        publishGantry();
    }

    private void publishGantry() {
        MessageBus.publish(name, new GantryStatus(loadCell, airPressure, raftWeight,
                airPressure >= minAirPressure, loadCellIgnored, orientation));
    }
}
