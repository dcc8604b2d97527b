/*
 * Exercises the gantry controls built by GantryMain against simulated workers, while a CommandLog
 * records every controller status published on the bus. Each test creates the controls for the
 * gantry worker and waits until its first position reading shows. It then presses buttons, ticks
 * boxes or dispatches synthetic mouse events, and uses await to wait for the reported state or the
 * logged status lines. Private widgets are read by field name through reflection. Where the
 * controls would show a warning dialog, the tests expect a HeadlessException instead.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui.gantry;

import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.await;
import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.field;
import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.RaftBay;
import org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.CommandLog;
import org.galvirio.ccs.subsystem.motorplatform.sim.SimulatedGantry;
import org.galvirio.ccs.subsystem.motorplatform.sim.SimulatedWorker;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job of the gantry controls, as their start wires them, against the simulated gantry.
 */
class GantryJobsTest {

    private GantryControls controls;
    private List<SimulatedWorker> workers;
    /**
     * Connected before the workers start, so it records every status published during the test.
     */
    private CommandLog log;

    @BeforeEach
    void start() {
        log = new CommandLog();
        controls = onEdt(() -> GantryMain.createControls("gantry", new ArrayBlockingQueue<>(16)));
        workers = SimulatedWorker.startAll();
        // Waits for the first X position to appear, so each test begins once the gantry has
        // reported.
        await(() -> text("xPositionField").equals("0.000"));
    }

    @AfterEach
    void stop() {
        workers.forEach(SimulatedWorker::leave);
    }

    private String text(final String field) {
        // Reads from the calling thread; every caller runs it through onEdt or await, which put it
        // on the event thread.
        return ((JTextField) field(controls, field)).getText();
    }

    private boolean selected(final String box) {
        return ((JCheckBox) field(controls, box)).isSelected();
    }

    private void click(final String button) {
        onEdt(() -> ((AbstractButton) field(controls, button)).doClick());
    }

