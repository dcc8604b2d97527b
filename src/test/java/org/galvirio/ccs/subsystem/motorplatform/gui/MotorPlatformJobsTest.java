/*
 * Exercises the motor platform GUI built by MotorPlatformMain against simulated workers on the
 * message bus. Its private widgets are reached by field name through reflection, so renaming a
 * form field makes these tests fail with an AssertionError. Each test builds a fresh GUI and set
 * of workers and picks a worker in the selection combo box. It then clicks buttons, or sends
 * commands through a separate MotorCommandSender, and reads labels back. Every widget access runs
 * on the Swing event thread. An empty onEdt call after each action waits for updates already
 * queued there, so the labels are current before anything is asserted.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui;

import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.commandButtons;
import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.field;
import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeAxisEnable;
import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeOutputLine;
import org.galvirio.ccs.subsystem.motorplatform.bus.ClearAxisFaults;
import org.galvirio.ccs.subsystem.motorplatform.bus.HomeAxis;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisAbsolute;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisRelative;
import org.galvirio.ccs.subsystem.motorplatform.sim.SimulatedWorker;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job of the motor platform GUI, as its start wires it, against the simulated workers.
 */
class MotorPlatformJobsTest {

    private MotorPlatformGUI gui;
    /**
     * The simulated workers started for this test; stop makes each one leave, so the next test's
     * workers join a bus without them.
     */
    private List<SimulatedWorker> workers;

    @BeforeEach
    void start() {
        // The GUI is built on the event thread, where every later widget access also runs.
        gui = onEdt(MotorPlatformMain::createGUI);
        workers = SimulatedWorker.startAll();
        // Waits until updates posted on the event thread while the workers joined have run, so the
        // test starts from a settled GUI.
        onEdt(() -> { });
    }

    @AfterEach
    void stop() {
        workers.forEach(SimulatedWorker::leave);
    }

    /**
     * Choosing an item in the combo box makes the GUI target that worker; the second call lets the
     * updates that choice queued finish.
     */
    private void select(final String worker) {
        onEdt(() -> choice().setSelectedItem(worker));
        onEdt(() -> { });
    }

    private JComboBox<String> choice() {
        return field(field(gui, "workerSelectionPanel1"), "workerChoice");
    }

    private <T> T panel(final String name) {
        return field(gui, name);
    }

    private AxisPanel axis(final int number) {
        // Axis panels are fields numbered from 1, so axis(2) reads the field axisPanel2.
        return field(panel("allAxisPanel1"), "axisPanel" + number);
    }

    private String text(final Object owner, final String label) {
        return onEdt(() -> ((JLabel) field(owner, label)).getText());
    }

    /**
     * doClick fires the button's action on the event thread; the flush after it lets the resulting
     * status updates reach the labels.
     */
    private void click(final Object owner, final String button) {
        onEdt(() -> ((AbstractButton) field(owner, button)).doClick());
        onEdt(() -> { });
    }

