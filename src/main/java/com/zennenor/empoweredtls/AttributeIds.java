/*
 * Holds a one-element array containing an attribute resource id.
 */
package com.zennenor.empoweredtls;

public final class AttributeIds {

    public static final int[] attributeIds = new int[] {
            2130969554};

}
