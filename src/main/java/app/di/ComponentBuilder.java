/*
 * Collects what an activity-retained component needs and builds it: the singleton component comes
 * in the constructor, the saved-state holder through its setter, and build passes this builder
 * itself so the component reads the holder from it.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the activity-retained component of one activity from the singleton component. */
public final class ComponentBuilder implements ActivityRetainedComponentBuilder {
    public final ActivityEntryPoint singletonC;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ComponentBuilder(ActivityEntryPoint singletonC) {
        this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // Returning this lets a caller chain the holder setter and build in one expression.
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new app.di.ActivityRetainedComponent(singletonC, this);
    }
}
