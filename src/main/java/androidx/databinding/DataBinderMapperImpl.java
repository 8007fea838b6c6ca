package androidx.databinding;

/** The mapper DataBindingUtil loads (normally generated): registers the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.pelnotra.DataBinderMapperImpl());
    }
}
