package androidx.databinding;

/**
 * Generated-code stand-in (the data-binding compiler of the Android build writes this class; this
 * build has none, so it is written by hand).
 * The app-wide mapper that the data-binding compiler makes and DataBindingUtil loads: it joins the
 * app module's mapper (com.calralia.paisabazar.DataBinderMapperImpl) and the ones it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calralia.paisabazar.DataBinderMapperImpl());
    }
}
