package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name. It hands every layout on to the app's
 * com.sylera.raf.DataBinderMapperImpl, which names the app's bindings and, through its
 * dependencies, the library mappers. That mapper is looked up by name on the first layout this
 * one does not know, as the runtime does for feature modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.sylera.raf");
    }
}
