package com.nornedex.mediaedit.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Shows one fragment from fragmentList at a time in container containerId. The previous fragment is
 * hidden, not replaced, so its state and views are kept.
 */
public class SelectFragmentUtil {

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    //当前的fragment
    private Fragment currentFragment;

    //承载fragment的容器布局id
    private int containerId;

    private List<Fragment> fragmentList;

    private FragmentManager fragmentManager;

    private OnNavigation onNavigation;

    public OnNavigation getOnNavigation() {
        return onNavigation;
    }

    public void setOnNavigation(OnNavigation onNavigation) {
        this.onNavigation = onNavigation;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }


    public SelectFragmentUtil(FragmentManager fragmentManager, int containerId, List<Fragment> fragmentList){
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragmentList = fragmentList;

        // An empty list throws here. currentFragment is set only when this constructor adds the first
        // fragment itself.
        if (!fragmentList.get(0).isAdded()){
            fragmentManager.beginTransaction().add(containerId,fragmentList.get(0)).commit();
            currentFragment = fragmentList.get(0);
        }
        // Back pops the last switch, so the current fragment is the one it leaves shown.
        fragmentManager.addOnBackStackChangedListener(() -> {
            for (Fragment fragment : fragmentList) {
                if (fragment.isAdded() && !fragment.isHidden()) {
                    currentFragment = fragment;
                }
            }
        });

    }
    public interface OnNavigation{
        void onClick();
    }
    /**
     * 添加或者显示碎片
     *
     */
    private void addOrShowFragment(Fragment fragment,int layoutId,FragmentManager fm){

        // Selecting the fragment that is already shown does nothing.
        if(currentFragment == fragment){
            return;
        }


        // A fragment is added the first time it is shown; after that, only its visibility is
        // toggled. Every switch goes on the back stack, so back undoes the switches in turn.
        if (!fragment.isAdded()) {
            // 如果当前fragment未被添加，则添加到Fragment管理器中
            fm.beginTransaction().hide(currentFragment)
                    .add(layoutId, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            fm.beginTransaction().hide(currentFragment).show(fragment).addToBackStack(null).commit();
        }
        // Updated right after commit(), which runs asynchronously, so the field can be ahead of
        // what is on screen.
        currentFragment = fragment;

    }


    //切换页面
    public void switchFragment(int i){

        // An index past the end of the list is ignored. A negative index still throws from get().
        if (fragmentList.size() <= i){
            return;
        }

        addOrShowFragment(fragmentList.get(i),containerId,fragmentManager);


    }

}
