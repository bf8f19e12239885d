package androidx.databinding;

/**
 * The app-wide mapper that the data-binding compiler makes and DataBindingUtil loads: it joins the
 * app's own mapper (com.pb.core.DataBinderMapperImpl) and the ones it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pb.core.DataBinderMapperImpl());
    }
}
