/*
 * Inflates, under the app theme, every layout the data-binding mapper knows and every generated
 * binding class in this package, collecting failures rather than stopping at the first. Layout ids
 * come from the mapper's private layoutIdIndex, read by reflection. Binding classes come from
 * listing the compiled class directory next to ToolbarBinding. check records a fault when
 * inflation throws, returns null, or leaves a public View or nested ViewBinding field null. One
 * final assertion then reports every fault joined by newlines.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.fenvevik.reveal.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bindings and their layouts agree: under the app's theme, every layout the data-binding
 * mapper keys inflates through DataBindingUtil, and every binding class inflates through its own
 * inflate, each with every view it holds found under its id and type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Layouts are inflated under AppTheme so that the theme attributes they reference resolve.
     */
    private final Context context =
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Shared by every check call and asserted empty only after all inflations have run.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyBindingInflatesItsLayoutWithEachView() throws Exception {
        Field keys = com.fenvevik.reveal.DataBinderMapperImpl.class.getDeclaredField("layoutIdIndex");
        keys.setAccessible(true);
        // The sparse array's keys are layout resource ids, and its values are not used.
        SparseIntArray layouts = (SparseIntArray) keys.get(null);
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            check(context.getResources().getResourceEntryName(layout),
                    () -> DataBindingUtil.inflate(inflater, layout, null, false));
        }
        // Lists the compiled classes in ToolbarBinding's directory, which requires classes loaded
        // from a file directory rather than a jar. Sorting keeps the order of faults stable.
        String[] classes = new File(ToolbarBinding.class.getResource("ToolbarBinding.class").toURI()).getParentFile().list();
        Arrays.sort(classes);
        for (String file : classes) {
            // A class with no matching static inflate is skipped below.
            Class<?> binding = Class.forName("app.databinding." + file.replace(".class", ""));
            // its fullest inflate over (inflater, parent, attach), with a parent as merge layouts need
            List<Class<?>> types = Arrays.asList(LayoutInflater.class, ViewGroup.class, boolean.class);
            Method inflate = null;
            for (Method m : binding.getMethods()) {
                // Picks the static inflate that returns this binding and whose parameters are a
                // prefix of (LayoutInflater, ViewGroup, boolean), preferring the longest. When
                // both exist, inflate(LayoutInflater, ViewGroup, boolean) wins over
                // inflate(LayoutInflater).
                if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("inflate")
                        && m.getReturnType() == binding && m.getParameterCount() <= 3
                        && Arrays.asList(m.getParameterTypes()).equals(types.subList(0, m.getParameterCount()))
                        && (inflate == null || m.getParameterCount() > inflate.getParameterCount())) {
                    inflate = m;
                }
            }
            if (inflate != null) {
                // The arguments are cut to the chosen method's arity. With three, the view
                // attaches to a throwaway FrameLayout so that merge layouts have a parent.
                Object[] args = Arrays.copyOf(new Object[] {inflater, new FrameLayout(context), true},
                        inflate.getParameterCount());
                // Copied to an effectively final local for use in the lambda.
                Method call = inflate;
                check(binding.getSimpleName(), () -> call.invoke(null, args));
            }
        }
        assertEquals("", String.join("\n", faults));
    }

    private void check(String what, Callable<Object> inflate) throws IllegalAccessException {
        Object binding;
        try {
            binding = inflate.call();
        } catch (Exception e) {
            // Reflection wraps the binding's exception, so unwrapping to the deepest cause reports
            // the real inflation error.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            faults.add(what + ": " + cause);
            return;
        }
        if (binding == null) {
            faults.add(what + ": no binding");
            return;
        }
        // The walk stops at ViewDataBinding, so that base class's own fields go unchecked. Only
        // public fields of View or ViewBinding type count.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && field.get(binding) == null
                        && (View.class.isAssignableFrom(field.getType()) || ViewBinding.class.isAssignableFrom(field.getType()))) {
                    faults.add(what + ": no " + field.getName());
                }
            }
        }
    }
}
