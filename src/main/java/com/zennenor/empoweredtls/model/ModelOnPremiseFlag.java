/*
 * A single read-only flag, false when the server omits onPremise.
 */
package com.zennenor.empoweredtls.model;

public class ModelOnPremiseFlag {
    private boolean onPremise;

    public boolean isOnPremise() {
        return onPremise;
    }
}
