/*
 * Built by DataBindingUtil; lookups go to the one mapper added here, the app's own.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data-binding compiler writes for an app: it asks the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alvador.xlsx.viewer.DataBinderMapperImpl());
    }
}
