/*
 * Sets up the app process at startup: context and helper managers, downloads, toasts, user and
 * storage helpers, the module components, analytics and sharing, the local database, image
 * loading, uploads and then routing. A static block installs default pull-to-refresh header and
 * footer creators when the class loads, before onCreate runs. onCreate runs its steps in a fixed
 * sequence, starting with the context manager and ending with the step that depends on the user's
 * privacy consent, which runs only when a saved flag says consent was given.
 */
package com.lordatix.plat_home_lib.home;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.app.AppManager;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.mvp.BaseApplication;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.toast.ToastManager;
import com.lordatix.basekit.utinity.AppContextManager;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.lib_qiniu.QiniuManager;
import com.lordatix.plat_home_lib.launcher.LauncherActivity;
import com.lordatix.routerkit.RouteTables;
import com.lordatix.routerkit.component.RouterRegister;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.plugins.RxJavaPlugins;

import org.litepal.LitePal;

public class HomeApplication extends BaseApplication {

    /**
     * Assigned in onCreate, so it is null until the application object has been created.
     */
    public static HomeApplication instance;

    static {
        //在application或者启动页onCreate方法中调用
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {

            // Called for each SmartRefreshLayout that sets no header of its own; the layout
            // argument is ignored and a ClassicsHeader is always returned.
            return createRefreshHeader(context, layout);
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {

            // Same rule for footers: any layout without its own footer gets a ClassicsFooter.
            return createRefreshFooter(context, layout);
        });
    }

    /**
     * Registers the eleven module entry classes by fully qualified name as plain strings, so a
     * renamed or moved component class is not caught at compile time; HomeComponent is one of
     * them, and its onCreate is what adds IHomeService.
     */
    private void registerComponents() {
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_home_lib.component.HomeComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_user_lib.component.UserComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_search_lib.component.SearchComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_goods_lib.component.GoodsComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_firstorder_lib.component.FirstOrderComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_details_lib.component.GoodsDetailComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_album_lib.component.AlbumComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_tools_lib.component.ToolsComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_data_lib.component.DataComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_web_lib.component.WebComponent");
        RouterRegister.getInstance().registerComponent("com.lordatix.plat_cloud_lib.component.CloudComponent");
    }

    /**
     * Initialises LitePal with the application, then calls getDatabase right away so the database
     * is opened or created at startup rather than on the first query.
     */
    private void initLitePal() {
        LitePal.initialize(this);    // LitePal orm
        LitePal.getDatabase();
    }

    private void initPlaceholder() {
    }

    /**
     * Pre-initialises the Umeng SDK with an app key and channel name, then sets credentials and a
     * FileProvider authority for each share platform; both providers use the same authority, which
     * must match a provider declared for the app.
     */
    private void initUmengAndShare() {
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "umeng_dtk_app");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.sybezo.union.fileProvider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.sybezo.union.fileProvider");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    /**
     * Does nothing, so any RxJava error routed to the global handler is dropped instead of
     * reaching the thread's uncaught-exception handler and ending the process.
     */
    private static void ignoreRxError(Throwable throwable) throws Exception {
    }

    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        //指定为经典Header
        return new ClassicsHeader(context);
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {

        //指定为经典Footer
        return new ClassicsFooter(context);
    }

    private void initNothing() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Initialised before the other helpers, which all receive the same application context.
        AppContextManager.getInstance().init(getApplicationContext());

        /* 基础初始化 */
        FileDownloader.setup(getApplicationContext());
        ToastManager.getInstance().init(getApplicationContext());
        UserManager.getInstance().init(getApplicationContext());
        StorageManager.init(getApplicationContext());

        registerComponents();
        AppManager.init(this);

        /* 初始化 umeng 相关 */
        initUmengAndShare();

        /* 初始化 orm 框架 */
        initLitePal();

        /* fresco 初始化 */
        Fresco.initialize(this);

        /* 七牛云上传 */
        QiniuManager.getInstance().init(this);

        initNothing();

        /* 全局异常捕捉 ( RxJava 异常捕捉 )  */
        RxJavaPlugins.setErrorHandler(HomeApplication::ignoreRxError);

        //路由初始化  ;
        RouteTables.register();
        // Routing is set up only after every module has been registered in registerComponents.
        ARouter.init(this);

        //判断是否同意隐私协议 ;
        int isAgree = (int) SpHelper.get(this,"agree_user_permission_sp","agree_user_permission_sp_name",0);
        // The flag is read from shared preferences with a default of 0, so with nothing saved
        // initAfterAgreement is skipped here; any nonzero value, such as 1, runs it during
        // application start.
        if(isAgree != 0){
            LauncherActivity.initAfterAgreement(this);
        }

    }
}
