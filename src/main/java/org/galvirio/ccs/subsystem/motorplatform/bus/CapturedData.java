package org.galvirio.ccs.subsystem.motorplatform.bus;

import java.io.Serializable;

/**
 * The reply that carries a worker's captured data. Nothing in this program reads its contents.
 */
public final class CapturedData implements Serializable {

    private static final long serialVersionUID = 1L;
}
