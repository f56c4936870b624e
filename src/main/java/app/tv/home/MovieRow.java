/*
 * Immutable value type for one home-screen row: a title plus either a movie list or a
 * continue-watching list, either of which may be null. Equality, hashing and the text form cover
 * all three fields.
 */
package app.tv.home;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MovieRow {
   public final String title;
   public final List movies;
   public final List continueWatches;

   public MovieRow(String title, List movies, List continueWatches) {
      // Throws a NullPointerException for a null title, so hashCode can call title.hashCode
      // without a check.
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      this.movies = movies;
      this.continueWatches = continueWatches;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MovieRow)) {
         return false;
      } else {
         MovieRow row = (MovieRow) other;
         if (!Intrinsics.areEqual(this.title, row.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.movies, row.movies)) {
            return false;
         } else {
            // Lists compare with their own equals, so two rows with equal elements in the same
            // order are equal.
            return Intrinsics.areEqual(this.continueWatches, row.continueWatches);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier combination where a null list counts as 0; e.g. title hash 1 with
      // both lists null gives (1*31+0)*31+0 = 961.
      int titleHash = this.title.hashCode() * 31;
      List movies = this.movies;
      int combined = (titleHash + (movies == null ? 0 : movies.hashCode())) * 31;
      List continueWatches = this.continueWatches;
      return combined + (continueWatches != null ? continueWatches.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "MovieRow(title=" + this.title + ", movies=" + this.movies + ", continueWatches=" + this.continueWatches + ")";
   }
}
