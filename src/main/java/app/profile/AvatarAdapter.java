/*
 * List adapter for the avatar picker. Each row is inflated from the avatar item layout and wrapped
 * in a SliderViewHolder that also receives this adapter. The shared diff callback is handed to the
 * base list adapter.
 */
package app.profile;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarSelectBindingBase;
import app.tv.episodes.MovieDiffCallback;
import app.tv.home.SliderViewHolder;

import androidx.databinding.ViewDataBinding;

import com.evderen.android.tv.R;

import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarAdapter extends BaseListAdapter {
   public static final MovieDiffCallback DIFF_CALLBACK  = new MovieDiffCallback(7);
   /**
    * Position of the highlighted avatar, where -1 means none; ProfileStateCollector rewrites it
    * whenever a user is emitted.
    */
   public int selectedIndex = -1;

   public AvatarAdapter() {
      super(DIFF_CALLBACK);
   }

   @Override
   public final BaseViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The row is inflated without attaching it to the parent, leaving the RecyclerView to add
      // it.
      AvatarSelectBindingBase binding = (AvatarSelectBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_avatar, parent, false, null);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
      return new SliderViewHolder(this, binding);
   }
}
