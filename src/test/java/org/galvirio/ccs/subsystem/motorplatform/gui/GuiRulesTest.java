/*
 * Tests the GUI's wiring rules, some against simulated workers on MessageBus and some directly on
 * receiver and panel objects. They cover target events disabling commands, the command sender and
 * reply receiver following the target, the order of events on worker selection, and the digital
 * input and fault displays. Swing objects are built and driven through SwingSupport.onEdt, and
 * each worker made by worker() leaves the bus after its test.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui;

import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.commandButtons;
import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.field;
import static org.galvirio.ccs.subsystem.motorplatform.gui.SwingSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.galvirio.ccs.bus.MessageBus;
import org.galvirio.ccs.subsystem.motorplatform.bus.AxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.CapturedData;
import org.galvirio.ccs.subsystem.motorplatform.bus.ControllerStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.EnableAllAxes;
import org.galvirio.ccs.subsystem.motorplatform.bus.IOStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.PlatformConfig;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryOrientation;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryStatus;
import org.galvirio.ccs.subsystem.motorplatform.sim.SimulatedWorker;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the classes that join the panels: target events, the reply receiver, worker
 * selection, and the input and fault displays.
 */
class GuiRulesTest {

    /**
     * Every worker a test starts, so that leave() can take each one off the bus afterwards.
     */
    private final List<SimulatedWorker> workers = new ArrayList<>();

    /**
     * Builds a one-axis worker whose settings keys are prefixed with its name, for example
     * "ta.axes" = "X". The join() call puts it on the bus before the test sends it anything.
     */
    private SimulatedWorker worker(final String name) {
        Properties settings = new Properties();
        settings.setProperty(name + ".axes", "X");
        settings.setProperty(name + ".units", "mm");
        settings.setProperty(name + ".limits", "-10:10");
        SimulatedWorker worker = new SimulatedWorker(name, settings);
        worker.join();
        workers.add(worker);
        return worker;
    }

    @AfterEach
    void leave() {
        workers.forEach(SimulatedWorker::leave);
    }

    @Test
    void initWithoutTargetDisablesEveryCommandOfEveryListeningPanel() {
        MotorPlatformGUI gui = onEdt(MotorPlatformGUI::new);
        List<AbstractButton> buttons = commandButtons(gui);
        // The sum is 30 buttons. All of them start enabled, and init with no target yet must
        // disable each one.
        assertEquals(6 * 3 + 3 + 1 + 8, buttons.size());
        assertTrue(buttons.stream().allMatch(AbstractButton::isEnabled));
        onEdt(() -> gui.init(new MotorCommandSender(), new MotorReplyReceiver(gui)));
        assertTrue(buttons.stream().noneMatch(AbstractButton::isEnabled));
    }

    @Test
    void commandSenderFollowsItsTarget() {
        worker("ta");
        worker("tb");
        SwingSupport.CommandLog log = new SwingSupport.CommandLog();
        MotorCommandSender sender = new MotorCommandSender();
        // Sent before any target is chosen, this call must leave no log line. The next two calls
        // go to whichever worker was named last.
        sender.enableAllAxes(new EnableAllAxes());
        sender.handleTargetStatusEvent(new TargetStatusEvent("ta", false));
        sender.enableAllAxes(new EnableAllAxes());
        sender.handleTargetStatusEvent(new TargetStatusEvent("tb", false));
        sender.enableAllAxes(new EnableAllAxes());
        assertEquals(List.of("ta: All axes enabled", "tb: All axes enabled"), log.lines);
    }

    /**
     * Records each listener call as "method argument".
     */
    private static final class Recorder implements MotorReplyListener {

