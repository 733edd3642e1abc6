/*
 * Immutable pairing of an item with its span, which RowInfo parcels as an int followed by the
 * item.
 */
package com.zennenor.compasslearningacademy.Assymetric;

final class SpannedItem
{
  private final AsymmetricItem item;
  private final int span;
  
  int getSpan()
  {
    return this.span;
  }
  
  AsymmetricItem getItem()
  {
    return this.item;
  }
  
  SpannedItem(int span, AsymmetricItem item)
  {
    this.item = item;
    this.span = span;
  }
}
