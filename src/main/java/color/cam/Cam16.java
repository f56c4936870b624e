/*
 * Converts colors between packed ARGB integers and CAM16 appearance values: hue in degrees, chroma
 * and lightness J, plus the CAM16-UCS coordinates J*, a* and b*. fromInt runs the forward model
 * from sRGB through XYZ and CAM16 RGB using PrivacyContextData.DEFAULT, and fromJch builds an
 * instance straight from J, chroma and hue. toXyz runs the model backwards under whatever
 * conditions it is given and passes the XYZ result to XyzColor.fromXyz.
 */
package color.cam;

import android.graphics.Color;

import colormath.ColorConstants;
import colorspace.XyzColor;

public final class Cam16 {

  /** Hue measured in degrees */
  public final float      hue;

  /**  Color chroma */
  public final float      chroma;

  /** Lightness */
  public final float      j;

  /** CAM16-UCS lightness */
  public final float      jstar;

  /** CAM16-UCS a* component */
  public final float      astar;

  /** CAM16-UCS b* component */
  public final float      bstar;

  /**
   * @param hue    Hue measured in degrees
   * @param chroma Color chroma
   * @param j      Lightness
   * @param jstar  CAM16-UCS lightness
   * @param astar  CAM16-UCS a* component
   * @param bstar  CAM16-UCS b* component
   */
  public Cam16(float hue, float chroma, float j, float jstar, float astar, float bstar) {
    this.hue    = hue;
    this.chroma = chroma;
    this.j      = j;
    this.jstar  = jstar;
    this.astar  = astar;
    this.bstar  = bstar;
  }

  /**
   * Applies the forward CAM16 model: linearized sRGB becomes XYZ, then CAM16 RGB, which is adapted
   * per channel, compressed, and combined into opponent signals from which hue, J and chroma
   * follow.
   */
  public static Cam16 fromInt(int argb) {
    PrivacyContextData vc = PrivacyContextData.DEFAULT;

    float redL = ColorConstants.linearize(Color.red(argb));
    float greenL = ColorConstants.linearize(Color.green(argb));
    float blueL = ColorConstants.linearize(Color.blue(argb));
    float x    = ColorConstants.SRGB_TO_XYZ[0][0] * redL + ColorConstants.SRGB_TO_XYZ[0][1] * greenL + ColorConstants.SRGB_TO_XYZ[0][2] * blueL;
    float y    = ColorConstants.SRGB_TO_XYZ[1][0] * redL + ColorConstants.SRGB_TO_XYZ[1][1] * greenL + ColorConstants.SRGB_TO_XYZ[1][2] * blueL;
    float z    = ColorConstants.SRGB_TO_XYZ[2][0] * redL + ColorConstants.SRGB_TO_XYZ[2][1] * greenL + ColorConstants.SRGB_TO_XYZ[2][2] * blueL;
    float rC   = ColorConstants.XYZ_TO_CAM16RGB[0][0] * x + ColorConstants.XYZ_TO_CAM16RGB[0][1] * y + ColorConstants.XYZ_TO_CAM16RGB[0][2] * z;
    float gC   = ColorConstants.XYZ_TO_CAM16RGB[1][0] * x + ColorConstants.XYZ_TO_CAM16RGB[1][1] * y + ColorConstants.XYZ_TO_CAM16RGB[1][2] * z;
    float bC   = ColorConstants.XYZ_TO_CAM16RGB[2][0] * x + ColorConstants.XYZ_TO_CAM16RGB[2][1] * y + ColorConstants.XYZ_TO_CAM16RGB[2][2] * z;
    float rD   = vc.rgbD[0] * rC;
    float gD   = vc.rgbD[1] * gC;
    float bD   = vc.rgbD[2] * bC;
    // The compression works on the magnitude, because Math.pow of a negative base with exponent
    // 0.42 gives NaN; the signum in the next three lines puts the sign back.
    float rAF  = (float) Math.pow(vc.fl * Math.abs(rD) / 100.0, 0.42);
    float gAF  = (float) Math.pow(vc.fl * Math.abs(gD) / 100.0, 0.42);
    float bAF  = (float) Math.pow(vc.fl * Math.abs(bD) / 100.0, 0.42);
    float rA   = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
    float gA   = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
    float bA   = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
    float a    = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
    float b    = (float) (rA + gA - 2.0 * bA) / 9.0f;
    float u    = (20 * rA + 20 * gA + 21 * bA) / 20.0f;
    float p2   = (40 * rA + 20 * gA + bA) / 20.0f;
    float atan2 = (float) Math.atan2(b, a);
    float atanDegrees = atan2 * 180.0f / 3.1415927f;
    // Folds the angle into [0, 360): atan2 gives -90 degrees for a color with only a negative b,
    // which becomes 270.
    float hue = atanDegrees < 0.0f ? atanDegrees + 360.0f : atanDegrees >= 360.0f ? atanDegrees - 360.0f : atanDegrees;
    float hueRadians = 3.1415927f * hue / 180.0f;
    float aw = p2 * vc.nbb;
    // J is 100 times the ratio of this color's achromatic response to vc.aw, raised to vc.z *
    // vc.c, so a response equal to vc.aw gives J = 100.
    float j = 100.0f * (float) Math.pow(aw / vc.aw, vc.z * vc.c);
    Math.sqrt(j / 100.0f);
    // Hues below 20.14 are moved up one turn, so 10 becomes 370, before the eccentricity factor
    // eHue is taken.
    float huePrime = hue < 20.14 ? hue + 360 : hue;
    float eHue = 0.25f * (float) (Math.cos((huePrime * 3.141592653589793 / 180.0) + 2.0) + 3.8);
    float p1 = 50000.0f / 13.0f * eHue * vc.nc * vc.ncb;
    float t = p1 * (float) Math.sqrt((double) (a * a + b * b)) / (u + 0.305f);
    float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
    float cam16C = alpha * (float) Math.sqrt((double) (j / 100.0));
    float cam16M = cam16C * vc.flRoot;
    Math.sqrt((alpha * vc.c) / (vc.aw + 4.0f));
    // CAM16-UCS lightness: J = 50 gives 1.7 * 50 / 1.35 ≈ 62.96, while 0 and 100 map to
    // themselves.
    float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
    // M* grows logarithmically with colorfulness M; a* and b* are its projections onto the hue
    // direction, so at hue 0 a* equals M* and b* is 0.
    float mstar = (float) Math.log((0.0228f * cam16M) + 1.0f) * 43.85965f;
    float astar = mstar * (float) Math.cos(hueRadians);
    float bstar = mstar * (float) Math.sin(hueRadians);
    return new Cam16(hue, cam16C, j, jstar, astar, bstar);
  }

