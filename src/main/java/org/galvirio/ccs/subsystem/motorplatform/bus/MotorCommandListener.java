package org.galvirio.ccs.subsystem.motorplatform.bus;

/**
 * The commands a motor platform worker takes. Each method name is the command name on the bus.
 */
public interface MotorCommandListener {

    void changeAxisEnable(ChangeAxisEnable cmd);

    void changeOutputLine(ChangeOutputLine cmd);

    void clearAllFaults(ClearAllFaults cmd);

    void clearAxisFaults(ClearAxisFaults cmd);

    void enableAllAxes(EnableAllAxes cmd);

    void moveAxisRelative(MoveAxisRelative cmd);

    void moveAxisAbsolute(MoveAxisAbsolute cmd);

    void homeAxis(HomeAxis cmd);

    void sendConfiguration(SendConfiguration cmd);

    void stopAllMotion(StopAllMotion cmd);
}
