/*
 * Registers the app module's mapper with the merged mapper as soon as it is built, so layout
 * lookups can reach the app's bindings.
 */
package android.databinding;

/**
 * The app-level mapper that DataBindingUtil creates in its static initialiser. It merges the
 * mapper of the app module (which in turn brings the base adapters mapper as a dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.belreren.etao.DataBinderMapperImpl());
    }
}
