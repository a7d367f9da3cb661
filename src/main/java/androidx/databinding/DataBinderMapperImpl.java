/*
 * Builds the merged data-binding mapper from two parts, the mapper of the app's own package and
 * the mapper of the base-adapters library, each registered once through addMapper in the
 * constructor.
 */
package androidx.databinding;

/**
 * Stands in for the app-level mapper the data-binding compiler generates (not run in this build).
 * DataBindingUtil instantiates this class by name; it merges the app's mapper with the one of the
 * databinding-adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dradalix.android.DataBinderMapperImpl());
    // Also reached through the app mapper's collectDependencies; addMapper skips a class it has.
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
