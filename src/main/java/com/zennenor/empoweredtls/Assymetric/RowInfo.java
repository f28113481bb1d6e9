/*
 * Holds a row's id, a float weight and its list of index/item entries, and moves all of them
 * through an Android Parcel. writeToParcel writes the id, the weight, the entry count and then
 * each index followed by its item. The Parcel constructor reads the same fields back in exactly
 * that order, and CREATOR calls it to rebuild instances.
 */
package com.zennenor.empoweredtls.Assymetric;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class RowInfo implements Parcelable {

    private final int rowId;
    private final float weight;
    private final List<ItemEntry> items;

    public RowInfo(Parcel in) {
        this.rowId = in.readInt();
        this.weight = in.readFloat();

        final int itemSize = in.readInt();

        items = new ArrayList<>();

        // readParcelable uses this class loader to find each concrete item class, so those classes
        // must be loadable from the loader that loaded AsymmetricItem.
        final ClassLoader classLoader = AsymmetricItem.class.getClassLoader();

        for (int i = 0; i < itemSize; i++) {
            int index = in.readInt();
            AsymmetricItem item = in.readParcelable(classLoader);
            items.add(new ItemEntry(index, item));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowId);
        dest.writeFloat(weight);

        // The count goes first so the reader knows how many index/item pairs follow. An empty list
        // writes 0 and reads back as an empty list.
        dest.writeInt(items.size());
        for (ItemEntry item : items) {
            dest.writeInt(item.getIndex());
            dest.writeParcelable(item.getItem(), 0);
        }
    }

    public static final Parcelable.Creator<RowInfo> CREATOR = new Parcelable.Creator<RowInfo>() {
        public RowInfo createFromParcel(Parcel in) {
            return new RowInfo(in);
        }

        public RowInfo[] newArray(int size) {
            return new RowInfo[size];
        }
    };

}
