/*
 * Swing panel that lets an operator drive a gantry's X, Y, Z and THETA axes and watch its state.
 * User actions become command objects offered to a queue handed in by the creator, and status
 * replies arriving through the two listener callbacks are written into display fields. Every
 * command passes through queueCommand, which shows a warning dialog and drops the command when the
 * queue refuses it. Each motion button queues a relative move of one step, timed from its step and
 * speed fields, when pressed, and a stop for the same axis when released. X and Y share one enable
 * checkbox, so the last reported enable state of each axis is kept in two flags and the box shows
 * whether both are on.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui.gantry;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import org.galvirio.ccs.subsystem.motorplatform.bus.AxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeAxisEnable;
import org.galvirio.ccs.subsystem.motorplatform.bus.DisableAllAxes;
import org.galvirio.ccs.subsystem.motorplatform.bus.EnableAllAxes;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisRelative;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryReplyListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.GantryStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.IgnoreLoadCell;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.RaftBay;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.SetOrientation;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.StopAxis;
import org.galvirio.ccs.subsystem.motorplatform.bus.gantry.WeighRaft;

/**
 * Serves as both the command source, through its button and checkbox handlers, and a reply sink,
 * through axisStatus and gantryStatus. Replies only update what is shown; they never queue
 * commands in return.
 */
public class GantryControls extends javax.swing.JPanel implements MotorReplyListener, GantryReplyListener {

    /**
     * Queue shared with whoever created the panel. It is only written to here, and only through
     * queueCommand.
     */
    private final BlockingQueue<Object> commandQueue;
    /**
     * Last enable state reported for X by axisStatus. A status message describes one axis, so this
     * flag and yEnabled carry each axis's state over to later messages. Together they decide the
     * combined XY checkbox.
     */
    private boolean xEnabled;
    private boolean yEnabled;

    /**
     * Creates new form GantryControls
     */
    public GantryControls(final BlockingQueue<Object> commandQueue) {
        // Both flags start false, so the XY checkbox stays unchecked until both X and Y have
        // reported themselves enabled.
        this.commandQueue = commandQueue;
        xEnabled = false;
        yEnabled = false;
        // Must come first: every component field is null until this call creates it, and the
        // verifier setup below dereferences those fields.
        initComponents();
        // The bay can only be chosen with the spinner arrows, not typed in.
        ((JSpinner.DefaultEditor) baySelectionSpinner.getEditor()).getTextField().setEditable(false);
        // One verifier accepts text that Double.valueOf parses to a value greater than zero.
        // Examples: "2.5" gives true; "0" and "-1" give false; "" and "abc" throw
        // NumberFormatException and give false. getNumber calls this same verify method, so
        // changing the rule here changes which steps and speeds the motion buttons accept.
        xyStepField.setInputVerifier(new InputVerifier() {
            @Override
            public boolean verify(final JComponent input) {
                String text = ((JTextField) input).getText();
                try {
                    // Double.valueOf ignores leading and trailing whitespace, so " 3 " passes as
                    // 3.0.
                    double d = Double.valueOf(text);
                    return (d > 0);
                } catch (NumberFormatException exc) {
                    return false;
                }
            }

            // Focus always leaves the field, even with bad text in it. Invalid values are only
            // caught when a motion button is pressed and getNumber rejects them.
            @Override
            public boolean shouldYieldFocus(final JComponent input) {
                return true;
            }
        });
        // One verifier object serves all six step and speed fields. This works because it holds no
        // state and reads only the component passed to it. getNumber calls getInputVerifier on
        // whichever field it is given, so any field added to the motion buttons needs a verifier
        // set here too.
        xySpeedField.setInputVerifier(xyStepField.getInputVerifier());
        rotationStepField.setInputVerifier(xyStepField.getInputVerifier());
        rotationSpeedField.setInputVerifier(xyStepField.getInputVerifier());
        zStepField.setInputVerifier(xyStepField.getInputVerifier());
        zSpeedField.setInputVerifier(xyStepField.getInputVerifier());
    }