        /**
         * Keeps calls in arrival order, so the test checks their order as well as their content.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void axisStatus(final AxisStatus status) {
            calls.add("axisStatus " + status.getAxisName());
        }

        @Override
        public void capturedData(final CapturedData data) {
            calls.add("capturedData");
        }

        @Override
        public void controllerStatus(final ControllerStatus status) {
            calls.add("controllerStatus " + status.getLastCommandStatus());
        }

        @Override
        public void ioStatus(final IOStatus status) {
            calls.add("ioStatus " + status.getDigitalOutputs());
        }

        @Override
        public void platformConfig(final PlatformConfig config) {
            calls.add("platformConfig " + config.getConfigName());
        }

        @Override
        public void addSubsystem(final String name) {
            calls.add("addSubsystem " + name);
        }

        @Override
        public void removeSubsystem(final String name) {
            calls.add("removeSubsystem " + name);
        }
    }

    @Test
    void receiverHandsOnTheCurrentTargetsMessagesByTypeAndEveryJoinAndLeave() {
        Recorder recorder = new Recorder();
        MotorReplyReceiver receiver = new MotorReplyReceiver(recorder);
        AxisStatus axis = new AxisStatus("X", 1, List.of(), true, false, false, false, false);
        receiver.subsystemJoined("a");
        receiver.subsystemJoined("b");
        // The receiver's target starts as "", so this first status from "a" is dropped; only the
        // later one gets through.
        receiver.statusPublished("a", axis);
        receiver.handleTargetStatusEvent(new TargetStatusEvent("a", false));
        // Dropped as well, because only the target's messages pass, while joins and leaves pass
        // from every source.
        receiver.statusPublished("b", axis);
        receiver.statusPublished("a", axis);
        receiver.statusPublished("a", new ControllerStatus("OK", "done", true));
        // The recorder logs digitalOutputs, so this call shows as "ioStatus 5".
        receiver.statusPublished("a", new IOStatus(0, 5, List.of()));
        receiver.statusPublished("a", new PlatformConfig("cfg", List.of(), List.of(), List.of(), List.of(), List.of()));
        receiver.statusPublished("a", new CapturedData());
        // Only a GantryReplyListener takes a GantryStatus.
        receiver.statusPublished("a", new GantryStatus(1, 2, 3, true, false, GantryOrientation.LEFT));
        receiver.subsystemLeft("b");
        // Expected are both joins, one axisStatus, the four other types in sending order, and the
        // leave. The GantryStatus is missing because Recorder is not a GantryReplyListener.
        assertEquals(List.of("addSubsystem a", "addSubsystem b", "axisStatus X", "controllerStatus done",
                "ioStatus 5", "platformConfig cfg", "capturedData", "removeSubsystem b"), recorder.calls);
    }

    @Test
    void selectionSendsTheTargetEventThenAsksForTheConfiguration() {
        worker("ws");
        List<String> order = new ArrayList<>();
        // Records which source publishes a PlatformConfig, so its place in order shows that the
        // configuration arrives after the target event.
        MessageBus.connect(new MessageBus.Listener() {
            @Override
            public void subsystemJoined(final String name) {
            }

            @Override
            public void subsystemLeft(final String name) {
            }

            @Override
            public void statusPublished(final String source, final Object status) {
                if (status instanceof PlatformConfig) {
                    order.add("config from " + source);
                }
            }
        });
        WorkerSelectionPanel panel = onEdt(WorkerSelectionPanel::new);
        MotorCommandSender sender = new MotorCommandSender();
        // Logs each event as "event <target> <disableCommands>"; an empty target gives the double
        // space in "event  true".
        TargetStatusListener recorder = evt -> order.add("event " + evt.getTargetSubsystem() + " " + evt.disableCommands());
        onEdt(() -> {
            panel.init(List.of(recorder, sender), sender);
            panel.addSubsystem("ws");
            panel.addSubsystem("other");
            // "ws" is added twice, and the combo box is still expected to hold three items.
            panel.addSubsystem("ws");
            JComboBox<String> choice = field(panel, "workerChoice");
            assertEquals(3, choice.getItemCount());
            choice.setSelectedItem("ws");
            assertEquals("ws", panel.getCurrentTarget());
            // Removing "other" leaves the target at "ws" and adds no event. Removing "ws" resets
            // the target to "" with commands disabled.
            panel.removeSubsystem("other");
            panel.removeSubsystem("ws");
            assertEquals("", panel.getCurrentTarget());
        });
        // The first entry, no target with commands disabled, comes before "ws" is chosen.
        // Selecting "ws" sends its event and then brings its PlatformConfig.
        assertEquals(List.of("event  true", "event ws false", "config from ws", "event  true"), order);
    }

    @Test
    void digitalInputAndFaultPanelsShowWhatTheyAreGiven() {
        DigitalInputPanel inputs = onEdt(DigitalInputPanel::new);
        AxisFaultPanel faults = onEdt(AxisFaultPanel::new);
        onEdt(() -> {
            inputs.configure(new PlatformConfig("c", List.of(), List.of(), List.of(),
                    List.of("Door|open |closed ", "Key"), List.of()));
            JLabel line1 = field(inputs, "jLabel2");
            JLabel line2 = field(inputs, "jLabel3");
            JLabel line3 = field(inputs, "jLabel4");
            assertEquals("Door", line1.getText());
            inputs.update(new IOStatus(0b101, 0, List.of()));
            assertEquals("closed Door", line1.getText());
            assertEquals("Key", line2.getText());
            assertEquals("", line3.getText());
            inputs.update(new IOStatus(0b10, 0, List.of()));
            assertEquals("open Door", line1.getText());

            JLabel text = field(faults, "faultText");
            // Faults are joined with ", ". An empty list shows "none", while clear() empties the
            // text.
            faults.update(List.of("Low limit", "Move while disabled"));
            assertEquals("Low limit, Move while disabled", text.getText());
            faults.update(List.of());
            assertEquals("none", text.getText());
            faults.clear();
            assertEquals("", text.getText());
        });
    }
}