    @Test
    void workersAreListedAndChoosingOneEnablesCommandsUntilItLeaves() {
        // The empty first entry is the no-worker choice, which the target falls back to when the
        // chosen worker leaves.
        assertEquals(List.of("", "stage", "rotator", "gantry"), onEdt(() -> {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < choice().getItemCount(); i++) {
                items.add(choice().getItemAt(i));
            }
            return items;
        }));
        // No command button may be enabled until a worker is chosen; check boxes and combo box
        // arrows are not counted.
        assertTrue(commandButtons(gui).stream().noneMatch(AbstractButton::isEnabled));
        select("stage");
        assertEquals("stage", gui.getCurrentTarget());
        assertEquals("Configuration: XYZ stage", text(panel("controllerPanel1"), "configName"));
        assertTrue(onEdt(() -> ((AbstractButton) field(panel("motionPanel1"), "goButton")).isEnabled()));
        // The first started worker leaves the bus. The assertions below need it to be the chosen
        // stage worker, whose departure clears the target and disables the commands again.
        workers.get(0).leave();
        onEdt(() -> { });
        assertEquals("", gui.getCurrentTarget());
        assertTrue(commandButtons(gui).stream().noneMatch(AbstractButton::isEnabled));
    }

    @Test
    void configurationShapesEveryPanel() {
        // The rotator has two axes, TILT and ROT, so only the first two axis panels stay visible
        // and the axis combo box holds two entries.
        select("rotator");
        assertEquals("TILT axis", text(axis(1), "axisLabel"));
        assertEquals("ROT axis", text(axis(2), "axisLabel"));
        assertTrue(onEdt(() -> axis(2).isVisible() && !axis(3).isVisible() && !axis(6).isVisible()));
        MotionPanel motion = panel("motionPanel1");
        JComboBox<String> axes = field(motion, "axisChoice");
        assertEquals(2, onEdt(axes::getItemCount));
        // The speed unit follows the chosen axis: TILT, chosen first, shows mm/sec, and choosing
        // ROT switches it to deg/sec.
        assertEquals("mm/sec", text(motion, "speedUnitLabel"));
        onEdt(() -> axes.setSelectedItem("ROT"));
        assertEquals("deg/sec", text(motion, "speedUnitLabel"));
        assertEquals("Configuration: Tilt rotator", text(panel("controllerPanel1"), "configName"));
        // Only the first analog input has a description for the rotator; the second is blank.
        assertEquals("Torque", text(panel("analogInputPanel1"), "description1"));
        assertEquals("", text(panel("analogInputPanel1"), "description2"));
        DigitalOutputPanel outputs = panel("outputPanel1");
        // The rotator's configuration enables output toggle 2 but not toggle 3, and leaves label 4
        // blank.
        assertTrue(onEdt(() -> ((JToggleButton) field(outputs, "jToggleButton2")).isEnabled()));
        assertFalse(onEdt(() -> ((JToggleButton) field(outputs, "jToggleButton3")).isEnabled()));
        assertEquals("", text(outputs, "jLabel4"));
        // A target status event for the rotator carrying false leaves the toggles' enablement as
        // the configuration set it.
        onEdt(() -> outputs.handleTargetStatusEvent(new TargetStatusEvent("rotator", false)));
        assertTrue(onEdt(() -> ((JToggleButton) field(outputs, "jToggleButton2")).isEnabled()));
        assertFalse(onEdt(() -> ((JToggleButton) field(outputs, "jToggleButton3")).isEnabled()));
    }

    @Test
    void eachAxisShowsItsOwnStatus() {
        select("stage");
        // A separate sender commands the stage worker directly, so the axis panels must show the
        // worker's reported status whoever sent the command.
        MotorCommandSender other = new MotorCommandSender();
        other.setTarget("stage");
        other.changeAxisEnable(new ChangeAxisEnable("Y", true));
        // Y is sent to -120 but ends at -100 with only its low limit flag set and a Low limit
        // fault, while X stays at 0 with no fault.
        other.moveAxisAbsolute(new MoveAxisAbsolute("Y", -120, 5));
        onEdt(() -> { });
        assertEquals("Position:     0.000 mm", text(axis(1), "axisPos"));
        assertEquals("Position:  -100.000 mm", text(axis(2), "axisPos"));
        AxisFlagPanel flags = field(axis(2), "axisFlagPanel1");
        // The flags are read in the order moving, home, low limit, high limit.
        assertEquals(List.of("\u2717", "\u2717", "\u2714", "\u2717"), List.of(text(flags, "movingFlag"),
                text(flags, "homeFlag"), text(flags, "lowLimitFlag"), text(flags, "highLimitFlag")));
        assertEquals("Low limit", text(field(axis(2), "axisFaultPanel1"), "faultText"));
        assertEquals("none", text(field(axis(1), "axisFaultPanel1"), "faultText"));
        // The enabled text ends in a space, making it eight characters like DISABLED; the expected
        // strings must match exactly.
        assertEquals("ENABLED ", onEdt(() -> ((JToggleButton) field(field(axis(2), "axisButtonsPanel1"), "enableToggle")).getText()));
        assertEquals("DISABLED", onEdt(() -> ((JToggleButton) field(field(axis(1), "axisButtonsPanel1"), "enableToggle")).getText()));
    }

    @Test
    void axisButtonsCommandTheChosenWorker() {
        select("stage");
        Object buttons = field(axis(3), "axisButtonsPanel1");
        // Homing axis 3, Z, while it is disabled raises the Move while disabled fault. Once the
        // fault is cleared and the axis enabled, the same button homes it and the controller
        // reports Z homed.
        click(buttons, "homeButton");
        assertEquals("Move while disabled", text(field(axis(3), "axisFaultPanel1"), "faultText"));
        click(buttons, "faultClearButton");
        assertEquals("none", text(field(axis(3), "axisFaultPanel1"), "faultText"));
        click(buttons, "enableToggle");
        assertEquals("ENABLED ", onEdt(() -> ((JToggleButton) field(buttons, "enableToggle")).getText()));
        click(buttons, "homeButton");
        assertEquals("Command status: Z homed", text(panel("controllerPanel1"), "commandStatus"));
    }

    @Test
    void controllerShowsStatusAndSendsItsCommands() {
        select("stage");
        ControllerPanel controller = panel("controllerPanel1");
        // A freshly chosen stage reports a working link with motion not enabled, and each
        // controller button then rewrites the command status line.
        assertEquals("Comm link: OK", text(controller, "commStatus"));
        assertEquals("Motion enabled: NO", text(controller, "enableStatus"));
        click(controller, "enableAxesButton");
        assertEquals("Motion enabled: YES", text(controller, "enableStatus"));
        assertEquals("Command status: All axes enabled", text(controller, "commandStatus"));
        click(controller, "stopMotionButton");
        assertEquals("Command status: All motion stopped", text(controller, "commandStatus"));
        click(controller, "clearFaultsButton");
        assertEquals("Command status: All faults cleared", text(controller, "commandStatus"));
    }

    @Test
    void motionPanelMovesAbsoluteWithSpeedOrRelativeWithTime() {
        select("stage");
        // All axes are enabled first; in another test, homing a disabled axis raises a fault
        // instead of moving.
        click(panel("controllerPanel1"), "enableAxesButton");
        MotionPanel motion = panel("motionPanel1");
        JFormattedTextField position = field(motion, "positionField");
        JFormattedTextField time = field(motion, "timeField");
        JFormattedTextField speed = field(motion, "speedField");
        onEdt(() -> {
            position.setValue(5.0);
            speed.setValue(2.0);
        });
        // With relative unticked, Go sends the chosen axis, here X, to the position at the given
        // speed: 5.000 at 2.000/sec.
        click(motion, "goButton");
        assertEquals("Position:     5.000 mm", text(axis(1), "axisPos"));
        assertEquals("Command status: X moved to 5.000 at 2.000/sec", text(panel("controllerPanel1"), "commandStatus"));
        click(motion, "relativeBox");
        // Ticking relative enables the time field, and the fields keep distance, time and speed
        // consistent. A distance of -3 at speed 2 gives time 1.5, and then a time of 0.5 gives
        // speed 3 / 0.5 = 6.
        onEdt(() -> {
            assertTrue(time.isEnabled());
            position.setValue(-3.0);
            assertEquals(1.5, ((Number) time.getValue()).doubleValue(), 1e-9);
            time.setValue(0.5);
            assertEquals(6.0, ((Number) speed.getValue()).doubleValue(), 1e-9);
        });
        // The relative move takes X from 5 by -3 to 2 and is reported as taking 0.500 s.
        click(motion, "goButton");
        assertEquals("Position:     2.000 mm", text(axis(1), "axisPos"));
        assertEquals("Command status: X moved by -3.000 in 0.500 s", text(panel("controllerPanel1"), "commandStatus"));
    }

    @Test
    void outputTogglesSwitchTheirLine() {
        select("stage");
        DigitalOutputPanel outputs = panel("outputPanel1");
        // The log connects after the stage is chosen, so it holds only statuses published from
        // here on; the exact list proves the click publishes a single one.
        SwingSupport.CommandLog log = new SwingSupport.CommandLog();
        assertEquals("off Vacuum", text(outputs, "jLabel3"));
        click(outputs, "jToggleButton2");
        assertEquals(List.of("stage: Output line 1 on"), log.lines);
        assertEquals("on Vacuum", text(outputs, "jLabel3"));
        assertEquals("off Lamp", text(outputs, "jLabel2"));
        assertEquals("off Fan", text(outputs, "jLabel4"));
        click(outputs, "jToggleButton2");
        assertEquals("off Vacuum", text(outputs, "jLabel3"));
    }

    @Test
    void inputsShowTheWorkersReadings() {
        select("stage");
        DigitalInputPanel inputs = panel("inputPanel1");
        // The labels show the stage worker's readings: the two digital input states and the two
        // analog values with their units.
        assertEquals("closed Door", text(inputs, "jLabel2"));
        assertEquals("ok Air supply", text(inputs, "jLabel3"));
        assertEquals("31.5 C", text(panel("analogInputPanel1"), "value1"));
        assertEquals("24.03 V", text(panel("analogInputPanel1"), "value2"));
    }

    @Test
    void switchingWorkersRedirectsCommandsAndStatuses() {
        select("stage");
        // Choosing rotator after stage must swap the configuration, hide the third axis and send
        // output and controller commands to the rotator.
        select("rotator");
        ControllerPanel controller = panel("controllerPanel1");
        assertEquals("Configuration: Tilt rotator", text(controller, "configName"));
        assertFalse(onEdt(() -> axis(3).isVisible()));
        DigitalOutputPanel outputs = panel("outputPanel1");
        click(outputs, "jToggleButton2");
        assertEquals("on Laser", text(outputs, "jLabel3"));
        // The rotator's configuration leaves output labels 4 through 9 blank.
        for (int label = 4; label <= 9; label++) {
            assertEquals("", text(outputs, "jLabel" + label));
        }
        click(controller, "enableAxesButton");
        assertEquals("Motion enabled: YES", text(controller, "enableStatus"));
        // A command sent to the stage, which is no longer chosen, publishes its own status, but
        // the controller panel keeps the rotator's last status. Statuses from other workers are
        // therefore ignored.
        MotorCommandSender other = new MotorCommandSender();
        other.setTarget("stage");
        other.clearAxisFaults(new ClearAxisFaults("X"));
        onEdt(() -> { });
        assertEquals("Command status: All axes enabled", text(controller, "commandStatus"));
        // Going back to stage shows the stage's own state: its motion was never enabled in this
        // test, and its first axis is X again.
        select("stage");
        assertEquals("Motion enabled: NO", text(controller, "enableStatus"));
        assertEquals("X axis", text(axis(1), "axisLabel"));
    }

    @Test
    void everySenderCommandReachesTheChosenWorkerUnderItsName() throws Exception {
        select("stage");
        // Command classes that need constructor arguments get a prepared instance; any other
        // command class is built with its no-argument constructor, which it must have.
        Map<Class<?>, Object> withArguments = Map.of(
                ChangeAxisEnable.class, new ChangeAxisEnable("X", true),
                ChangeOutputLine.class, new ChangeOutputLine(0, true),
                ClearAxisFaults.class, new ClearAxisFaults("X"),
                HomeAxis.class, new HomeAxis("X"),
                MoveAxisAbsolute.class, new MoveAxisAbsolute("X", 1, 1),
                MoveAxisRelative.class, new MoveAxisRelative("X", 1, Duration.ofSeconds(1)));
        MotorCommandSender sender = new MotorCommandSender();
        sender.setTarget("stage");
        SwingSupport.CommandLog log = new SwingSupport.CommandLog();
        int count = 0;
        // Each declared method taking one argument from a package ending in .bus counts as a
        // command; every other method is skipped.
        for (Method method : MotorCommandSender.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length != 1 || !types[0].getPackageName().endsWith(".bus")) {
                continue;
            }
            int before = log.lines.size();
            Object command = withArguments.containsKey(types[0]) ? withArguments.get(types[0])
                    : types[0].getConstructor().newInstance();
            method.invoke(sender, command);
            // The check runs straight after the call with no wait, so the status must be logged
            // during the call and its first new line must carry the stage name. The method name is
            // the failure message.
            assertTrue(log.lines.size() > before && log.lines.get(before).startsWith("stage: "), method.getName());
            count++;
        }
        // Fourteen command methods are expected. Adding or removing one means updating this count,
        // and also the map above if the new class lacks a no-argument constructor.
        assertEquals(14, count);
    }
}
