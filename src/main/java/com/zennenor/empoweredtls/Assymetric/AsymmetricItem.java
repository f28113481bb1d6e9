/*
 * Marks item types that the row code can write into a Parcel and read back from one.
 */
package com.zennenor.empoweredtls.Assymetric;

import android.os.Parcelable;

public interface AsymmetricItem extends Parcelable {
}
