/*
 * Gives ADCOLONY case 1 by ordinal; every other AdNetwork stays 0.
 */
package app.main;

import app.ads.AdNetwork;

public final class AdNetworkSwitchMap {
    public static final int[] caseByOrdinal = new int[AdNetwork.values().length];

    static {
        caseByOrdinal[AdNetwork.ADCOLONY.ordinal()] = 1;
    }
}
