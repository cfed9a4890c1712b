// Stand-in for FragNav's FragNavController (com.ncapdevi:frag-nav), which no registry here serves: keeps one
// root fragment per tab in a container, shows the first at start and switches between them.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragNavController {
    private static final String TAG_PREFIX = "fragnav_tab_";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> rootFragments;
    private int currentTab = -1;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        rootFragments = builder.rootFragments;
        switchTab(0, null);
    }

    /**
     * savedInstanceState is ignored, so after a recreate this stub starts again on tab 0 and
     * reuses the tagged fragments the manager brought back, whereas FragNav restores its selected
     * tab and stacks from that bundle.
     */
    public static Builder newBuilder(@Nullable Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(fragmentManager, containerId);
    }

    public void switchTab(int index, @Nullable FragNavTransactionOptions options) {
        if (index == currentTab || index < 0 || index >= rootFragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (options != null) {
            transaction.setCustomAnimations(options.enterAnimation, options.exitAnimation);
        }
        // Every other tab is hidden, those the fragment manager brought back after a recreate too.
        for (Fragment fragment : fragmentManager.getFragments()) {
            String tag = fragment.getTag();
            if (tag != null && tag.startsWith(TAG_PREFIX) && !tag.equals(TAG_PREFIX + index)) {
                transaction.hide(fragment);
            }
        }
        Fragment next = fragmentManager.findFragmentByTag(TAG_PREFIX + index);
        if (next == null) {
            transaction.add(containerId, rootFragments.get(index), TAG_PREFIX + index);
        } else {
            transaction.show(next);
        }
        transaction.commitNow();
        currentTab = index;
    }

    @Nullable
    public Fragment getCurrentFrag() {
        return currentTab < 0 ? null : fragmentManager.findFragmentByTag(TAG_PREFIX + currentTab);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final int containerId;
        private List<Fragment> rootFragments = new ArrayList<>();

        Builder(FragmentManager fragmentManager, int containerId) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder rootFragments(List<Fragment> rootFragments) {
            this.rootFragments = rootFragments;
            return this;
        }

        public FragNavController build() {
            return new FragNavController(this);
        }
    }
}
