package androidx.databinding;

/**
 * The app-level binding mapper that DataBindingUtil loads: it merges the mappers of the app's
 * modules (the data-binding compiler generates this class in an Android build). They are named,
 * and loaded when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.hp.torderio.DataBinderMapperImpl");
        addMapper("com.hp.torderio.basemodule.DataBinderMapperImpl");
        addMapper("com.hp.jslib.DataBinderMapperImpl");
        addMapper("com.torderio.elearning.DataBinderMapperImpl");
        addMapper("com.mk.componentpublish.DataBinderMapperImpl");
        addMapper("com.mk.live.DataBinderMapperImpl");
        addMapper("com.mk.module.dashboard.DataBinderMapperImpl");
        addMapper("com.teltator.photoselector.DataBinderMapperImpl");
        addMapper("com.teltator.pulltorefresh.DataBinderMapperImpl");
    }
}
