/*
 * Protocol Buffers enum whose getNumber returns the number passed to the constructor, so
 * UNRECOGNIZED reports -1.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

/**
 * How an ad is bid. Only BidType_cpm (0) is named; any other number reads as UNRECOGNIZED (-1).
 */
public enum BidType implements Internal.EnumLite {
  /**
   * <code>BidType_cpm = 0;</code>
   */
  BidType_cpm(0),
  UNRECOGNIZED(-1),
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * Returns null for every number but 0.
   */
  public static BidType forNumber(int value) {
    switch (value) {
      // 0 is the only number mapped to a constant; forNumber never returns UNRECOGNIZED.
      case 0: return BidType_cpm;
      default: return null;
    }
  }

  private final int value;

  private BidType(int value) {
    this.value = value;
  }
}
