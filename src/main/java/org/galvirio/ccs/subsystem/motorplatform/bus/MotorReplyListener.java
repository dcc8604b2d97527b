package org.galvirio.ccs.subsystem.motorplatform.bus;

/**
 * Receives what motor platform workers publish, and the workers joining and leaving the bus.
 * Every method does nothing unless overridden, so a listener takes only what it shows.
 */
public interface MotorReplyListener {

    default void axisStatus(AxisStatus status) {
    }

    default void capturedData(CapturedData data) {
    }

    default void controllerStatus(ControllerStatus status) {
    }

    default void ioStatus(IOStatus status) {
    }

    default void platformConfig(PlatformConfig config) {
    }

    default void addSubsystem(String name) {
    }

    default void removeSubsystem(String name) {
    }
}
