/*
 * Holds typed references to an avatar picker's save button and avatar list, so callers reach them
 * without lookups; a subclass finds both views and hands them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarPickerBinding extends ViewDataBinding {

    public final CustomButton saveButton;

    public final RecyclerView avatarList;

    public AvatarPickerBinding(Object _bindingComponent, View _root, CustomButton saveButton, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0);
        this.saveButton = saveButton;
        this.avatarList = recyclerView ; 
    }

}
