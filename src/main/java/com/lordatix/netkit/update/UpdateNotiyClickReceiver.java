/*
 * Runs when the update notification is clicked: if the incoming intent carries the app-update
 * entity extra, it reads a file path from the "path" extra and passes that file to UpdateInstaller
 * with the application context.
 */
package com.lordatix.netkit.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatix.basekit.entity.AppUpdateEntity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

import constants.BundleKeys;

/**
 * 点击更新通知的广播接收者
 */

public class UpdateNotiyClickReceiver extends BroadcastReceiver {

	private Intent intent;
	private Context context;

	private String lastPath;

	@Override
	public void onReceive(Context context, Intent intent) {
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
		this.context = context;
		this.intent = intent;
		// Only the presence of the entity extra decides whether to install. The entity is read,
		// but the install uses only the path extra.
		if (intent.hasExtra(BundleKeys.APP_UPDATE_ENTITY)){
			AppUpdateEntity mAppUpdateEntity = this.intent.getParcelableExtra(BundleKeys.APP_UPDATE_ENTITY);
			String path =  this.intent.getStringExtra("path");
			UpdateInstaller.install(context.getApplicationContext(), new File(path));
		}

	}
}
