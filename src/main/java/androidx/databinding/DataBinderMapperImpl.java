package androidx.databinding;

/**
 * The app's mapper list that the data-binding compiler would generate: DataBindingUtil finds the
 * bindings of the app's layouts through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.zennenor.empoweredtls.DataBinderMapperImpl());
    }
}
