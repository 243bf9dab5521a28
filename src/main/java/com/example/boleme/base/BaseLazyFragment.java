/*
 * Calls fetchData only once both conditions hold: the view exists and the fragment is the visible
 * page. Both onViewCreated and setUserVisibleHint check this, so whichever of the two comes last
 * starts the load. Destroying the view clears both flags, so a rebuilt view loads again.
 */
package com.example.boleme.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment of a ViewPager that loads its data (fetchData) the first time it is both created and
 * shown, and again after its view was destroyed and made anew.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * True from onViewCreated until onDestroyView.
     */
    private boolean mViewCreated;
    /**
     * Stops a second fetch while the same view stays alive.
     */
    private boolean mDataFetched;

    public abstract void fetchData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs init first, so fetchData always comes after init.
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists: a page swiped in early gets the hint first
        // and fetches only when onViewCreated runs.
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        // Both flags are cleared before super unbinds, so the next view starts from scratch.
        mDataFetched = false;
        super.onDestroyView();
    }

    private void prepareFetchData() {
        if (mViewCreated && getUserVisibleHint() && !mDataFetched) {
            mDataFetched = true;
            // The flag is set before the call, so a fetchData that changes the visible hint cannot
            // trigger itself again.
            fetchData();
        }
    }
}
