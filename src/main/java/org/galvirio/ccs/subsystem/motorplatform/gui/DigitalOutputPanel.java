/*
 * A Swing panel of eight toggle buttons, each paired with a label, that shows and drives the
 * digital output lines of the motor platform. The constructor builds the widgets and indexes
 * buttons and labels by line number; init supplies the command sink, and configure assigns names
 * and enables only the lines the configuration lists. Each update sets every button and label from
 * the status bit mask. Clicking a button sends a ChangeOutputLine for its index, and target status
 * events enable or disable the configured buttons together.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeOutputLine;
import org.galvirio.ccs.subsystem.motorplatform.bus.IOStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorCommandListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.PlatformConfig;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class DigitalOutputPanel
        extends JPanel implements TargetStatusListener {

    /**
     * Buttons in line order: index i drives output line i and reads bit i of the status mask. The
     * list is fixed at eight entries, so this sets the most lines the panel can show.
     */
    private final List<JToggleButton> toggles;
    private final List<JLabel> toggleLabels;
    /**
     * Per-line name text, written by configure. In update it is always appended after the zero or
     * one prefix.
     */
    private final List<String> staticTexts;
    /**
     * Per-line prefix shown while the line's bit is 0. It stays empty unless the configured name
     * has a second part.
     */
    private final List<String> zeroTexts;
    /**
     * Per-line prefix shown while the line's bit is 1. It stays empty unless the configured name
     * has a third part.
     */
    private final List<String> oneTexts;
    /**
     * Number of lines the configuration named. It stays 0 until configure runs, so status events
     * enable no buttons before then.
     */
    private int configuredLines;

    /**
     * Destination for line-change commands. It is null until init is called, so init must come
     * before any button can be clicked.
     */
    private MotorCommandListener sender;

    /**
     * Creates new form DigitalOutputPanel
     */
    public DigitalOutputPanel() {
        // This must run before the lists below are built, because it creates the buttons and
        // labels they wrap.
        initComponents();
        sender = null;
        toggles = Collections.unmodifiableList(Arrays.asList(
                jToggleButton1,
                jToggleButton2,
                jToggleButton3,
                jToggleButton4,
                jToggleButton5,
                jToggleButton6,
                jToggleButton7,
                jToggleButton8
        ));
        toggleLabels = Collections.unmodifiableList(Arrays.asList(
                jLabel2,
                jLabel3,
                jLabel4,
                jLabel5,
                jLabel6,
                jLabel7,
                jLabel8,
                jLabel9
        ));
        // Each listener captures its own index, so a click reports that button's line no matter
        // what order the clicks come in.
        for (int i = 0; i < toggles.size(); i++) {
            JToggleButton tog = toggles.get(i);
            // A per-iteration copy gives the lambda an effectively final value in place of the
            // loop counter.
            int j = i;
            tog.addActionListener((evt) -> changeIOState(tog, j));
        }
        // The three text lists start as eight empty strings, so an update before configure leaves
        // every label blank. Each list is its own mutable copy because configure sets entries one
        // at a time.
        String[] empties = new String[toggles.size()];
        Arrays.fill(empties, "");
        staticTexts = new ArrayList<>(Arrays.asList(empties));
        zeroTexts = new ArrayList<>(staticTexts);
        oneTexts = new ArrayList<>(staticTexts);
    }

    public void init(final MotorCommandListener sender) {
        this.sender = sender;
    }

    /**
     * Lines named in the config become enabled and get their texts; the remaining buttons are
     * disabled and their texts blanked. Names past the eighth are counted in configuredLines but
     * have no button.
     */
    public void configure(final PlatformConfig config) {
        List<String> names = config.getDigitalOutputNames();
        configuredLines = names.size();
        for (int i = 0; i < toggles.size(); i++) {
            if (i < names.size()) {
                toggles.get(i).setEnabled(true);
                // The split is on a literal pipe. "Pump|off |on " gives static "Pump", zero prefix
                // "off " and one prefix "on ". Java drops trailing empty parts, so "Pump||" yields
                // only one part.
                String[] nm = names.get(i).split("\\|");
                staticTexts.set(i, nm[0]);
                toggleLabels.get(i).setText(nm[0]);
                // With fewer parts, the prefix slots keep whatever they held before, which is
                // empty on the first configure.
                if (nm.length > 1) {
                    zeroTexts.set(i, nm[1]);
                }
                if (nm.length > 2) {
                    oneTexts.set(i, nm[2]);
                }

            } else {
                toggles.get(i).setEnabled(false);
                toggleLabels.get(i).setText("");
                staticTexts.set(i, "");
                zeroTexts.set(i, "");
                oneTexts.set(i, "");
            }
        }
    }

    public void update(final IOStatus status) {
        int bits = status.getDigitalOutputs();
        for (int i = 0; i < toggles.size(); i++) {
            boolean selected = ((bits & 1) == 1);
            toggles.get(i).setSelected(selected);
            // With the texts from the split example, a set bit shows "on Pump" and a clear bit
            // shows "off Pump".
            toggleLabels.get(i).setText((selected ? oneTexts.get(i) : zeroTexts.get(i)) + staticTexts.get(i));
            // Shifting right moves the next line's bit into position 0 for the following pass.
            bits = bits >> 1;
        }
    }

    /**
     * The button's selected state after the click becomes the requested output level. The panel
     * does not revert the button itself; it follows the next status update.
     */
    private void changeIOState(final JToggleButton tog, final int lineIndex) {
        sender.changeOutputLine(new ChangeOutputLine(lineIndex, tog.isSelected()));
    }

    @Override
    public void handleTargetStatusEvent(TargetStatusEvent evt) {
        // Only the toggles that configure enabled follow the event; the others stay disabled.
        for (int i = 0; i < toggles.size(); i++) {
            // With configuredLines of 3, buttons 0 to 2 follow the event, and buttons 3 to 7 stay
            // off whether commands are allowed or not.
            toggles.get(i).setEnabled(!evt.disableCommands() && i < configuredLines);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // jLabel1 is the panel title. jLabel2 to jLabel9 are the per-line labels, paired in order
        // with jToggleButton1 to jToggleButton8.
        jLabel1 = new JLabel();
        jToggleButton1 = new JToggleButton();
        jToggleButton2 = new JToggleButton();
        jToggleButton3 = new JToggleButton();
        jToggleButton4 = new JToggleButton();
        jToggleButton5 = new JToggleButton();
        jToggleButton6 = new JToggleButton();
        jToggleButton7 = new JToggleButton();
        jToggleButton8 = new JToggleButton();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();

        // A thin black border around the whole panel.
        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // Style 3 is Font.BOLD combined with Font.ITALIC, so the title is bold italic and centred.
        jLabel1.setFont(new Font("DejaVu LGC Sans", 3, 13)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // Mnemonics.setLocalizedText takes the text from the bundle key and treats an ampersand in
        // it as the mnemonic marker.
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel1.text")); // NOI18N

        // Style 0 is plain. The buttons use the same monospaced face, so their bundle captions
        // line up.
        jToggleButton1.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton1, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton1.text")); // NOI18N

        jToggleButton2.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton2, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton2.text")); // NOI18N

        jToggleButton3.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton3, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton3.text")); // NOI18N

        jToggleButton4.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton4, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton4.text")); // NOI18N

        jToggleButton5.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton5, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton5.text")); // NOI18N

        jToggleButton6.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton6, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton6.text")); // NOI18N

        jToggleButton7.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton7, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton7.text")); // NOI18N

        jToggleButton8.setFont(new Font("Courier", 0, 13)); // NOI18N
        Mnemonics.setLocalizedText(jToggleButton8, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jToggleButton8.text")); // NOI18N

        // Label captions come from the bundle only until configure or update replaces them.
        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel2.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel3.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel4, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel4.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel5, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel5.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel6, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel6.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel7, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel7.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel8, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel8.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel9, NbBundle.getMessage(DigitalOutputPanel.class, "DigitalOutputPanel.jLabel9.text")); // NOI18N

        // The panel lays itself out with GroupLayout, so the horizontal and vertical groups below
        // both have to name every component.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The title spans the full width, and each row places a button and then its label with a
        // related gap. The listing order inside this parallel group does not set row position, so
        // jToggleButton1 appearing last here still puts it on the first row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel3))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel4))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel5))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel6))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel7))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel8))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton8)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel9))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jToggleButton1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the title comes first, then a fixed 12-pixel gap, then the eight rows top to
        // bottom in index order. Each row is baseline-aligned, and the final gap takes up any
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton4)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton5)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton6)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton7)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton8)
                    .addComponent(jLabel9))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>                        


    // Variables declaration - do not modify                     
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JToggleButton jToggleButton1;
    private JToggleButton jToggleButton2;
    private JToggleButton jToggleButton3;
    private JToggleButton jToggleButton4;
    private JToggleButton jToggleButton5;
    private JToggleButton jToggleButton6;
    private JToggleButton jToggleButton7;
    private JToggleButton jToggleButton8;
    // End of variables declaration                   
}
