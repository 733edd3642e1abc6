/*
 * Parcelable record of one grid row: a span count, a height and an ordered list of items, each
 * stored with its span. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because a Parcel is read back strictly in sequence.
 */
package com.zennenor.compasslearningacademy.Assymetric;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class RowInfo
  implements Parcelable
{
  private final int spanCount;
  private final float rowHeight;
  private final List<SpannedItem> items;
  
  public RowInfo(Parcel in)
  {
    // Reads follow the exact order of writeToParcel: span count, height, item count, then one span
    // and item pair per item.
    this.spanCount = in.readInt();
    this.rowHeight = in.readFloat();
    int size = in.readInt();
    
    this.items = new ArrayList();
    // Counts size down to zero, so a stored count of 0 yields an empty list. The AsymmetricItem
    // class loader lets readParcelable resolve the concrete item classes.
    for (ClassLoader cl = AsymmetricItem.class.getClassLoader(); size > 0; size--) {
      this.items.add(new SpannedItem(in.readInt(), (AsymmetricItem)in.readParcelable(cl)));
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeInt(this.spanCount);
    out.writeFloat(this.rowHeight);
    out.writeInt(this.items.size());
    for (SpannedItem item : this.items)
    {
      out.writeInt(item.getSpan());
      // Each item goes through its own Parcelable, so every AsymmetricItem implementation must
      // round-trip through writeToParcel and its CREATOR.
      out.writeParcelable(item.getItem(), 0);
    }
  }
  
  public static final Parcelable.Creator<RowInfo> CREATOR = new Parcelable.Creator()
  {
    @Override
    public RowInfo createFromParcel(Parcel source)
    {
      return new RowInfo(source);
    }
    
    @Override
    public RowInfo[] newArray(int size)
    {
      return new RowInfo[size];
    }
  };
}
