/*
 * Assembles the motor platform panels into one window and connects them. init wires every
 * command-issuing panel to one MotorCommandSender and registers the panels that track the selected
 * target with the worker selection panel. Replies from the platform arrive through the
 * MotorReplyListener methods. Each of these hands its update to the relevant panels on the Swing
 * event dispatch thread via invokeLater. Call init once after construction, so commands have a
 * sender and target changes reach the listeners.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;

import org.galvirio.ccs.subsystem.motorplatform.bus.AxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.CapturedData;
import org.galvirio.ccs.subsystem.motorplatform.bus.ControllerStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.IOStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.PlatformConfig;

public class MotorPlatformGUI extends JPanel implements MotorReplyListener {

    /**
     * Creates new form MotorPlatformGUI
     */
    public MotorPlatformGUI() {
        // Creates the child panels; they have no sender or configuration until init and
        // platformConfig run.
        initComponents();
    }
    
    public void init(final MotorCommandSender sender, final MotorReplyReceiver replyHandler) {
        // Starts from the axis panel's own target-status listeners and adds the other panels, the
        // sender and the reply receiver, so a target change both redirects commands and updates
        // each view.
        List<TargetStatusListener> tsListeners = new ArrayList<>(allAxisPanel1.getTargetStatusListeners());
        tsListeners.add(controllerPanel1);
        tsListeners.add(motionPanel1);
        tsListeners.add(outputPanel1);
        tsListeners.add(sender);
        tsListeners.add(replyHandler);
        workerSelectionPanel1.init(tsListeners, sender);
        // Every command-issuing panel gets the same sender, so all of them address whichever
        // target it currently holds.
        allAxisPanel1.init(sender);
        controllerPanel1.init(sender);
        motionPanel1.init(sender);
        outputPanel1.init(sender);
    }
    
    /**
     * Returns the target name as reported by the worker selection panel.
     */
    public String getCurrentTarget() {
        return workerSelectionPanel1.getCurrentTarget();
    }
    
    public void addSubsystem(final String name) {
        // Queued onto the event dispatch thread, since Swing components must be changed there,
        // whatever thread calls this.
        SwingUtilities.invokeLater(() -> {workerSelectionPanel1.addSubsystem(name);});
    }
    
    public void removeSubsystem(final String name) {
        SwingUtilities.invokeLater(() -> {workerSelectionPanel1.removeSubsystem(name);});
    }
    
    public void axisStatus(final AxisStatus status) {
        // Axis status goes only to the axis panel, updated later on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {allAxisPanel1.update(status);});
    }

    public void capturedData(final CapturedData data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void controllerStatus(final ControllerStatus status) {
        SwingUtilities.invokeLater(() -> {controllerPanel1.update(status);});
    }

    public void ioStatus(final IOStatus status) {
         // One queued task updates the digital input, digital output and analog input panels from
         // the same status, so they change together.
         SwingUtilities.invokeLater(() -> {
            inputPanel1.update(status);
            outputPanel1.update(status);
            analogInputPanel1.update(status);
         });
    }

    public void platformConfig(final PlatformConfig config) {
        // Each panel takes what it needs from the same configuration in one queued task;
        // MotionPanel, for one, rebuilds its axis list and speed units.
        SwingUtilities.invokeLater(() -> {
            allAxisPanel1.configure(config);
            analogInputPanel1.configure(config);
            controllerPanel1.configure(config);
            inputPanel1.configure(config);
            motionPanel1.configure(config);
            outputPanel1.configure(config);
        });
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The panels created here are the ones later wired by init and updated by the reply
        // methods.
        allAxisPanel1 = new AllAxisPanel();
        motionPanel1 = new MotionPanel();
        controllerPanel1 = new ControllerPanel();
        inputPanel1 = new DigitalInputPanel();
        outputPanel1 = new DigitalOutputPanel();
        workerSelectionPanel1 = new WorkerSelectionPanel();
        analogInputPanel1 = new AnalogInputPanel();

        analogInputPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: the axis panel on the left, and to its right a column holding the
        // worker selection panel, outputs beside inputs, motion beside controller, and the analog
        // input panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(allAxisPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(workerSelectionPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(outputPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(inputPanel1, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(motionPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(controllerPanel1, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(analogInputPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical layout: the axis panel spans the height beside a stack of motion and controller
        // side by side, then worker selection, analog inputs, and outputs beside inputs.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(allAxisPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(controllerPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(motionPanel1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(workerSelectionPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(analogInputPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(outputPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(inputPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(13, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private AllAxisPanel allAxisPanel1;
    /**
     * Child panels, created in initComponents and never replaced afterwards.
     */
    private AnalogInputPanel analogInputPanel1;
    private ControllerPanel controllerPanel1;
    private DigitalInputPanel inputPanel1;
    private MotionPanel motionPanel1;
    private DigitalOutputPanel outputPanel1;
    private WorkerSelectionPanel workerSelectionPanel1;
    // End of variables declaration//GEN-END:variables
}
