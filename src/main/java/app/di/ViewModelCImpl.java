/*
 * Wraps one view model's retained component and its SavedStateHandle, set through the nested
 * Builder. HiltViewModelFactory reads the two maps from it. The plain map is passed through from
 * the retained component, and the assisted map is always empty.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/** The component of one view model: it serves the view models of the retained component by class name. */
public final class ViewModelCImpl implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Owns the view-model providers. This component adds none of its own.
     */
    public final ActivityRetainedComponent activityRetainedC;
    public final SavedStateHandle savedStateHandle;

    public ViewModelCImpl(ActivityRetainedComponent activityRetainedC, SavedStateHandle savedStateHandle) {
        this.activityRetainedC = activityRetainedC;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * The factory looks up a view model's class name in this map. A class missing from the
     * retained component's map can't be made through it.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return activityRetainedC.viewModelMap();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // Empty, so no class is ever found among the assisted factories.
        return Collections.emptyMap();
    }

    public static final class Builder implements ViewModelComponentBuilder {
        private final ActivityRetainedComponent activityRetainedC;
        private SavedStateHandle savedStateHandle;

        public Builder(ActivityRetainedComponent activityRetainedC) {
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Unlike the fragment builder, this does not reject null. A null handle is stored as
            // given.
            this.savedStateHandle = handle;
            return this;
        }

        /**
         * The lifecycle is dropped, and the built component never holds it.
         */
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            // Each call builds a new component around the same retained component.
            return new ViewModelCImpl(activityRetainedC, savedStateHandle);
        }
    }
}
