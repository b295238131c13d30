/*
 * Protobuf-lite enum for video orientation: unknown 0, horizontal 1, vertical 2, with UNRECOGNIZED
 * as -1.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum VideoType implements Internal.EnumLite {
  /**
   * <code>VideoType_unknown = 0;</code>
   */
  VideoType_unknown(0),
  /**
   * <code>VideoType_horizontal = 1;</code>
   */
  VideoType_horizontal(1),
  /**
   * <code>VideoType_Vertical = 2;</code>
   */
  VideoType_Vertical(2),
  UNRECOGNIZED(-1),
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * Returns the constant for 0, 1 or 2. Any other number, including -1, gives null, so callers
   * must handle null instead of expecting UNRECOGNIZED.
   */
  public static VideoType forNumber(int value) {
    switch (value) {
      case 0: return VideoType_unknown;
      case 1: return VideoType_horizontal;
      case 2: return VideoType_Vertical;
      default: return null;
    }
  }


  private final int value;

  private VideoType(int value) {
    this.value = value;
  }
}