  /**
   * Builds an instance from J, chroma and hue without running the model: only M and the UCS
   * coordinates are derived, and hue is stored as passed, with no wrap into [0, 360).
   */
  public static Cam16 fromJch(float j, float chroma, float hue) {
    PrivacyContextData vc = PrivacyContextData.DEFAULT;
    Math.sqrt(j / 100.0);
    // CAM16 color dimension: Colorfulness
    float m = chroma * vc.flRoot;
    Math.sqrt(chroma / (float) Math.sqrt(j / 100.0) * vc.c / (vc.aw + 4.0f));

    // CAM16-UCS components
    float jstar = (1 + 100 * 0.007f) * j / (1 + 0.007f * j);
    float mstar = (float) Math.log((0.0228 * m) + 1.0) * 43.85965f;
    float astar = mstar * (float) Math.cos((3.1415927f * hue) / 180.0f);
    float bstar = mstar * (float) Math.sin((3.1415927f * hue) / 180.0f);
    return new Cam16(hue, chroma, j, jstar, astar, bstar);
  }

  /**
   * Computes the XYZ coordinates of this color under the given viewing conditions
   * and returns the color built from them by {@link XyzColor#fromXyz}.
   */
  public final int toXyz(PrivacyContextData vc) {
    // Uses alpha = 0 when chroma or J is zero, so the division by sqrt(J / 100) never has a zero
    // divisor.
    float alpha = (chroma == 0.0 || j == 0.0 ? 0.0f : chroma / (float) Math.sqrt(j / 100.0));
    // Undoes the forward step that raised t to the power 0.9, since 1.111... is 1 / 0.9.
    float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.1111111111111112);
    float h = (hue * 3.1415927f) / 180.0f;
    float eHue = 0.25f * (float) (Math.cos(2 + h) + 3.8);
    float ac = vc.aw * (float) Math.pow(j / 100.0, 1.0 / vc.c / vc.z);
    float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
    float p2 = ac / vc.nbb;
    float hSin = (float) Math.sin(h);
    float hCos = (float) Math.cos(h);
    // Solves for the length of the opponent vector (a, b) at hue h, which the next two lines split
    // into its components.
    float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
    float a    = gamma * hCos;
    float b    = gamma * hSin;
    float rA   = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
    float gA   = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
    float bA   = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
    // Inverts the 400x / (x + 27.13) compression; Math.max turns the negative quotient for |rA|
    // above 400 into 0, and the exponent 2.38... is 1 / 0.42. The green and blue lines repeat
    // this.
    float rCbase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
    float rC   = Math.signum(rA) * (100.0f / vc.fl) * (float) Math.pow(rCbase, 2.380952380952381);
    float gCbase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
    float gC   = Math.signum(gA) * (100.0f / vc.fl) * (float) Math.pow(gCbase, 2.380952380952381);
    float bCbase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
    float bC   = Math.signum(bA) * (100.0f / vc.fl) * (float) Math.pow(bCbase, 2.380952380952381);
    // Dividing by vc.rgbD reverses the per-channel adaptation that fromInt multiplies in.
    float rF   = rC / vc.rgbD[0];
    float gF   = gC / vc.rgbD[1];
    float bF   = bC / vc.rgbD[2];
    float x = ColorConstants.CAM16RGB_TO_XYZ[0][0] * rF + ColorConstants.CAM16RGB_TO_XYZ[0][1] * gF + ColorConstants.CAM16RGB_TO_XYZ[0][2] * bF;
    float y = ColorConstants.CAM16RGB_TO_XYZ[1][0] * rF + ColorConstants.CAM16RGB_TO_XYZ[1][1] * gF + ColorConstants.CAM16RGB_TO_XYZ[1][2] * bF;
    float z = ColorConstants.CAM16RGB_TO_XYZ[2][0] * rF + ColorConstants.CAM16RGB_TO_XYZ[2][1] * gF + ColorConstants.CAM16RGB_TO_XYZ[2][2] * bF;
    return XyzColor.fromXyz(x, y, z);
  }
}
