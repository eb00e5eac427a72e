/*
 * Checks every view-binding class by reflection. It lists the source files of the binding package
 * and loads each class by its file name. It then calls the class's static inflate(LayoutInflater)
 * and asserts that every public instance field of the result is non-null.
 */
package com.nornedex.mediaedit.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.nornedex.mediaedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every binding class inflates its layout under the app theme and binds every view it names.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        // The theme wrapper lets theme attributes used by the layouts resolve while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory; list() returns null if the directory is
        // missing, which would fail at the next line.
        String[] files = new File("src/main/java/com/nornedex/mediaedit/databinding").list();
        // The count pins the number of binding files, so an added or removed one fails this test
        // until the number is updated.
        assertEquals(56, files.length);
        for (String file : files) {
            // Assumes each file is named after its class, with ".java" stripped.
            Class<?> binding = Class.forName("com.nornedex.mediaedit.databinding." + file.replace(".java", ""));
            Object bound = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            for (Field field : binding.getFields()) {
                // getFields returns public fields, including inherited ones, and static ones are
                // skipped.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(binding.getSimpleName() + "." + field.getName(), field.get(bound));
                }
            }
        }
    }
}