    private void mouse(final String button, final int id) {
        JButton source = field(controls, button);
        // A synthetic press or release at point 5,5 with one click of the first mouse button,
        // dispatched on the event thread so the button's mouse listeners run there.
        onEdt(() -> source.dispatchEvent(new MouseEvent(source, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    private void hold(final String button) {
        // The press sends the step move and the release sends the stop, so one hold yields two
        // status lines in that order.
        mouse(button, MouseEvent.MOUSE_PRESSED);
        mouse(button, MouseEvent.MOUSE_RELEASED);
    }

    private String tip(final String button) {
        return ((JButton) field(controls, button)).getToolTipText();
    }

    private void enableAll() {
        click("enableAllAxesButton");
        await(() -> selected("xyEnableCheckbox") && selected("rotationEnableCheckbox") && selected("zEnableCheckbox"));
    }

    @Test
    void holdingAMotionButtonMovesOneStepAndReleasingStopsTheAxis() {
        enableAll();
        // Each row gives the button, the position field, the position after the step, and the
        // expected move and stop lines. XY steps are 1.000 over 0.100 s, rotation 1.000 over 0.200
        // s, and Z 0.500 over 0.250 s with up negative. The rows take each axis out and back to
        // 0.000.
        String[][] steps = {
            {"plusXButton", "xPositionField", "1.000", "X moved by 1.000 in 0.100 s", "X stopped"},
            {"minusYButton", "yPositionField", "-1.000", "Y moved by -1.000 in 0.100 s", "Y stopped"},
            {"plusYButton", "yPositionField", "0.000", "Y moved by 1.000 in 0.100 s", "Y stopped"},
            {"minusXButton", "xPositionField", "0.000", "X moved by -1.000 in 0.100 s", "X stopped"},
            {"counterclockwiseButton", "thetaPositionField", "1.000", "THETA moved by 1.000 in 0.200 s", "THETA stopped"},
            {"clockwiseButton", "thetaPositionField", "0.000", "THETA moved by -1.000 in 0.200 s", "THETA stopped"},
            {"upButton", "zPositionField", "-0.500", "Z moved by -0.500 in 0.250 s", "Z stopped"},
            {"downButton", "zPositionField", "0.000", "Z moved by 0.500 in 0.250 s", "Z stopped"},
        };
        for (String[] step : steps) {
            int before = log.lines.size();
            hold(step[0]);
            // The log is awaited until it holds two new lines, and only then are they compared.
            await(() -> log.lines.size() >= before + 2);
            assertEquals(List.of("gantry: " + step[3], "gantry: " + step[4]), log.lines.subList(before, before + 2));
            await(() -> text(step[1]).equals(step[2]));
        }
    }

    @Test
    void aStepThatIsNotPositiveWarnsAndSendsNoMove() {
        enableAll();
        onEdt(() -> ((JTextField) field(controls, "xyStepField")).setText("0"));
        // A step of 0 makes the press show a warning, which throws HeadlessException here. The
        // release still sends the stop, and no move line may appear.
        assertThrows(HeadlessException.class, () -> mouse("plusXButton", MouseEvent.MOUSE_PRESSED));
        mouse("plusXButton", MouseEvent.MOUSE_RELEASED);
        await(() -> log.has("gantry: X stopped"));
        assertTrue(log.lines.stream().noneMatch(line -> line.contains("moved")));
    }

    @Test
    void enableBoxesSendTheirAxesAndFollowTheReportedState() {
        click("xyEnableCheckbox");
        await(() -> log.has("gantry: Y enabled"));
        // The XY box enables X before Y.
        assertTrue(log.lines.indexOf("gantry: X enabled") < log.lines.indexOf("gantry: Y enabled"));
        click("rotationEnableCheckbox");
        click("zEnableCheckbox");
        await(() -> log.has("gantry: THETA enabled") && log.has("gantry: Z enabled"));
        click("disableAllAxesButton");
        // The boxes untick once the axes report disabled, without any box being clicked.
        await(() -> !selected("xyEnableCheckbox") && !selected("rotationEnableCheckbox") && !selected("zEnableCheckbox"));
        enableAll();
    }

    @Test
    void motionTooltipsShowTheNextCoordinate() {
        // While the axes are disabled, each motion tip reads Disabled. Once enabled, a tip shows
        // the position the next step would reach: 0 plus or minus the step, with up giving -0.500.
        assertEquals("Disabled", onEdt(() -> tip("plusXButton")));
        enableAll();
        // Y reports after X, so its status is the first to find the XY box ticked.
        await(() -> "1.000".equals(tip("plusYButton")));
        assertEquals(List.of("-1.000", "1.000", "0.500", "-0.500"), onEdt(() -> List.of(tip("minusYButton"),
                tip("counterclockwiseButton"), tip("downButton"), tip("upButton"))));
        // With an unreadable step text, clicking enable all again brings a fresh report, after
        // which the tip reads Bad step.
        onEdt(() -> ((JTextField) field(controls, "xyStepField")).setText("x"));
        click("enableAllAxesButton");
        await(() -> "Bad step".equals(tip("plusXButton")));
    }

    @Test
    void loadCellAndRaftWeighingShowWhatTheGantryReports() {
        assertEquals("12.35", onEdt(() -> text("loadCellReadingField")));
        assertEquals("85.00", onEdt(() -> text("airPressureField")));
        // Normal air pressure keeps a white background.
        assertEquals(Color.WHITE, onEdt(() -> ((JTextField) field(controls, "airPressureField")).getBackground()));
        assertEquals("0.00", onEdt(() -> text("raftWeightField")));
        click("ignoreLoadCellCheckbox");
        await(() -> log.has("gantry: Load cell ignored") && selected("ignoreLoadCellCheckbox"));
        click("weighRaftButton");
        // Weighing copies the current load cell reading, 12.35, into the raft weight.
        await(() -> text("raftWeightField").equals("12.35"));
    }

    @Test
    void lowAirPressureShowsYellowOnBlack() {
        // A second gantry named lowair has one Z axis and an air pressure of 40, below its minimum
        // of 60.
        Properties settings = new Properties();
        settings.setProperty("lowair.axes", "Z");
        settings.setProperty("lowair.limits", "-1:1");
        settings.setProperty("lowair.loadCell", "0");
        settings.setProperty("lowair.airPressure", "40");
        settings.setProperty("lowair.minAirPressure", "60");
        GantryControls low = onEdt(() -> GantryMain.createControls("lowair", new ArrayBlockingQueue<>(4)));
        SimulatedGantry gantry = new SimulatedGantry("lowair", settings);
        gantry.join();
        // Added to workers so that stop makes this gantry leave the bus too.
        workers.add(gantry);
        JTextField air = field(low, "airPressureField");
        await(() -> air.getText().equals("40.00"));
        // Pressure below the minimum turns the field black with yellow text.
        assertEquals(Color.BLACK, onEdt(air::getBackground));
        assertEquals(Color.YELLOW, onEdt(air::getForeground));
    }

    @Test
    void steppingTheBaySpinnerTurnsTheGantry() {
        assertEquals("LEFT", onEdt(() -> text("gantryOrientationField")));
        JSpinner bays = field(controls, "baySelectionSpinner");
        // Bay 2 turns the gantry RIGHT, and bay 3 turns it back to LEFT.
        onEdt(() -> bays.setValue(RaftBay.BAY_2));
        await(() -> text("gantryOrientationField").equals("RIGHT"));
        onEdt(() -> bays.setValue(RaftBay.BAY_3));
        await(() -> text("gantryOrientationField").equals("LEFT"));
    }

    @Test
    void aFullQueueWarnsAndDropsTheCommand() {
        // A one-slot queue that already holds an item cannot take the weigh command. The click's
        // warning throws HeadlessException, and the queue keeps only its earlier item.
        BlockingQueue<Object> full = new ArrayBlockingQueue<>(1);
        full.add("earlier");
        GantryControls alone = onEdt(() -> new GantryControls(full));
        assertThrows(HeadlessException.class, () -> onEdt(() -> ((AbstractButton) field(alone, "weighRaftButton")).doClick()));
        assertEquals(List.of("earlier"), List.copyOf(full));
        assertFalse(full.isEmpty());
    }
}
