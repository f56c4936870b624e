package com.evderen.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.evderen.android.tv.ui.TvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout of src/main/res/layout inflates: the data binding layouts through the app's
 * DataBinderMapperImpl (as DataBindingUtil hands them to it), the others through their view binding
 * class of com.evderen.tv.databinding, and the ones without a binding as their adapters inflate them.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        // TvActivity, as the app starts it: a FragmentActivity for activity_tv's nav host, with the app's theme
        Context context = Robolectric.buildActivity(TvActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = new FrameLayout(context);
        List<String> failed = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.substring(0, file.length() - 4);
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                Class<?> viewBinding = viewBindingOf(name);
                if (DataBinderMapperImpl.layoutIdToType.get(id) > 0) {
                    assertNotNull(name, DataBindingUtil.inflate(inflater, id, parent, false));
                }
                if (viewBinding != null) {
                    ViewBinding binding = (ViewBinding) viewBinding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                    assertNotNull(name, binding.getRoot());
                } else if (DataBinderMapperImpl.layoutIdToType.get(id) <= 0) {
                    View view = inflater.inflate(id, parent, false);
                    assertNotNull(name, view);
                }
            } catch (Throwable t) {
                while (t.getCause() != null) t = t.getCause();
                failed.add(name + ": " + t);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The view binding class named after the layout (activity_detail: ActivityDetailBinding), or null. */
    private static Class<?> viewBindingOf(String layout) {
        StringBuilder name = new StringBuilder("com.evderen.tv.databinding.");
        for (String part : layout.split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        try {
            return Class.forName(name.append("Binding").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
