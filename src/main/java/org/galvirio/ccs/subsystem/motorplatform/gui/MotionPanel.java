/*
 * Lets a user pick one platform axis and send it a single motion command: either an absolute move
 * at a given speed, or a relative move over a given time. The position, time and speed fields are
 * linked, so editing one recomputes another through the property-change handlers. The
 * takeChangeEvents flag keeps those handlers silent until init has been called. It also stops them
 * from reacting to their own setValue calls. configure supplies the axis list and the per-axis
 * units shown beside speed, and init supplies the command sink that the Go button sends to.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.galvirio.ccs.subsystem.motorplatform.bus.MotorCommandListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisAbsolute;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisRelative;
import org.galvirio.ccs.subsystem.motorplatform.bus.PlatformConfig;
import org.openide.util.NbBundle;

public class MotionPanel extends JPanel implements TargetStatusListener {
    
    /**
     * Receives the move commands built by the Go button; it is null until init is called, so init
     * must come before any press of Go.
     */
    private MotorCommandListener sender;
    /**
     * Gate for the field listeners: false while the constructor seeds the fields, so no
     * recalculation runs, then true after init; each handler sets it false around its own setValue
     * calls, so the events those calls fire are ignored instead of recursing.
     */
    private boolean takeChangeEvents = false;
    /**
     * Unit names per axis, in the same order as the axis names in axisChoice, so the selected
     * index picks the matching unit; empty until configure runs.
     */
    private List<String> axisUnits = new ArrayList<>(0);

    /**
     * Creates new form MotionPanel
     */
    public MotionPanel() {
        // Builds the components first, since every field used below is created there.
        initComponents();
        sender = null;
        // Seeds position, time and speed with 1.0 while takeChangeEvents is still false, so these
        // value changes do not trigger the linked recalculation.
        positionField.setValue(1.0);        
        timeField.setValue(1.0);
        speedField.setValue(1.0);
        // Starts in absolute mode, where only speed applies, so the time field is disabled to
        // match; relativeBoxActionPerformed keeps the two in step afterwards.
        relativeBox.setSelected(false);
        timeField.setEnabled(false);
    }
    
    /**
     * Stores the command sink and only then turns on the field listeners, so values set before
     * this call are not cross-computed.
     */
    public void init(final MotorCommandListener sender) {
        this.sender = sender;
        takeChangeEvents = true;
    }
    
    public void configure(final PlatformConfig config) {
        // Puts the configured axis names into a fresh combo-box model, replacing any earlier list,
        // and copies the units into a new list so both stay index-aligned.
        String [] axes = new String[config.getAxisNames().size()];
        axisChoice.setModel(new DefaultComboBoxModel<>(config.getAxisNames().toArray(axes)));
        axisUnits = new ArrayList<>(config.getAxisUnits());
        // Refreshes the speed label for whichever axis the new model has selected.
        setSpeedUnits();
    }

    @Override
    public void handleTargetStatusEvent(TargetStatusEvent evt) {
        // Go stays usable only while the target status does not call for commands to be disabled.
        goButton.setEnabled(!evt.disableCommands());        
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        axisChoice = new JComboBox<>();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        goButton = new JButton();
        positionField = new JFormattedTextField();
        timeField = new JFormattedTextField();
        speedField = new JFormattedTextField();
        relativeBox = new JCheckBox();
        filler3 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        filler4 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        jLabel6 = new JLabel();
        speedUnitLabel = new JLabel();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // Style 3 is bold plus italic in java.awt.Font; the other labels below use style 1, plain
        // bold.
        jLabel1.setFont(new Font("DejaVu LGC Sans", 3, 13)); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(MotionPanel.class, "MotionPanel.jLabel1.text")); // NOI18N

        // Choosing another axis only changes the unit shown beside the speed field.
        axisChoice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                handleAxisChange(evt);
            }
        });

        jLabel2.setFont(new Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(MotionPanel.class, "MotionPanel.jLabel2.text")); // NOI18N

        jLabel3.setFont(new Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(MotionPanel.class, "MotionPanel.jLabel3.text")); // NOI18N

        jLabel4.setFont(new Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, NbBundle.getMessage(MotionPanel.class, "MotionPanel.jLabel4.text")); // NOI18N

        jLabel5.setFont(new Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel5, NbBundle.getMessage(MotionPanel.class, "MotionPanel.jLabel5.text")); // NOI18N

        goButton.setFont(new Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(goButton, NbBundle.getMessage(MotionPanel.class, "MotionPanel.goButton.text")); // NOI18N
        goButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goButtonActionPerformed(evt);
            }
        });

        // Each numeric field parses and shows values with three decimals, e.g. 2.5 displays as
        // 2.500.
        positionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.000"))));
        // A formatted field fires changes for many properties; the handlers react only to the
        // committed value.
        positionField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                handlePositionChange(evt);
            }
        });

        timeField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.000"))));
        // Initial text from the resource bundle; the constructor then replaces the value with 1.0.
        timeField.setText(NbBundle.getMessage(MotionPanel.class, "MotionPanel.timeField.text")); // NOI18N
        timeField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                handleTimeChange(evt);
            }
        });

        speedField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.000"))));
        speedField.setText(NbBundle.getMessage(MotionPanel.class, "MotionPanel.speedField.text")); // NOI18N
        speedField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                handleSpeedChange(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(relativeBox, NbBundle.getMessage(MotionPanel.class, "MotionPanel.relativeBox.text")); // NOI18N
        // Toggling relative mode only enables or disables the time field; the handlers and Go read
        // the box at the moment they run.
        relativeBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                relativeBoxActionPerformed(evt);
            }
        });

        jLabel6.setFont(new Font("DejaVu Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel6, NbBundle.getMessage(MotionPanel.class, "MotionPanel.jLabel6.text")); // NOI18N

        speedUnitLabel.setFont(new Font("DejaVu Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(speedUnitLabel, NbBundle.getMessage(MotionPanel.class, "MotionPanel.speedUnitLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: labels on the left and, beside them, a column with the axis box,
        // fields of a fixed 88 pixel width with their unit labels, the relative box and Go, plus
        // two fillers across the bottom.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(positionField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(axisChoice, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(relativeBox)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(timeField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jLabel6))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(speedField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(speedUnitLabel))
                                    .addComponent(goButton)))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(75, 75, 75)
                        .addComponent(jLabel1))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(filler4, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(filler3, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
        );
        // Vertical layout stacks title, axis, position, relative box, time, speed and the Go row,
        // aligning each label with its field on a shared baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(axisChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(positionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(relativeBox)
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(timeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(speedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(speedUnitLabel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addComponent(filler4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(35, 35, 35))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(filler3, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                            .addComponent(goButton))
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void goButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goButtonActionPerformed
        // Reads the selected axis name and the three field values at the moment of the press, each
        // held as a Number by its NumberFormatter.
        String axis = axisChoice.getItemAt(axisChoice.getSelectedIndex());
        double position = ((Number)positionField.getValue()).doubleValue();
        double time = ((Number)timeField.getValue()).doubleValue();
        // Seconds become whole milliseconds by truncation, e.g. 1.5 s gives 1500 ms and 0.0015 s
        // gives 1 ms.
        Duration dur = Duration.ofMillis((long)(time*1000.0));
        double speed = ((Number)speedField.getValue()).doubleValue();
        // Relative mode sends the position as a displacement to cover in the given duration,
        // ignoring speed; absolute mode sends it as a target to reach at the given speed, ignoring
        // time.
        if (relativeBox.isSelected()) {
            sender.moveAxisRelative(new MoveAxisRelative(axis, position, dur));
        } else {
            sender.moveAxisAbsolute(new MoveAxisAbsolute(axis, position, speed));
        }

    }//GEN-LAST:event_goButtonActionPerformed

    private void handleTimeChange(PropertyChangeEvent evt) {//GEN-FIRST:event_handleTimeChange
        // Acts only on committed value changes once init has run, and not on changes made by the
        // handlers themselves.
        if (takeChangeEvents && evt.getPropertyName().equals("value")) {
            double distance = ((Number)positionField.getValue()).doubleValue();
            // A new time gives the speed needed to cover the position's magnitude in it, e.g.
            // position -2.0 and time 4.0 give speed 0.5; signs are dropped so speed and time stay
            // positive.
            double time = Math.abs(((Number)evt.getNewValue()).doubleValue());
            double speed = Math.abs(distance)/time;
            try {
                // The flag is cleared so the two setValue calls below do not re-enter the speed
                // and time handlers, and the finally block restores it even if one throws.
                takeChangeEvents = false;
                // Speed is updated in either mode, unlike the other two handlers, which touch time
                // only in relative mode; time is written back as its magnitude, so a negative
                // entry shows as positive.
                speedField.setValue(speed);
                timeField.setValue(time); 
            } finally {
                takeChangeEvents = true;
            }
        }

    }//GEN-LAST:event_handleTimeChange

    private void handleSpeedChange(PropertyChangeEvent evt) {//GEN-FIRST:event_handleSpeedChange
        if (takeChangeEvents && evt.getPropertyName().equals("value")) {
            double distance = ((Number)positionField.getValue()).doubleValue();
            // A new speed gives the time needed to cover the position's magnitude, e.g. position
            // 3.0 at speed 1.5 gives time 2.0.
            double speed = Math.abs(((Number)evt.getNewValue()).doubleValue());
            double time = Math.abs(distance)/speed;
            try {
                takeChangeEvents = false;
                // Rewrites speed as its magnitude; time is recomputed only in relative mode, the
                // mode whose command carries it.
                speedField.setValue(speed);
                if (relativeBox.isSelected()) {
                   timeField.setValue(time);
                }
            } finally {
                takeChangeEvents = true;
            }
        }

    }//GEN-LAST:event_handleSpeedChange

    private void handlePositionChange(PropertyChangeEvent evt) {//GEN-FIRST:event_handlePositionChange
        if (takeChangeEvents && evt.getPropertyName().equals("value")) {
            // A new position keeps the current speed and derives the time from it, e.g. position
            // 2.0 at speed 0.5 gives time 4.0; the position itself keeps its sign.
            double position = ((Number)evt.getNewValue()).doubleValue();
            double speed = ((Number)speedField.getValue()).doubleValue();
            double time = Math.abs(position)/speed;
            try {
                takeChangeEvents = false;
                positionField.setValue(position);
                // As with speed changes, time follows only in relative mode.
                if (relativeBox.isSelected()) {
                   timeField.setValue(time);
                }
            } finally {
                takeChangeEvents = true;
            }
        }
    }//GEN-LAST:event_handlePositionChange

    private void relativeBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_relativeBoxActionPerformed
        // The time field is editable only in relative mode, the only mode whose command uses a
        // duration.
        timeField.setEnabled(relativeBox.isSelected());
    }//GEN-LAST:event_relativeBoxActionPerformed

    private void handleAxisChange(ActionEvent evt) {//GEN-FIRST:event_handleAxisChange
        setSpeedUnits();
    }//GEN-LAST:event_handleAxisChange
    
    /**
     * Builds the speed unit from the selected axis's unit, e.g. unit mm gives mm/sec; it needs
     * axisUnits to have an entry at the selected index, which configure sets up.
     */
    private void setSpeedUnits() {
        int iaxis = axisChoice.getSelectedIndex();
        String units = axisUnits.get(iaxis)+"/sec";
        speedUnitLabel.setText(units);
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox<String> axisChoice;
    /**
     * Fillers that only pad the bottom of the layout.
     */
    private Box.Filler filler3;
    private Box.Filler filler4;
    /**
     * Sends the move; enabled or disabled by target status events.
     */
    private JButton goButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    /**
     * Position, time and speed inputs each hold a Number shown to three decimals, and their values
     * are linked by the change handlers.
     */
    private JFormattedTextField positionField;
    /**
     * Selected means a relative move with a duration; cleared means an absolute move with a speed.
     */
    private JCheckBox relativeBox;
    private JFormattedTextField speedField;
    /**
     * Shows the selected axis's unit per second next to the speed field.
     */
    private JLabel speedUnitLabel;
    private JFormattedTextField timeField;
    // End of variables declaration//GEN-END:variables
}
