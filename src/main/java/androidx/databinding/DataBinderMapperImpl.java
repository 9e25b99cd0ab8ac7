package androidx.databinding;

/**
 * The app-level binding mapper that DataBindingUtil loads: it merges the mappers of the app's
 * modules (the data-binding compiler generates this class in an Android build). They are named
 * by package (addMapper appends ".DataBinderMapperImpl"),
 * and loaded when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.hp.torderio");
        addMapper("com.hp.torderio.basemodule");
        addMapper("com.hp.jslib");
        addMapper("com.torderio.elearning");
        addMapper("com.mk.componentpublish");
        addMapper("com.mk.live");
        addMapper("com.mk.module.dashboard");
        addMapper("com.teltator.photoselector");
        addMapper("com.teltator.pulltorefresh");
    }
}
