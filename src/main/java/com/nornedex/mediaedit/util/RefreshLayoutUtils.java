/*
 * Configures SmartRefreshLayout for the whole process. It replaces the classic header and footer
 * labels with Chinese texts and registers default creators, so later refresh layouts get a
 * ClassicsHeader and ClassicsFooter in these colors.
 */
package com.nornedex.mediaedit.util;

import com.nornedex.mediaedit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefreshLayoutUtils {

    /**
     * The labels and creators are static defaults, so this is meant to run once before refresh
     * layouts are inflated.
     */
    public static final void setUp(){
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载成功";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载更多";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "我的乖乖，已到底了.";

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Header colors come from resource ids: translucent background and secondary text
            // color.
            layout.setPrimaryColorsId(R.color.translucent, R.color.textColorSecondary);
            // The last-refresh time line under the header text is turned off.
            return new ClassicsHeader(context).setEnableLastTime(false);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // The footer resolves its colors with the layout's context: transparent background,
            // white text and icon, icon size 20.
            ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableSize(20);
            classicsFooter.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            classicsFooter.setPrimaryColor(context.getResources().getColor(R.color.white));
            return classicsFooter;
        });


    }
}
