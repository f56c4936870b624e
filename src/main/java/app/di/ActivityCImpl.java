/*
 * Ties one activity to the application component and to its activity-retained component, and hands
 * out what Hilt asks an activity component for. getHiltInternalFactoryFactory gives the view-model
 * factory source, which learns which view models Hilt builds from the retained component's
 * view-model map keys and creates their component through ViewModelCImpl.Builder.
 * fragmentComponentBuilder starts the component chain one level down for each fragment. The nested
 * Builder collects the activity before build.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity, as Hilt generates it: it injects the activities, hands out the
 * view-model factory that builds the screens' view models, and builds the fragments' component.
 */
public final class ActivityCImpl implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        app.tv.injection.ActivityEntryPoint, app.player.tasks.PlayerEntryPoint {

    public final ActivityEntryPoint singletonC;
    public final ActivityRetainedComponent activityRetainedC;
    public final Activity activity;

    public ActivityCImpl(ActivityEntryPoint singletonC, ActivityRetainedComponent activityRetainedC, Activity activity) {
        this.singletonC = singletonC;
        this.activityRetainedC = activityRetainedC;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set names the view models Hilt builds; each one is created through a
        // ViewModelCImpl.Builder on this same retained component, so view models share its
        // bindings across configuration changes.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                activityRetainedC.viewModelMap().keySet(), new ViewModelCImpl.Builder(activityRetainedC));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder on each call, each holding this component so fragments reach the
        // activity's and the application's bindings.
        return new FragmentCImpl.Builder(this);
    }

    public static final class Builder implements ActivityComponentBuilder {
        private final ActivityEntryPoint singletonC;
        private final ActivityRetainedComponent activityRetainedC;
        private Activity activity;

        public Builder(ActivityEntryPoint singletonC, ActivityRetainedComponent activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // A null activity throws at once here; build does not check, so activity must be
            // called before build or the component holds null.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            return new ActivityCImpl(singletonC, activityRetainedC, activity);
        }
    }
}
