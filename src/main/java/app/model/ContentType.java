/*
 * Lists the content categories, each paired with a lowercase string value.
 */
package app.model;

public enum ContentType {
   ALL("all"),
   MOVIE("movie"),
   TV_SERIES("tv");

   public final String value;

   ContentType(String value) {
      this.value = value;
   }
}
