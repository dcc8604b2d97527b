// STAND-IN for outside code (see README, "Stand-ins"): not part of the program itself.
package org.galvirio.ccs.subsystem.motorplatform.sim;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.galvirio.ccs.bus.MessageBus;
import org.galvirio.ccs.subsystem.motorplatform.bus.AxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeAxisEnable;
import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeOutputLine;
import org.galvirio.ccs.subsystem.motorplatform.bus.ClearAllFaults;
import org.galvirio.ccs.subsystem.motorplatform.bus.ClearAxisFaults;
import org.galvirio.ccs.subsystem.motorplatform.bus.ClearCapture;
import org.galvirio.ccs.subsystem.motorplatform.bus.ControllerStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.DisableAllAxes;
import org.galvirio.ccs.subsystem.motorplatform.bus.EnableAllAxes;
import org.galvirio.ccs.subsystem.motorplatform.bus.HomeAxis;
import org.galvirio.ccs.subsystem.motorplatform.bus.IOStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorCommandListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisAbsolute;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisRelative;
import org.galvirio.ccs.subsystem.motorplatform.bus.PlatformConfig;
import org.galvirio.ccs.subsystem.motorplatform.bus.SendAxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.SendConfiguration;
import org.galvirio.ccs.subsystem.motorplatform.bus.SendControllerStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.SetupCapture;
import org.galvirio.ccs.subsystem.motorplatform.bus.StopAllMotion;

/**
 * STAND-IN for a motor platform worker subsystem, which drives real motor controllers outside
 * this project. It keeps its axes (position, enable, faults, limits), its output word and its
 * last command status in memory, acts on each command that the stand-in CommandSender delivers
 * by name, and publishes the statuses that result on the stand-in MessageBus. Moves end at once,
 * so no axis is ever reported moving; a move stops at the axis limits with a fault, and a move of
 * a disabled axis is refused with a fault. The home position is 0. Readings that only hardware
 * could give (analog inputs, the digital input word) come from the settings file
 * simulation.properties.
 */
public class SimulatedWorker implements MotorCommandListener {

    /**
     * One simulated axis.
     */
    protected static final class Axis {

        final String name;
        final double low;
        final double high;
        final List<String> faults = new ArrayList<>();
        double position;
        boolean enabled;

        Axis(final String name, final double low, final double high) {
            this.name = name;
            this.low = low;
            this.high = high;
        }
    }

    protected final String name;
    private final PlatformConfig config;
    private final Map<String, Axis> axes = new LinkedHashMap<>();
    private final int digitalInputs;
    private final List<Double> analogInputs;
    private int digitalOutputs;
    private String lastCommandStatus = "none";

    /**
     * Reads the worker's settings, the keys "name.configName", "name.axes", "name.units",
     * "name.limits" (low:high per axis), "name.analogInputs", "name.analogValues",
     * "name.digitalInputs", "name.digitalInputWord" and "name.digitalOutputs".
     */
    public SimulatedWorker(final String name, final Properties settings) {
        this.name = name;
        List<String> axisNames = list(settings, "axes", ",");
        List<String> limits = list(settings, "limits", ",");
        for (int i = 0; i < axisNames.size(); i++) {
            String[] lowHigh = limits.get(i).split(":");
            axes.put(axisNames.get(i), new Axis(axisNames.get(i), Double.parseDouble(lowHigh[0]), Double.parseDouble(lowHigh[1])));
        }
        config = new PlatformConfig(settings.getProperty(name + ".configName", name), axisNames,
                list(settings, "units", ","), list(settings, "analogInputs", ";"),
                list(settings, "digitalInputs", ";"), list(settings, "digitalOutputs", ";"));
        digitalInputs = Integer.parseInt(settings.getProperty(name + ".digitalInputWord", "0"));
        analogInputs = list(settings, "analogValues", ",").stream().map(Double::valueOf).collect(Collectors.toList());
    }

    /**
     * Starts every subsystem that simulation.properties names under "subsystems": a gantry where
     * it has a load cell reading, a worker otherwise. Each joins the bus and publishes its state.
     */
    public static List<SimulatedWorker> startAll() {
        Properties settings = new Properties();
        try (InputStream in = SimulatedWorker.class.getResourceAsStream("/simulation.properties")) {
            settings.load(in);
        } catch (IOException exc) {
            throw new UncheckedIOException(exc);
        }
        List<SimulatedWorker> started = new ArrayList<>();
        for (String name : settings.getProperty("subsystems").split(",")) {
            SimulatedWorker worker = settings.containsKey(name + ".loadCell")
                    ? new SimulatedGantry(name, settings) : new SimulatedWorker(name, settings);
            worker.join();
            started.add(worker);
        }
        return started;
    }

    public synchronized void join() {
        MessageBus.join(name, this);
        publishState();
    }

    public void leave() {
        MessageBus.leave(name);
    }

    private List<String> list(final Properties settings, final String key, final String separator) {
        String value = settings.getProperty(name + "." + key, "");
        return value.isEmpty() ? List.of() : Arrays.asList(value.split(separator));
    }

