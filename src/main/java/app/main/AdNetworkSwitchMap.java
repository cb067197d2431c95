package app.main;

import app.ads.AdNetwork;

public final class AdNetworkSwitchMap {
    /**
     * Indexed by ordinal; every constant except ADCOLONY keeps the default 0.
     */
    public static final int[] $SwitchMap$app$main$ads$AdNetwork = new int[AdNetwork.values().length];

    static {
        $SwitchMap$app$main$ads$AdNetwork[AdNetwork.ADCOLONY.ordinal()] = 1;
    }
}
