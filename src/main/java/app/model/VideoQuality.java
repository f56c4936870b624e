/*
 * Maps each quality choice to a pixel height; AUTO carries height zero.
 */
package app.model;

public enum VideoQuality {
   AUTO(0),
   FHD(1080),
   HD(720),
   SDP(480),
   SD(360);

   public final int height;

   VideoQuality(int height) {
      this.height = height;
   }

   public final int getHeight() {
      return height;
   }
}
