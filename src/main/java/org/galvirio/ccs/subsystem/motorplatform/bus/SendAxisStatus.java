package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * Asks the worker to publish the status of every axis.
 */
public final class SendAxisStatus implements Serializable {

    private static final long serialVersionUID = 1L;
}
