package com.mk.tuikit.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hp.torderio.ui.fragment.BaseNativeFragment;

import java.util.List;

/**
 * Base of the chat pages: inflates the page's layout as its container, lets the page set it up
 * (init), and brings the page to the front once it is shown and whenever it resumes and may.
 */
public abstract class TUiBaseFragment extends BaseNativeFragment {
    private View container;

    public abstract int getLayoutId();

    public abstract void init();

    @Nullable
    public View getContainer() {
        return container;
    }

    /** The pages of this fragment's manager, in order. */
    public List<Fragment> filter() {
        return filter(getParentFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = inflater.inflate(getLayoutId(), parent, false);
        init();
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFront();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canResume()) {
            onFront();
        }
    }
}
