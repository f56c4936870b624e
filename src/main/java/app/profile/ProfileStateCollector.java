/*
 * Flow collector for the profile screen that branches on kind. An avatar list is submitted to the
 * fragment's adapter. A user moves the adapter's highlighted position to that user's avatar. Any
 * other kind shows a saved message when the value is true. Each branch returns Unit without
 * suspending and reaches the adapter through the owning fragment.
 */
package app.profile;

import com.evderen.android.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.ui.model.Avatar;
import app.ui.model.User;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import movies.home.BaseFragment;
import movies.home.StringResMessage;

import util.Checks;

/**
 * Collects one of the profile flows, chosen by {@code kind}: 0 avatars, 1 user, else the saved flag.
 */
public final class ProfileStateCollector implements FlowCollector {
   public final int kind;
   public final TvProfileFragment owner;

   public ProfileStateCollector(TvProfileFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (kind) {
         case 0:
            List avatars = (List)value;
            // An empty list is ignored, so the avatars already shown stay on screen.
            if (!((Collection)avatars).isEmpty()) {
               owner.getAvatarAdapter().submitList(avatars);
            }

            return Unit.INSTANCE;
         case 1:
            User user = (User)value;
            AvatarAdapter adapter = owner.getAvatarAdapter();
            // A null user gives a null id, which matches no avatar and yields index -1.
            Long avatarId = user != null ? user.avatarId : null;
            int oldIndex = adapter.selectedIndex;
            List currentList = adapter.getCurrentList();
            Checks.checkNotNullExpressionValue(currentList, "currentList");
            Iterable items = (Iterable)currentList;
            // Gathers the ids of the avatars currently shown, in list order, so an id's index
            // equals its adapter position.
            Collection ids = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10)));
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               Avatar avatar = (Avatar)item;
               ids.add(Long.valueOf(avatar.id));
            }

            // indexOf compares boxed Longs with equals; for example, ids [4, 9, 12] with avatarId
            // 9 give index 1.
            adapter.selectedIndex = ((List)ids).indexOf(avatarId);
            // Both the old row and the new row are redrawn, so the highlight moves from one to the
            // other.
            if (adapter.selectedIndex >= 0) {
               adapter.notifyItemChanged(oldIndex);
               adapter.notifyItemChanged(adapter.selectedIndex);
            }

            return Unit.INSTANCE;
         default:
            // A false emission shows nothing.
            if ((Boolean)value) {
               BaseFragment.showMessage(owner, new StringResMessage(R.string.msg_saved_profile));
            }

            return Unit.INSTANCE;
      }
   }
}
