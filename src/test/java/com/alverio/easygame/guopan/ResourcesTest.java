/*
 * Checks the generated R class against the packaged resources under Robolectric. It confirms that
 * every generated id maps back to its own type and name, that sample string, color, dimension,
 * drawable, raw and style values match fixed expectations, and that every view id appears in at
 * least one inflated layout. All tests read through one application context and its Resources.
 */
package com.alverio.easygame.guopan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyFieldResolvesToItsTypeAndName() throws Exception {
        // Each nested class of R is one resource type, so a field of R.string must resolve to
        // "string/<field name>".
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static, hence the null receiver.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void valuesAreTheOnesWritten() throws Exception {
        assertEquals("Log in", res.getString(R.string.eg_login));
        assertEquals(Color.WHITE, res.getColor(R.color.eg_white, null));
        assertEquals(Color.TRANSPARENT, res.getColor(R.color.eg_transparent, null));
        // getDimension returns pixels; dividing by scaledDensity converts back, e.g. 40 px at
        // scaledDensity 2 gives 20.
        assertEquals(20f, res.getDimension(R.dimen.eg_common_larger) / res.getDisplayMetrics().scaledDensity, 0.01f);
        StateListDrawable close = (StateListDrawable) res.getDrawable(R.drawable.eg_selector_close_btn, null);
        assertEquals(2, close.getStateCount());
        try (InputStream in = res.openRawResource(R.raw.eg_ver)) {
            // The comparison is byte-exact, so the trailing newline must be present in the file.
            assertEquals("1.0\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        TypedArray divider = context.obtainStyledAttributes(R.style.EgSDK_Divider_Horizontal,
                new int[] {android.R.attr.layout_height});
        // The default 0 makes a missing layout_height fail instead of passing.
        assertEquals(1, divider.getDimensionPixelSize(0, 0));
        divider.recycle();
    }

    @Test
    public void layoutsInflateWithEveryViewOfR() throws Exception {
        Set<String> found = new HashSet<>();
        for (Field layout : R.layout.class.getFields()) {
            // Inflating with a null parent still builds every child view, which is all
            // findViewById needs.
            View root = LayoutInflater.from(context).inflate(layout.getInt(null), null);
            for (Field id : R.id.class.getFields()) {
                if (root.findViewById(id.getInt(null)) != null) {
                    found.add(id.getName());
                }
            }
        }
        // The set collapses ids found in several layouts, so the sizes match only when every R.id
        // field occurs somewhere.
        assertEquals(R.id.class.getFields().length, found.size());
    }

    @Test
    public void applicationLabelIsAppName() {
        assertEquals(res.getString(R.string.app_name), context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