    @Override
    public synchronized void changeAxisEnable(final ChangeAxisEnable cmd) {
        Axis axis = axis(cmd.getAxisName());
        axis.enabled = cmd.isEnable();
        publish(axis);
        done(axis.name + (axis.enabled ? " enabled" : " disabled"));
    }

    @Override
    public synchronized void changeOutputLine(final ChangeOutputLine cmd) {
        int line = cmd.getLine();
        if (line < 0 || line >= config.getDigitalOutputNames().size()) {
            done("No output line " + line);
            return;
        }
        int bit = 1 << line;
        digitalOutputs = cmd.isOn() ? (digitalOutputs | bit) : (digitalOutputs & ~bit);
        publishIO();
        done("Output line " + line + (cmd.isOn() ? " on" : " off"));
    }

    @Override
    public synchronized void clearAllFaults(final ClearAllFaults cmd) {
        axes.values().forEach(axis -> {
            axis.faults.clear();
            publish(axis);
        });
        done("All faults cleared");
    }

    @Override
    public synchronized void clearAxisFaults(final ClearAxisFaults cmd) {
        Axis axis = axis(cmd.getAxisName());
        axis.faults.clear();
        publish(axis);
        done(axis.name + " faults cleared");
    }

    @Override
    public synchronized void enableAllAxes(final EnableAllAxes cmd) {
        setAllEnabled(true);
        done("All axes enabled");
    }

    public synchronized void disableAllAxes(final DisableAllAxes cmd) {
        setAllEnabled(false);
        done("All axes disabled");
    }

    @Override
    public synchronized void moveAxisRelative(final MoveAxisRelative cmd) {
        Axis axis = axis(cmd.getAxisName());
        move(axis, axis.position + cmd.getDistance(), String.format("%s moved by %.3f in %.3f s",
                axis.name, cmd.getDistance(), cmd.getTime().toMillis() / 1000.0));
    }

    @Override
    public synchronized void moveAxisAbsolute(final MoveAxisAbsolute cmd) {
        Axis axis = axis(cmd.getAxisName());
        move(axis, cmd.getPosition(), String.format("%s moved to %.3f at %.3f/sec",
                axis.name, cmd.getPosition(), cmd.getSpeed()));
    }

    @Override
    public synchronized void homeAxis(final HomeAxis cmd) {
        Axis axis = axis(cmd.getAxisName());
        move(axis, 0.0, axis.name + " homed");
    }

    /**
     * Publishes the PlatformConfig, then the whole state.
     */
    @Override
    public synchronized void sendConfiguration(final SendConfiguration cmd) {
        MessageBus.publish(name, config);
        publishState();
    }

    @Override
    public synchronized void stopAllMotion(final StopAllMotion cmd) {
        axes.values().forEach(this::publish);
        done("All motion stopped");
    }

    public synchronized void sendAxisStatus(final SendAxisStatus cmd) {
        axes.values().forEach(this::publish);
        done("Axis status sent");
    }

    public synchronized void sendControllerStatus(final SendControllerStatus cmd) {
        done("Controller status sent");
    }

    public synchronized void setupCapture(final SetupCapture cmd) {
        done("Capture set up");
    }

    public synchronized void clearCapture(final ClearCapture cmd) {
        done("Capture cleared");
    }

    protected Axis axis(final String axisName) {
        Axis axis = axes.get(axisName);
        if (axis == null) {
            throw new IllegalArgumentException("no axis " + axisName);
        }
        return axis;
    }

    private void setAllEnabled(final boolean enabled) {
        axes.values().forEach(axis -> {
            axis.enabled = enabled;
            publish(axis);
        });
    }

    private void move(final Axis axis, final double target, final String text) {
        if (!axis.enabled) {
            axis.faults.add("Move while disabled");
            publish(axis);
            done(axis.name + " not moved: disabled");
            return;
        }
        axis.position = Math.max(axis.low, Math.min(axis.high, target));
        if (target < axis.low) {
            axis.faults.add("Low limit");
        } else if (target > axis.high) {
            axis.faults.add("High limit");
        }
        publish(axis);
        done(text);
    }

    protected void publish(final Axis axis) {
        MessageBus.publish(name, new AxisStatus(axis.name, axis.position, axis.faults, axis.enabled,
                false, axis.position == 0.0, axis.position <= axis.low, axis.position >= axis.high));
    }

    /**
     * Records the outcome of a command and publishes the controller status.
     */
    protected void done(final String status) {
        lastCommandStatus = status;
        MessageBus.publish(name, new ControllerStatus("OK", lastCommandStatus,
                axes.values().stream().anyMatch(axis -> axis.enabled)));
    }

    private void publishIO() {
        MessageBus.publish(name, new IOStatus(digitalInputs, digitalOutputs, analogInputs));
    }

    protected void publishState() {
        axes.values().forEach(this::publish);
        done(lastCommandStatus);
        publishIO();
    }
}
