/*
 * Protobuf-lite enum of ad material kinds, each tied to a wire number, with UNRECOGNIZED as -1.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public enum MaterialType implements Internal.EnumLite {
  /**
   * <code>MaterialType_unknown = 0;</code>
   */
  MaterialType_unknown(0),
  /**
   * <code>MaterialType_image = 1;</code>
   */
  MaterialType_image(1),
  /**
   * <code>MaterialType_video = 2;</code>
   */
  MaterialType_video(2),
  /**
   * <code>MaterialType_icon = 3;</code>
   */
  MaterialType_icon(3),
  /**
   * <code>MaterialType_multiImage = 5;</code>
   */
  MaterialType_multiImage(5),
  UNRECOGNIZED(-1),
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; for example, 5 gives MaterialType_multiImage. Number
   * 4 has no constant. Any unlisted number, including -1, returns null rather than UNRECOGNIZED,
   * so callers must check for null.
   */
  public static MaterialType forNumber(int value) {
    switch (value) {
      case 0: return MaterialType_unknown;
      case 1: return MaterialType_image;
      case 2: return MaterialType_video;
      case 3: return MaterialType_icon;
      case 5: return MaterialType_multiImage;
      default: return null;
    }
  }


  private final int value;

  private MaterialType(int value) {
    this.value = value;
  }
}
