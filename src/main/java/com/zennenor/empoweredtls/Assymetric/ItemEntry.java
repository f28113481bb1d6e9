/*
 * Pairs one item with an integer index and keeps both fixed, so a row can carry each item together
 * with its index.
 */
package com.zennenor.empoweredtls.Assymetric;

final class ItemEntry {

    private final AsymmetricItem item;
    private final int index;


    ItemEntry(int index, AsymmetricItem item) {
        this.item = item;
        this.index = index;
    }

    int getIndex() {
        return index;
    }

    AsymmetricItem getItem() {
        return item;
    }
}
