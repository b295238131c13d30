/*
 * Protobuf-lite enum of trigger styles: default 0, shake 1, hot area 2, hot area and shake 3, and
 * UNRECOGNIZED -1.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum TriggerStyle implements Internal.EnumLite {
  /**
   * <code>TriggerStyle_default = 0;</code>
   */
  TriggerStyle_default(0),
  /**
   * <code>TriggerStyle_shake = 1;</code>
   */
  TriggerStyle_shake(1),
  /**
   * <code>TriggerStyle_hot_area = 2;</code>
   */
  TriggerStyle_hot_area(2),
  /**
   * <code>TriggerStyle_hot_area_and_shake = 3;</code>
   */
  TriggerStyle_hot_area_and_shake(3),
  UNRECOGNIZED(-1),
  ;

  /**
   * Returns the stored number, so UNRECOGNIZED gives -1.
   */
  public final int getNumber() {
    return value;
  }


  private final int value;

  private TriggerStyle(int value) {
    this.value = value;
  }
}
