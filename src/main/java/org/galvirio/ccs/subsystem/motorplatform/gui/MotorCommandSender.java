/*
 * Turns each motor command object into a remote command sent to the currently selected target
 * subsystem. The command name is taken from the name of the public method that was called. Target
 * status events point it at a new subsystem by replacing the underlying CommandSender.
 */
package org.galvirio.ccs.subsystem.motorplatform.gui;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.galvirio.ccs.subsystem.common.ui.jas.CommandSender;
import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeAxisEnable;
import org.galvirio.ccs.subsystem.motorplatform.bus.ChangeOutputLine;
import org.galvirio.ccs.subsystem.motorplatform.bus.ClearAllFaults;
import org.galvirio.ccs.subsystem.motorplatform.bus.ClearAxisFaults;
import org.galvirio.ccs.subsystem.motorplatform.bus.ClearCapture;
import org.galvirio.ccs.subsystem.motorplatform.bus.EnableAllAxes;
import org.galvirio.ccs.subsystem.motorplatform.bus.HomeAxis;
import org.galvirio.ccs.subsystem.motorplatform.bus.MotorCommandListener;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisAbsolute;
import org.galvirio.ccs.subsystem.motorplatform.bus.MoveAxisRelative;
import org.galvirio.ccs.subsystem.motorplatform.bus.SendAxisStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.SendConfiguration;
import org.galvirio.ccs.subsystem.motorplatform.bus.SendControllerStatus;
import org.galvirio.ccs.subsystem.motorplatform.bus.SetupCapture;
import org.galvirio.ccs.subsystem.motorplatform.bus.StopAllMotion;

public class MotorCommandSender implements MotorCommandListener, TargetStatusListener {
    
    private static final Logger LOG = Logger.getLogger(MotorCommandSender.class.getName());
    
    private String target = "";
    /**
     * Starts aimed at an empty target name until setTarget or a target status event names one.
     */
    private CommandSender sender = new CommandSender("");
    
    public void setTarget(final String target) {
        this.target = target;
        // A new CommandSender is built on each change, so commands sent afterwards go to the new
        // target.
        sender = new CommandSender(target);
    }
    
    
    /**
     * Send a command to the current target. The command name is the
     * name of the calling method.
     *
     * @param argObj the command argument
     */
    private void sendCommand(final Serializable argObj) {
        // Frame 0 of a fresh stack trace is this method and frame 1 its caller, so the command
        // name is the public method's name, e.g. moveAxisAbsolute; each such method must call this
        // directly and be named exactly as the remote command.
        String cmdName = new Exception().getStackTrace()[1].getMethodName();
        LOG.log(Level.INFO, "Command name is {0}", cmdName);
        // The command object is passed as the single argument of the remote call.
        sender.sendCommand(null, cmdName, new Object[]{argObj});
    }

    @Override
    public void changeAxisEnable(ChangeAxisEnable cmd) {
        // Like every method below, this forwards the argument unchanged; only the method's own
        // name selects which command is sent.
        sendCommand(cmd);
    }

    @Override
    public void changeOutputLine(ChangeOutputLine cmd) {
        sendCommand(cmd);
    }

    @Override
    public void clearAllFaults(ClearAllFaults cmd) {
        sendCommand(cmd);
    }

    @Override
    public void clearAxisFaults(ClearAxisFaults cmd) {
        sendCommand(cmd);
    }

    public void clearCapture(ClearCapture cmd) {
        sendCommand(cmd);
    }

    @Override
    public void enableAllAxes(EnableAllAxes cmd) {
        sendCommand(cmd);
    }


    @Override
    public void moveAxisRelative(MoveAxisRelative cmd) {
        sendCommand(cmd);
    }

    @Override
    public void moveAxisAbsolute(MoveAxisAbsolute cmd) {
        sendCommand(cmd);
    }

    @Override
    public void homeAxis(HomeAxis cmd) {
        sendCommand(cmd);
    }

    public void sendAxisStatus(SendAxisStatus cmd) {
         sendCommand(cmd);
   }

    @Override
    public void sendConfiguration(SendConfiguration cmd) {
        sendCommand(cmd);
    }

    public void sendControllerStatus(SendControllerStatus cmd) {
        sendCommand(cmd);
   }

    public void setupCapture(SetupCapture cmd) {
        sendCommand(cmd);
    }

    @Override
    public void stopAllMotion(StopAllMotion cmd) {
        sendCommand(cmd);
    }

    @Override
    public void handleTargetStatusEvent(final TargetStatusEvent evt) {
        // Follows the subsystem named in the event, so every later command goes there.
        setTarget(evt.getTargetSubsystem());
    }

}
