/*
 * Protobuf-lite enum of ad modes: ADmodel_default is 0 and ADModel_intelligence_advertisement_Off
 * is 1, with UNRECOGNIZED as -1.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum AdModel
    implements Internal.EnumLite {
  /**
   * <code>ADmodel_default = 0;</code>
   */
  ADmodel_default(0),
  /**
   * <code>ADModel_intelligence_advertisement_Off = 1;</code>
   */
  ADModel_intelligence_advertisement_Off(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * Returns the stored number, so UNRECOGNIZED gives -1.
   */
  public final int getNumber() {
    return value;
  }


  private final int value;

  private AdModel(int value) {
    this.value = value;
  }
}
