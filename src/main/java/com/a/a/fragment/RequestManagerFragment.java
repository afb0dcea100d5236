package com.a.a.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.imageloader.core.RequestManager;

import java.util.HashSet;

/**
 * Holds a RequestManager and its own lifecycle object. The fragments of one activity form a tree
 * under the root fragment that the retriever returns, and each child is registered in its parent's
 * set.
 */
public class RequestManagerFragment extends Fragment {
    
    private final ActivityFragmentLifecycle lifecycle;
    /**
     * Holds the children that registered through onAttach(). Because this is a HashSet, adding the same
     * child again does nothing.
     */
    private final HashSet<RequestManagerFragment> childFragments = new HashSet<>();
    private final RequestManagerTreeNode requestManagerTreeNode = new NoOpTreeNode();
    /**
     * Stays null until registration succeeds, and is set back to null once onDetach() has removed this
     * fragment from its parent.
     */
    private RequestManagerFragment parentFragment;
    
    private RequestManager requestManager;
    
    public RequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }
    
    @SuppressLint("ValidFragment")
    public RequestManagerFragment(ActivityFragmentLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
    
    private void addChildFragment(RequestManagerFragment childFragment) {
        childFragments.add(childFragment);
    }
    
    private void removeChildFragment(RequestManagerFragment childFragment) {
        childFragments.remove(childFragment);
    }
    
    public RequestManager getRequestManager() {
        return requestManager;
    }
    
    public RequestManagerTreeNode getRequestManagerTreeNode() {
        return requestManagerTreeNode;
    }
    
    // Named apart from the support Fragment's own public getLifecycle().
    ActivityFragmentLifecycle getFragmentLifecycle() {
        return lifecycle;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            //register with the root fragment of the activity
            parentFragment = RequestManagerRetriever.get().getRequestManagerFragment(getActivity().getSupportFragmentManager());
            // The retriever can return this same fragment when it is the root. This check keeps
            // the root out of its own child set.
            if (parentFragment != this) {
                parentFragment.addChildFragment(this);//its parent add child
            }
        } catch (IllegalStateException e) {
            if (Log.isLoggable("SupportRMFragment", Log.WARN)) {
                Log.w("SupportRMFragment", "Unable to register fragment with root", e);
            }
        }
    }
    
    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        if (parentFragment != null) {
            parentFragment.removeChildFragment(this);//quit from parent
            // Clearing the field means a second call to onDetach() does nothing.
            parentFragment = null;
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Still null if setRequestManager was never called.
        if (requestManager != null) {
            requestManager.onLowMemory();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }
    
    private class NoOpTreeNode implements RequestManagerTreeNode {
        
    }
}
