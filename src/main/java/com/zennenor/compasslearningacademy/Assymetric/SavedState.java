/*
 * View state saved across a configuration change: grid geometry, scroll offsets, selection, item
 * count, layout and expansion flags, plus an optional nested Parcelable. The fields are
 * package-visible so the owning view can fill and read them directly, and the constructor must
 * read in the same order that writeToParcel writes.
 */
package com.zennenor.compasslearningacademy.Assymetric;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState
  extends View.BaseSavedState
{
  int columnCount;
  int rowCount;
  int scrollX;
  int scrollY;
  int selectedPosition;
  int itemCount;
  boolean hasLayout;
  boolean expanded;
  ClassLoader classLoader;
  Parcelable nestedState;
  
  SavedState(Parcel in)
  {
    // The superclass state comes first in the parcel, matching super.writeToParcel, so it must be
    // consumed before the fields below.
    super(in);
    
    this.classLoader = SavedState.class.getClassLoader();
    this.columnCount = in.readInt();
    this.rowCount = in.readInt();
    this.scrollX = in.readInt();
    this.scrollY = in.readInt();
    this.selectedPosition = in.readInt();
    this.itemCount = in.readInt();
    // Booleans travel as single bytes, written as 1 or 0, and any value other than 1 reads back as
    // false.
    this.hasLayout = (in.readByte() == 1);
    this.expanded = (in.readByte() == 1);
    
    // Last in the parcel; the class loader set just above resolves the nested state's class.
    this.nestedState = in.readParcelable(this.classLoader);
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    super.writeToParcel(out, flags);
    out.writeInt(this.columnCount);
    out.writeInt(this.rowCount);
    out.writeInt(this.scrollX);
    out.writeInt(this.scrollY);
    out.writeInt(this.selectedPosition);
    out.writeInt(this.itemCount);
    out.writeByte((byte)(this.hasLayout ? 1 : 0));
    out.writeByte((byte)(this.expanded ? 1 : 0));
    out.writeParcelable(this.nestedState, flags);
  }
  
  public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
  {
    @Override
    public SavedState createFromParcel(Parcel parcel)
    {
      return new SavedState(parcel);
    }
    
    @Override
    public SavedState[] newArray(int i)
    {
      return new SavedState[i];
    }
  };
}
