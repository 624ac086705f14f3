package androidx.databinding;

/**
 * The root mapper that the data-binding compiler generates for the app and DataBindingUtil
 * loads: it merges the app's own layout mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenvevik.reveal.DataBinderMapperImpl());
  }
}
