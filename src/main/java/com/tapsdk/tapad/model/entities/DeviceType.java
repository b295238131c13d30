/*
 * Protocol Buffers enum whose getNumber returns the constructor's number: 0 for DeviceType_unknown
 * and -1 for UNRECOGNIZED.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

/**
 * The device type of an ad request. Only DeviceType_unknown (0) is named.
 */
public enum DeviceType implements Internal.EnumLite {
  /**
   * <code>DeviceType_unknown = 0;</code>
   */
  DeviceType_unknown(0),
  UNRECOGNIZED(-1),
  ;

  public final int getNumber() {
    return value;
  }

  private final int value;

  private DeviceType(int value) {
    this.value = value;
  }
}