    /**
     * offer does not block. For a bounded queue that is full it returns false, and the command is
     * then lost after a warning dialog; nothing retries it. The dialog is modal, so the calling
     * handler waits until the operator dismisses it.
     */
    private void queueCommand(final Object cmd) {
        if (!commandQueue.offer(cmd)) {
            JOptionPane.showMessageDialog(this,
                    "Queue overflow, command lost.",
                    null,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Shows, as each button's tooltip, where one step would take the axis from newCoord. The
     * button passed as increaseCoordButton must be the one that moves in the +1 direction in
     * motionButtonPressed: down for Z, counterclockwise for THETA, plus for X and Y. Example:
     * newCoord 10.0 and step text "0.5" give "10.500" on the increasing button and "9.500" on the
     * other.
     */
    private void updateMotionToolTip(final JButton increaseCoordButton,
            final JButton decreaseCoordButton,
            final double newCoord,
            final JTextField stepField,
            final JCheckBox enableBox) {
        try {
            // When the axis is shown disabled, the step text is never read, so a bad step cannot
            // produce "Bad step" here.
            if (enableBox.isSelected()) {
                double step = Double.valueOf(stepField.getText());
                // String.format without a locale uses the default locale, so the decimal separator
                // may differ from "." on some systems. The position fields use the same
                // formatting.
                increaseCoordButton.setToolTipText(String.format("%.3f", newCoord + step));
                decreaseCoordButton.setToolTipText(String.format("%.3f", newCoord - step));
            } else {
                increaseCoordButton.setToolTipText("Disabled");
                decreaseCoordButton.setToolTipText("Disabled");
            }
        } catch (NumberFormatException exc) {
            increaseCoordButton.setToolTipText("Bad step");
            decreaseCoordButton.setToolTipText("Bad step");
        }
    }

    /**
     * Dispatches on the exact, case-sensitive axis names "X", "Y", "Z" and "THETA". A status for
     * any other name changes no per-axis field but still recomputes the XY checkbox from the
     * stored flags.
     */
    @Override
    public void axisStatus(final AxisStatus status) {
        String axis = status.getAxisName();
        // Three decimals are shown; for example, a position of 12.34567 is displayed as "12.346".
        String position = String.format("%.3f", status.getPosition());
        boolean enabled = status.isEnabled();
        if (axis.equals("Z")) {
            zPositionField.setText(position);
            // setSelected fires no ActionEvent, so mirroring the reported state does not call
            // changeZEnable or queue a ChangeAxisEnable. The tooltip update that follows reads
            // this freshly set box.
            zEnableCheckbox.setSelected(enabled);
            updateMotionToolTip(downButton, upButton, status.getPosition(), zStepField, zEnableCheckbox);
        } else if (axis.equals("X")) {
            xPositionField.setText(position);
            // X and Y only record the flag here. Their shared checkbox and tooltips are updated
            // below, once both flags are current.
            xEnabled = enabled;
        } else if (axis.equals("Y")) {
            yPositionField.setText(position);
            yEnabled = enabled;
        } else if (axis.equals("THETA")) {
            thetaPositionField.setText(position);
            rotationEnableCheckbox.setSelected(enabled);
            updateMotionToolTip(counterclockwiseButton, clockwiseButton, status.getPosition(), rotationStepField, rotationEnableCheckbox);
        }
        // Non-short-circuit & on two booleans gives the same result as && here. Example: X enabled
        // and Y disabled leaves the box unchecked. As with the Z box, setSelected here queues no
        // command.
        xyEnableCheckbox.setSelected(xEnabled & yEnabled);
        // Runs after the checkbox update so the X and Y tooltips see the new combined state.
        // Example: Y already enabled and an X status with enabled true arrives; the box becomes
        // checked first, so the tooltips show coordinates instead of "Disabled". Each axis's
        // tooltips refresh only on that axis's own status message.
        if (axis.equals("X")) {
            updateMotionToolTip(plusXButton, minusXButton, status.getPosition(), xyStepField, xyEnableCheckbox);
        } else if (axis.equals("Y")) {
            updateMotionToolTip(plusYButton, minusYButton, status.getPosition(), xyStepField, xyEnableCheckbox);
        }
    }

    /**
     * Copies one gantry status into the display. Load cell, air pressure and raft weight are shown
     * to two decimals, so 101.3 becomes "101.30".
     */
    @Override
    public void gantryStatus(final GantryStatus status) {
        String lc = String.format("%.2f", status.getLoadCellReading());
        String air = String.format("%.2f", status.getAirPressure());
        String weight = String.format("%.2f", status.getRaftWeight());
        loadCellReadingField.setText(lc);
        airPressureField.setText(air);
        // setSelected fires no ActionEvent, so mirroring the reported ignore state does not call
        // changeLoadCellIgnore or queue an IgnoreLoadCell command.
        ignoreLoadCellCheckbox.setSelected(status.loadCellIsIgnored());
        // Pressure that is reported as not OK is flagged by swapping to yellow text on black. Both
        // branches set both colours, so the field returns to normal once the pressure recovers.
        if (status.getPressureOK()) {
            airPressureField.setBackground(Color.WHITE);
            airPressureField.setForeground(Color.BLACK);
        } else {
            airPressureField.setBackground(Color.BLACK);
            airPressureField.setForeground(Color.YELLOW);
        }
        raftWeightField.setText(weight);
        // The orientation is shown through its toString, centred in a field that cannot be edited.
        gantryOrientationField.setText(status.getOrientation().toString());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is constructed before any is configured or added, so listeners and
        // constraints set further down can refer to any of them.
        jCheckBox4 = new javax.swing.JCheckBox();
        baySelectionSpinner = new javax.swing.JSpinner();
        moveToBayButton = new javax.swing.JButton();
        ignoreLoadCellCheckbox = new javax.swing.JCheckBox();
        weighRaftButton = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        raftWeightField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        loadCellReadingField = new javax.swing.JTextField();
        bayPositionField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        plusXButton = new javax.swing.JButton();
        minusXButton = new javax.swing.JButton();
        plusYButton = new javax.swing.JButton();
        minusYButton = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        xyStepField = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        xySpeedField = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        clockwiseButton = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        rotationStepField = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        counterclockwiseButton = new javax.swing.JButton();
        rotationSpeedField = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        downButton = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        zStepField = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        upButton = new javax.swing.JButton();
        zSpeedField = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        // Minimum, preferred and maximum sizes are all 100x20, so this filler never stretches by
        // itself; the constraints where it is added set its final width.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(100, 20), new java.awt.Dimension(100, 20), new java.awt.Dimension(100, 20));
        jLabel2 = new javax.swing.JLabel();
        xPositionField = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        yPositionField = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        thetaPositionField = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        zPositionField = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        airPressureField = new javax.swing.JTextField();
        jLabel37 = new javax.swing.JLabel();
        enableAllAxesButton = new javax.swing.JButton();
        disableAllAxesButton = new javax.swing.JButton();
        xyEnableCheckbox = new javax.swing.JCheckBox();
        rotationEnableCheckbox = new javax.swing.JCheckBox();
        zEnableCheckbox = new javax.swing.JCheckBox();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(10, 10), new java.awt.Dimension(10, 10), new java.awt.Dimension(10, 10));
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(10, 10), new java.awt.Dimension(10, 10), new java.awt.Dimension(10, 10));
        gantryOrientationField = new javax.swing.JTextField();

        // NbBundle.getMessage looks up the key in the package's Bundle properties and throws
        // MissingResourceException if the key is missing. Mnemonics.setLocalizedText treats an '&'
        // in the text as the mnemonic marker.
        org.openide.awt.Mnemonics.setLocalizedText(jCheckBox4, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jCheckBox4.text")); // NOI18N

        // AbsoluteLayout places each child at the x and y given in its AbsoluteConstraints. A
        // width or height of -1 there means the child's preferred size.
        setMaximumSize(new java.awt.Dimension(1040, 490));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The spinner steps through the RaftBay constants in declaration order, and its value is
        // always one of them, so the cast in baySelectionChanged holds. SpinnerListModel does not
        // wrap, so the arrows stop at the first and last bay.
        baySelectionSpinner.setModel(new javax.swing.SpinnerListModel(RaftBay.values()));
        // Every change of value, one per arrow click, queues a SetOrientation. Stepping across
        // several bays therefore sends one command per bay passed.
        baySelectionSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                baySelectionChanged(evt);
            }
        });
        add(baySelectionSpinner, new org.netbeans.lib.awtextra.AbsoluteConstraints(299, 22, 100, 40));

