package androidx.databinding;

/** App-level mapper that DataBindingUtil creates: the app module's mapper and all it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Package-private constructor: only DataBindingUtil, in this package, creates this mapper.
    addMapper(new com.jalrevio.main_scroll.DataBinderMapperImpl());
  }
}