        moveToBayButton.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(moveToBayButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.moveToBayButton.text")); // NOI18N
        moveToBayButton.setEnabled(false);
        add(moveToBayButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(521, 27, 170, -1));

        ignoreLoadCellCheckbox.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(ignoreLoadCellCheckbox, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.ignoreLoadCellCheckbox.text")); // NOI18N
        // An ActionListener fires on user clicks but not on setSelected, which keeps the status
        // mirroring in gantryStatus from echoing commands back.
        ignoreLoadCellCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeLoadCellIgnore(evt);
            }
        });
        add(ignoreLoadCellCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(647, 104, 360, -1));

        weighRaftButton.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(weighRaftButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.weighRaftButton.text")); // NOI18N
        // Each click queues a new WeighRaft. The resulting weight appears only when a later
        // gantryStatus reports it.
        weighRaftButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                weighRaftRequest(evt);
            }
        });
        add(weighRaftButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 200, 266, -1));

        jLabel3.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel3.text")); // NOI18N
        add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 130, 160, -1));

        // Read-only display fields like this one are filled only from status replies. Until the
        // first reply they show their bundle text.
        raftWeightField.setEditable(false);
        raftWeightField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        raftWeightField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.raftWeightField.text")); // NOI18N
        add(raftWeightField, new org.netbeans.lib.awtextra.AbsoluteConstraints(870, 130, 80, -1));

        jLabel4.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel4.text")); // NOI18N
        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(647, 170, 210, -1));

        loadCellReadingField.setEditable(false);
        loadCellReadingField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        loadCellReadingField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.loadCellReadingField.text")); // NOI18N
        add(loadCellReadingField, new org.netbeans.lib.awtextra.AbsoluteConstraints(870, 170, 80, -1));

        bayPositionField.setEditable(false);
        bayPositionField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.bayPositionField.text")); // NOI18N
        add(bayPositionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(433, 28, -1, -1));

        jLabel1.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel1.text")); // NOI18N
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 240, -1));

        jLabel5.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel5, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel5.text")); // NOI18N
        add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 0, 279, -1));

        plusXButton.setBackground(getBackground());
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws NullPointerException. That would make construction of the whole panel fail.
        plusXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/up-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(plusXButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.plusXButton.text")); // NOI18N
        // A mouse listener rather than an action listener, so press and release can be handled
        // separately. Press queues the move and release queues the stop. Swing delivers the
        // release to the component that received the press, even if the pointer has moved off it.
        plusXButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(plusXButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(97, 98, 80, 60));

        minusXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/down-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(minusXButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.minusXButton.text")); // NOI18N
        minusXButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(minusXButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 250, 80, 60));

        // Same press and release wiring as plusXButton. Every button wired this way must also be
        // matched in both handlers' if chains, or they throw RuntimeException.
        plusYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/left-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(plusYButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.plusYButton.text")); // NOI18N
        plusYButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(plusYButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(31, 168, 60, 80));

        minusYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/right-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(minusYButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.minusYButton.text")); // NOI18N
        minusYButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(minusYButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 160, 60, 80));

        jLabel6.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel6, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel6.text")); // NOI18N
        add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(106, 76, 60, -1));

        jLabel7.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel7, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel7.text")); // NOI18N
        add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(107, 317, 60, -1));

        jLabel8.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel8, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel8.text")); // NOI18N
        add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 196, 30, -1));

        jLabel9.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel9, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel9.text")); // NOI18N
        add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 190, 30, -1));

        jLabel10.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel10, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel10.text")); // NOI18N
        add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(97, 197, 90, -1));

        jLabel11.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel11, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel11.text")); // NOI18N
        add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 344, 85, -1));

        // The initial step text comes from the bundle. It is not verified until a motion button is
        // pressed or the field loses focus.
        xyStepField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        xyStepField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.xyStepField.text")); // NOI18N
        add(xyStepField, new org.netbeans.lib.awtextra.AbsoluteConstraints(97, 339, 80, -1));

        jLabel12.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel12, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel12.text")); // NOI18N
        add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 377, 85, -1));

        xySpeedField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        xySpeedField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.xySpeedField.text")); // NOI18N
        add(xySpeedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(97, 372, 80, -1));

        jLabel13.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel13, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel13.text")); // NOI18N
        add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(189, 344, 50, -1));

        jLabel14.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel14, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel14.text")); // NOI18N
        add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(189, 377, 70, -1));

        // Clockwise sits below counterclockwise. In motionButtonPressed it is the -1 direction for
        // THETA.
        clockwiseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/down-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(clockwiseButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.clockwiseButton.text")); // NOI18N
        clockwiseButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(clockwiseButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 250, 80, 60));

        jLabel15.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel15, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel15.text")); // NOI18N
        add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(288, 76, 170, -1));

        jLabel16.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel16, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel16.text")); // NOI18N
        add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(326, 320, 100, -1));

        jLabel19.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel19, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel19.text")); // NOI18N
        add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(324, 198, 110, -1));

        jLabel20.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel20, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel20.text")); // NOI18N
        add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(272, 344, 50, -1));

        rotationStepField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        rotationStepField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.rotationStepField.text")); // NOI18N
        add(rotationStepField, new org.netbeans.lib.awtextra.AbsoluteConstraints(334, 339, 80, -1));

        jLabel21.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel21, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel21.text")); // NOI18N
        add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(262, 377, 60, -1));

        // Matches its background to the panel, as plusXButton and upButton do.
        counterclockwiseButton.setBackground(getBackground());
        counterclockwiseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/up-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(counterclockwiseButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.counterclockwiseButton.text")); // NOI18N
        counterclockwiseButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(counterclockwiseButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 100, 80, 60));

        rotationSpeedField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        rotationSpeedField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.rotationSpeedField.text")); // NOI18N
        add(rotationSpeedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(334, 372, 80, -1));

        jLabel22.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel22, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel22.text")); // NOI18N
        add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(422, 344, 50, -1));

        jLabel23.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel23, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel23.text")); // NOI18N
        add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(421, 377, 70, -1));

        // Down is the +1 direction for Z in motionButtonPressed. For that reason axisStatus passes
        // this button to updateMotionToolTip as the increasing one.
        downButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/down-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(downButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.downButton.text")); // NOI18N
        downButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(downButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 260, 80, 60));

        jLabel17.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel17, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel17.text")); // NOI18N
        add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 80, 80, -1));

        jLabel18.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel18, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel18.text")); // NOI18N
        add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 320, 80, -1));

        jLabel24.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel24, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel24.text")); // NOI18N
        add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(555, 197, 90, -1));

        jLabel25.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel25, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel25.text")); // NOI18N
        add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(493, 345, 50, -1));

        zStepField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        zStepField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.zStepField.text")); // NOI18N
        add(zStepField, new org.netbeans.lib.awtextra.AbsoluteConstraints(555, 340, 80, -1));

        jLabel26.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel26, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel26.text")); // NOI18N
        add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(483, 378, 60, -1));

        upButton.setBackground(getBackground());
        upButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/galvirio/ccs/subsystem/motorplatform/gui/up-arrow.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(upButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.upButton.text")); // NOI18N
        upButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                motionButtonPressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                motionButtonReleased(evt);
            }
        });
        add(upButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 100, 80, 60));

        zSpeedField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        zSpeedField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.zSpeedField.text")); // NOI18N
        add(zSpeedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(555, 373, 80, -1));

        jLabel27.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel27, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel27.text")); // NOI18N
        add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(647, 345, 50, -1));

        jLabel28.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel28, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel28.text")); // NOI18N
        add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(647, 378, 70, -1));
        // The constraints widen filler1 to 480 pixels and keep its preferred height of 20.
        add(filler1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 56, 480, -1));

        jLabel2.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel2.text")); // NOI18N
        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 405, 85, 28));

        xPositionField.setEditable(false);
        xPositionField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        xPositionField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.xPositionField.text")); // NOI18N
        add(xPositionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(97, 406, 80, -1));

        jLabel29.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel29, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel29.text")); // NOI18N
        add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(189, 411, 50, -1));

        yPositionField.setEditable(false);
        yPositionField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        yPositionField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.yPositionField.text")); // NOI18N
        add(yPositionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(97, 439, 80, -1));

        jLabel30.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel30, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel30.text")); // NOI18N
        add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(189, 444, 50, -1));

        jLabel31.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel31, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel31.text")); // NOI18N
        add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 439, 85, 28));

        thetaPositionField.setEditable(false);
        thetaPositionField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        thetaPositionField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.thetaPositionField.text")); // NOI18N
        add(thetaPositionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(334, 406, 80, -1));

        jLabel32.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel32, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel32.text")); // NOI18N
        add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(426, 411, 50, -1));

        jLabel33.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel33, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel33.text")); // NOI18N
        add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(262, 405, 60, 28));

        zPositionField.setEditable(false);
        zPositionField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        zPositionField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.zPositionField.text")); // NOI18N
        add(zPositionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(555, 407, 80, -1));

        jLabel34.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel34, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel34.text")); // NOI18N
        add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(647, 412, 50, -1));

        jLabel35.setFont(new java.awt.Font("Lucida Grande", 1, 13)); // NOI18N
        jLabel35.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel35, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel35.text")); // NOI18N
        add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(499, 406, 44, 28));

        jLabel36.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel36, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel36.text")); // NOI18N
        add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 260, 170, -1));

        airPressureField.setEditable(false);
        airPressureField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        airPressureField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.airPressureField.text")); // NOI18N
        add(airPressureField, new org.netbeans.lib.awtextra.AbsoluteConstraints(910, 260, 70, -1));

        jLabel37.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel37, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.jLabel37.text")); // NOI18N
        add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(990, 260, 50, -1));

        // Enable all and disable all each queue a single command object. Neither touches the
        // checkboxes, which change only when axisStatus replies arrive.
        enableAllAxesButton.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(enableAllAxesButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.enableAllAxesButton.text")); // NOI18N
        enableAllAxesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableAllAxes(evt);
            }
        });
        add(enableAllAxesButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 300, 180, -1));

        disableAllAxesButton.setFont(new java.awt.Font("DejaVu LGC Sans", 1, 13)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(disableAllAxesButton, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.disableAllAxesButton.text")); // NOI18N
        disableAllAxesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                disableAllAxes(evt);
            }
        });
        add(disableAllAxesButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 360, 180, -1));

        // One box drives both X and Y: changeXYEnable sends its state to both axes. axisStatus
        // then resets it to whether both are reported enabled.
        org.openide.awt.Mnemonics.setLocalizedText(xyEnableCheckbox, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.xyEnableCheckbox.text")); // NOI18N
        xyEnableCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeXYEnable(evt);
            }
        });
        add(xyEnableCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 210, -1, -1));

        org.openide.awt.Mnemonics.setLocalizedText(rotationEnableCheckbox, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.rotationEnableCheckbox.text")); // NOI18N
        rotationEnableCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeRotationEnable(evt);
            }
        });
        add(rotationEnableCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 210, -1, -1));

        org.openide.awt.Mnemonics.setLocalizedText(zEnableCheckbox, org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.zEnableCheckbox.text")); // NOI18N
        zEnableCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeZEnable(evt);
            }
        });
        add(zEnableCheckbox, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 210, -1, -1));
        add(filler2, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 470, -1, -1));
        // AbsoluteLayout sizes the panel to the farthest child edge. This filler is 20 pixels tall
        // at y 470 and reaches 490, the same height as the maximum size set above. filler2, at the
        // same spot with its 10x10 preferred size, lies inside it.
        add(filler3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 470, 20, 20));

        gantryOrientationField.setEditable(false);
        gantryOrientationField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        gantryOrientationField.setText(org.openide.util.NbBundle.getMessage(GantryControls.class, "GantryControls.gantryOrientationField.text")); // NOI18N
        // Top-left field written by gantryStatus with the orientation's text.
        add(gantryOrientationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 210, 30));
    }// </editor-fold>//GEN-END:initComponents

    
    /**
     * Handles a left-button press only; other buttons are ignored. The event source chooses the
     * axis, the step and speed fields, and a sign of +1 or -1. The queued move is step times sign,
     * with a duration of step divided by speed. Example: minusXButton with step "2" and speed
     * "0.5" queues X, -2.0, 4000 ms.
     */
    private void motionButtonPressed(MouseEvent evt) {                                              
        if (evt.getButton() == MouseEvent.BUTTON1) {
            // Boxed Double so that null can mark a step or speed that getNumber rejected.
            String axisName = null;
            Double step = null;
            Double speed = null;
            Double direction = null;
            if (evt.getSource() == plusXButton) {
                axisName = "X";
                step = getNumber(xyStepField);
                direction = 1d;
                speed = getNumber(xySpeedField);
            } else if (evt.getSource() == minusXButton) {
                axisName = "X";
                step = getNumber(xyStepField);
                direction = -1d;
                speed = getNumber(xySpeedField);
            } else if (evt.getSource() == plusYButton) {
                axisName = "Y";
                step = getNumber(xyStepField);
                direction = 1d;
                speed = getNumber(xySpeedField);
            } else if (evt.getSource() == minusYButton) {
                axisName = "Y";
                step = getNumber(xyStepField);
                direction = -1d;
                speed = getNumber(xySpeedField);
            } else if (evt.getSource() == counterclockwiseButton) {
                axisName = "THETA";
                step = getNumber(rotationStepField);
                direction = 1d;
                speed = getNumber(rotationSpeedField);
            } else if (evt.getSource() == clockwiseButton) {
                axisName = "THETA";
                step = getNumber(rotationStepField);
                direction = -1d;
                speed = getNumber(rotationSpeedField);
            } else if (evt.getSource() == upButton) {
                axisName = "Z";
                step = getNumber(zStepField);
                // For Z, up is -1 and down is +1, in line with the tooltip pairing in axisStatus.
                direction = -1d;
                speed = getNumber(zSpeedField);
            } else if (evt.getSource() == downButton) {
                axisName = "Z";
                step = getNumber(zStepField);
                direction = 1d;
                speed = getNumber(zSpeedField);
            } else {
                // Only reachable if this handler is attached to a component missing from the chain
                // above.
                throw new RuntimeException("GUI bug: Unrecognized motion buttion");
            }
            // With either value rejected, the operator is warned and no move is queued. The
            // matching release still queues a StopAxis, because motionButtonReleased does not
            // check the fields.
            if (step == null || speed == null) {
                JOptionPane.showMessageDialog(this,
                        "Speeds and steps must be positive real numbers.",
                        "",
                        JOptionPane.WARNING_MESSAGE);
            } else {
                // Seconds are converted to milliseconds, then truncated by the int cast. Example:
                // step 0.1 and speed 3 give 33.33, so 33 ms. A ratio beyond the int range
                // saturates at Integer.MAX_VALUE rather than wrapping. Both values are already
                // known to be positive, so the quotient is never negative or a division by zero.
                Duration time = Duration.ofMillis((int) ((1000 * step) / speed));
                queueCommand(new MoveAxisRelative(axisName, step * direction, time));
            }
        }
    }                                     

    /**
     * Maps the released button to its axis with the same chain as motionButtonPressed and queues a
     * stop for that axis. Only the left button counts, matching the press handler, so a
     * right-button press and release queues nothing.
     */
    private void motionButtonReleased(MouseEvent evt) {                                              
        String axisName = null;
        if (evt.getButton() == MouseEvent.BUTTON1) {
            if (evt.getSource() == plusXButton) {
                axisName = "X";
            } else if (evt.getSource() == minusXButton) {
                axisName = "X";
            } else if (evt.getSource() == plusYButton) {
                axisName = "Y";
            } else if (evt.getSource() == minusYButton) {
                axisName = "Y";
            } else if (evt.getSource() == counterclockwiseButton) {
                axisName = "THETA";
            } else if (evt.getSource() == clockwiseButton) {
                axisName = "THETA";
            } else if (evt.getSource() == upButton) {
                axisName = "Z";
            } else if (evt.getSource() == downButton) {
                axisName = "Z";
            } else {
                throw new RuntimeException("GUI bug: Unrecognized motion buttion");
            }
            queueCommand(new StopAxis(axisName));
            // Ending a Z move unchecks the load-cell box on screen. setSelected fires no
            // ActionEvent, so no IgnoreLoadCell command goes out, and the next gantryStatus
            // overwrites the box with the reported value.
            if (axisName.equals("Z")) {
                ignoreLoadCellCheckbox.setSelected(false);
            }
        }
    }                                     

    /**
     * Queues one EnableAllAxes. The event itself is not used.
     */
    private void enableAllAxes(ActionEvent evt) {                                       
        queueCommand(new EnableAllAxes());
    }                                      

    /**
     * Queues one DisableAllAxes. The event itself is not used.
     */
    private void disableAllAxes(ActionEvent evt) {                                      
        queueCommand(new DisableAllAxes());
    }                                       

    /**
     * Queues one WeighRaft. The event itself is not used.
     */
    private void weighRaftRequest(ActionEvent evt) {                                   
        queueCommand(new WeighRaft());
    }                                  

    /**
     * By the time this action fires, the click has already toggled the box, so isSelected is the
     * requested state. X is queued before Y. If the X offer fails, a dialog is shown and Y is
     * still attempted, so the two axes can end up receiving different commands.
     */
    private void changeXYEnable(ActionEvent evt) {//GEN-FIRST:event_changeXYEnable
        boolean enable = xyEnableCheckbox.isSelected();
        queueCommand(new ChangeAxisEnable("X", enable));
        queueCommand(new ChangeAxisEnable("Y", enable));
    }//GEN-LAST:event_changeXYEnable

    private void changeRotationEnable(ActionEvent evt) {//GEN-FIRST:event_changeRotationEnable
        // Sends the box's new state for THETA. axisStatus later sets the box to whatever enable
        // state THETA reports.
        queueCommand(new ChangeAxisEnable("THETA", rotationEnableCheckbox.isSelected()));
    }//GEN-LAST:event_changeRotationEnable

    private void changeZEnable(ActionEvent evt) {//GEN-FIRST:event_changeZEnable
        // Sends the box's new state for Z. axisStatus later sets the box to whatever enable state
        // Z reports.
        queueCommand(new ChangeAxisEnable("Z", zEnableCheckbox.isSelected()));
    }//GEN-LAST:event_changeZEnable

    private void changeLoadCellIgnore(ActionEvent evt) {//GEN-FIRST:event_changeLoadCellIgnore
        // Sends the box's new state. gantryStatus later sets it to the value reported as ignored
        // or not.
        queueCommand(new IgnoreLoadCell(ignoreLoadCellCheckbox.isSelected()));
    }//GEN-LAST:event_changeLoadCellIgnore

    /**
     * Sends the orientation that belongs to the chosen bay, not the bay itself. The result is
     * shown in gantryOrientationField once a gantryStatus reports it.
     */
    private void baySelectionChanged(ChangeEvent evt) {//GEN-FIRST:event_baySelectionChanged
        RaftBay bay = (RaftBay) baySelectionSpinner.getValue();
        queueCommand(new SetOrientation(bay.getOrientation()));
    }//GEN-LAST:event_baySelectionChanged

    /**
     * Leaves the rule for valid numbers to the field's own verifier, so it matches what the
     * constructor installed. The parse after a passing verify cannot throw, because verify has
     * just parsed the same text. Example: "0.25" gives 0.25; "0", "-2" and "" give null.
     */
    private Double getNumber(final JTextField field) {
        Double result = null;
        if (field.getInputVerifier().verify(field)) {
            result = Double.valueOf(field.getText());
        }
        return result;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField airPressureField;
    private javax.swing.JTextField bayPositionField;
    /**
     * Its values are always RaftBay constants, set by the SpinnerListModel in initComponents. Its
     * text editor is made read-only in the constructor.
     */
    private javax.swing.JSpinner baySelectionSpinner;
    private javax.swing.JButton clockwiseButton;
    private javax.swing.JButton counterclockwiseButton;
    private javax.swing.JButton disableAllAxesButton;
    private javax.swing.JButton downButton;
    private javax.swing.JButton enableAllAxesButton;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler3;
    private javax.swing.JTextField gantryOrientationField;
    /**
     * Sends IgnoreLoadCell when clicked, and is also set by gantryStatus and cleared when a Z
     * motion button is released.
     */
    private javax.swing.JCheckBox ignoreLoadCellCheckbox;
    private javax.swing.JCheckBox jCheckBox4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField loadCellReadingField;
    private javax.swing.JButton minusXButton;
    private javax.swing.JButton minusYButton;
    private javax.swing.JButton moveToBayButton;
    private javax.swing.JButton plusXButton;
    private javax.swing.JButton plusYButton;
    /**
     * Written only by gantryStatus, to two decimals.
     */
    private javax.swing.JTextField raftWeightField;
    private javax.swing.JCheckBox rotationEnableCheckbox;
    private javax.swing.JTextField rotationSpeedField;
    private javax.swing.JTextField rotationStepField;
    private javax.swing.JTextField thetaPositionField;
    private javax.swing.JButton upButton;
    private javax.swing.JButton weighRaftButton;
    private javax.swing.JTextField xPositionField;
    /**
     * Shows xEnabled and yEnabled together; clicking it sends ChangeAxisEnable to both axes.
     */
    private javax.swing.JCheckBox xyEnableCheckbox;
    private javax.swing.JTextField xySpeedField;
    /**
     * Shared by the four X and Y motion buttons, so one step size applies to both axes. It also
     * feeds the X and Y tooltips.
     */
    private javax.swing.JTextField xyStepField;
    private javax.swing.JTextField yPositionField;
    private javax.swing.JCheckBox zEnableCheckbox;
    private javax.swing.JTextField zPositionField;
    private javax.swing.JTextField zSpeedField;
    private javax.swing.JTextField zStepField;
    // End of variables declaration//GEN-END:variables
}
